/*
 * Lets the user enter or edit one overtime record (a date, a start and end time and an hourly
 * rate) and saves it through DatabaseAdapter as an OreStraordinario. onCreate fills the screen
 * with today's date and the current time, or with the stored record when the intent carries an id
 * other than Costants.NO_ITEM_SELECTED. The picker fragments and the rate dialog write the chosen
 * values into static fields and TextViews. The save action in onOptionsItemSelected later reads
 * those values back. Leaving through the back key or any other menu item asks for confirmation
 * first.
 */
package com.utility.gamesloveme.straordinario;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.utility.gamesloveme.straordinario.database.DatabaseAdapter;
import com.utility.gamesloveme.straordinario.utility.Costants;
import com.utility.gamesloveme.straordinario.utility.Utils;

import java.util.Calendar;
import java.util.Date;

public class InsertStraordinarioActivity extends AppCompatActivity
{

    private Button b_setOraInizio;
    private Button b_setOraFine;
    private Button b_setTariffa;
    private Button b_setData;
    /**
     * Static so that the static nested picker fragments can write to them without a reference to
     * the activity; each onCreate points them at the views of the newest instance.
     */
    private static TextView tv_oraInizio;
    private static TextView tv_oraFine;
    private static TextView tv_data;
    private static TextView tv_tariffa;
    /**
     * Start and end hour and minute are kept as unpadded decimal strings, such as "9" and "5" for
     * 9:05, and are passed unchanged to Utils when saving.
     */
    private static String oraInizioOra = Costants._ORA_DEFAULT;
    private static String oraInizioMinuti = Costants._ORA_DEFAULT;
    private static String oraFineMinuti = Costants._ORA_DEFAULT;
    private static String oraFineOra = Costants._ORA_DEFAULT;
    /**
     * The record's day, month and year, with the month 1-based, unlike Calendar; onCreate
     * overwrites these initial values before any use.
     */
    private static int dataGiorno = 13;
    private static int dataMese = 10;
    private static int dataAnno = 2016;
    private OreStraordinario oreStraordinarioOra;
    private OreStraordinario oreStraordinarioItem;
    private DatabaseAdapter databaseAdapter;
    /**
     * Id read from the intent: Costants.NO_ITEM_SELECTED selects insert mode, and any other value
     * edits the row with that id.
     */
    private int itemId;
    private int orarioInMinuti;
    private Typeface tf;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insert_straordinario);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // When the extra is absent the id is 0, which counts as edit mode unless NO_ITEM_SELECTED
        // is 0.
        itemId = getIntent().getIntExtra(Costants._ID, 0);

        // -100 indica un nuovo inserimento, altrimenti modifica dell'item con quell'id
        if(itemId == Costants.NO_ITEM_SELECTED) {
            toolbar.setTitle(getResources().getString(R.string.insert_overtime));
        }
        else {
            toolbar.setTitle(getResources().getString(R.string.modifica));
        }
        setSupportActionBar(toolbar);

        // One light typeface from Utils is applied to every button and text view below.
        tf = Utils.setFontLight(this);

        tv_oraInizio = findViewById(R.id.textViewOraInizio);
        tv_oraFine = findViewById(R.id.textViewOraFine);
        tv_data = findViewById(R.id.textViewData);
        tv_tariffa = findViewById(R.id.textViewTariffa);
        b_setOraInizio = findViewById(R.id.buttonSetOraInizio);
        b_setOraFine = findViewById(R.id.buttonSetOraFine);
        b_setData = findViewById(R.id.buttonSetData);
        b_setTariffa = findViewById(R.id.buttonSetTariffa);

        b_setData.setTypeface(tf);
        b_setOraInizio.setTypeface(tf);
        b_setOraFine.setTypeface(tf);
        b_setTariffa.setTypeface(tf);
        tv_oraInizio.setTypeface(tf);
        tv_oraFine.setTypeface(tf);
        tv_tariffa.setTypeface(tf);
        tv_data.setTypeface(tf);

        Calendar data = Calendar.getInstance();
        Date default_date = new Date();

        dataGiorno = data.get(Calendar.DATE);
        // Calendar.MONTH is 0-based, so March comes back as 2 and is stored as 3.
        dataMese = data.get(Calendar.MONTH) + 1;
        dataAnno = data.get(Calendar.YEAR);
        tv_data.setText(dataGiorno + "/" + dataMese + "/" + dataAnno);

        // Start and end both begin at the current hour and minute, so they hold equal values until
        // a picker changes one of them.
        oraInizioOra = "" + default_date.getHours();
        oraInizioMinuti = "" + default_date.getMinutes();
        oraFineOra = oraInizioOra;
        oraFineMinuti = oraInizioMinuti;

        tv_oraFine.setText(Utils.getOraInFormatoCorretto(oraInizioOra, oraInizioMinuti));
        tv_oraInizio.setText(Utils.getOraInFormatoCorretto(oraFineOra, oraFineMinuti));
        // The rate exists only as this text; the save action parses it back from the view.
        tv_tariffa.setText("0.0");

        // In modifica mostro i valori salvati dell'item; la tariffa oraria torna dal guadagno.
        if (itemId != Costants.NO_ITEM_SELECTED) {
            // The adapter is opened just for the read and closed right after, as is done on save.
            databaseAdapter = new DatabaseAdapter(this);
            databaseAdapter.open();
            oreStraordinarioItem = databaseAdapter.getItemById(itemId);
            databaseAdapter.close();
            dataGiorno = oreStraordinarioItem.getDataGiorno();
            dataMese = oreStraordinarioItem.getDataMese();
            dataAnno = oreStraordinarioItem.getDataAnno();
            tv_data.setText(dataGiorno + "/" + dataMese + "/" + dataAnno);
            // Stored times are split at ':' to refill the hour and minute strings that save uses;
            // a stored value without a colon would make index 1 throw.
            String[] inizio = oreStraordinarioItem.getOraInizio().split(":");
            String[] fine = oreStraordinarioItem.getOraFine().split(":");
            oraInizioOra = inizio[0];
            oraInizioMinuti = inizio[1];
            oraFineOra = fine[0];
            oraFineMinuti = fine[1];
            tv_oraInizio.setText(oreStraordinarioItem.getOraInizio());
            tv_oraFine.setText(oreStraordinarioItem.getOraFine());
            // The hourly rate is the earned amount times 60 divided by the minutes, so 18.0 earned
            // over 90 minutes gives 12.0. With zero minutes the division is skipped and the rate
            // stays 0.0.
            if (oreStraordinarioItem.getOrarioInMinuti() > 0) {
                tv_tariffa.setText("" + Utils.round(oreStraordinarioItem.getGuadagnoGiornata() * 60.0
                        / oreStraordinarioItem.getOrarioInMinuti(), 2));
            }
        }

        // Each button opens its own picker fragment, and that fragment, not this listener, stores
        // the result.
        b_setOraInizio.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                DialogFragment newFragment = new TimePickerInizioFragment();
                newFragment.show(getSupportFragmentManager(), "timePickerInizio");
            }
        });

        b_setOraFine.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                DialogFragment newFragment = new TimePickerFineFragment();
                newFragment.show(getSupportFragmentManager(), "timePickerFine");
            }
        });

        b_setData.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                DialogFragment newFragment = new DatePickerFragment();
                newFragment.show(getSupportFragmentManager(), "datePicker");
            }
        });

        b_setTariffa.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //apro dialog
                showDialogTariffa();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Reference action bar
        getMenuInflater().inflate(R.menu.insert_item, menu);
        // Returning true shows the inflated menu, which holds the save action.
        return true;
    }

    /**
     * On save, the hourly rate becomes a per-minute rate and is multiplied by the minutes worked,
     * rounded to 2 decimals. At a rate of 12.0 the per-minute rate is 0.2, so 90 minutes give
     * 18.0. A comma in the rate is read as the decimal point; an empty or non-numeric rate is
     * refused with a toast and nothing is saved.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Click bottone action bar.
        if (item.getItemId() == R.id.action_save)
        {
            // Misuro la tariffa per minuto
            double guadagnoAlMinuto;
            try {
                guadagnoAlMinuto = Double.parseDouble(("" + tv_tariffa.getText()).replace(',', '.')) / 60.0;
            } catch (NumberFormatException e) {
                Toast.makeText(this, getResources().getString(R.string.tariffa_non_valida), Toast.LENGTH_LONG).show();
                // Returning true consumes the click and keeps the screen open so the rate can be
                // corrected.
                return true;
            }

            // Costruisco oggetto orario con le stringhe date.
            oreStraordinarioOra = Utils.getTimeBetweenTwo(oraInizioOra, oraInizioMinuti, oraFineOra, oraFineMinuti, this);
            // Misuro quanto ho guadagnato quel giorno, moltiplicando minuti per tariffa al minuto (arrotondato a 2 cifre decimali)
            double totguadagno = Utils.round(oreStraordinarioOra.getOrarioInMinuti() * guadagnoAlMinuto, 2);
            // Creo oggetto ore straordinario
            oreStraordinarioItem = new OreStraordinario(dataGiorno, dataMese, dataAnno, ""+tv_oraInizio.getText(), ""+tv_oraFine.getText(),
                    oreStraordinarioOra.getOrarioTestuale(), oreStraordinarioOra.getOrarioInMinuti(), totguadagno);

            // Salvo OreStraordinario nel db.
            databaseAdapter = new DatabaseAdapter(this);
            databaseAdapter.open();
            if (itemId == Costants.NO_ITEM_SELECTED) {
                databaseAdapter.insertItem(oreStraordinarioItem);
            } else {
                // A newly built object has id 0, so the edited row's id is copied in before
                // updating.
                oreStraordinarioItem.setId(itemId); // Set id for update
                databaseAdapter.updateItemById(oreStraordinarioItem);
            }

            databaseAdapter.close();
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.saved_succesfullty), Toast.LENGTH_LONG).show();
            // Finish

            finish();
        }
        else
        {
            // Any menu item other than save asks before leaving; choosing yes finishes without
            // saving anything.
            AlertDialog.Builder miaAlert = new AlertDialog.Builder(this);
            miaAlert.setTitle(getResources().getString(R.string.alert));
            miaAlert.setMessage("\n" + getResources().getString(R.string.alert_annulla_dialog) + "\n");

            miaAlert.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    finish();
                }
            });

            // An empty handler just dismisses the dialog and keeps the entered values.
            miaAlert.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {

                }
            });
            miaAlert.show();

        }
        // Both branches fall through to the superclass result, so after a save the method still
        // returns whatever AppCompatActivity gives for the item.
        return super.onOptionsItemSelected(item);
    }

    // Cliccato tasto indietro componente Android
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key alone does not close the screen;
        // only the yes button finishes it.
        AlertDialog.Builder miaAlert = new AlertDialog.Builder(this);
        miaAlert.setTitle(getResources().getString(R.string.alert));
        miaAlert.setMessage("\n" + getResources().getString(R.string.back_pressed_dialog) + "\n");

        miaAlert.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                finish();
            }
        });

        miaAlert.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // chiudo e basta
            }
        });
        miaAlert.show();
    }

    // Apro dialog per inserire il valore della tariffa oraria
    public void showDialogTariffa()
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_dialog_edittext_tariffa, null);
        dialogBuilder.setView(dialogView);

        // The typed text is copied to tv_tariffa unchecked; it is only validated on save, where it
        // must parse as a number.
        final EditText edt = dialogView.findViewById(R.id.edit1);

        dialogBuilder.setTitle(getResources().getString(R.string.inserisci_tariffa));
        dialogBuilder.setPositiveButton(getResources().getString(R.string.salva), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                // Reference tv e lo setto con la tariffa.
                tv_tariffa.setText(""+edt.getText());
            }
        });
        dialogBuilder.setNegativeButton(getResources().getString(R.string.annulla), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                // Chiudo e basta
            }
        });

        dialogBuilder.create().show();
    }

    /**
     * Opens on the current time, not on a start time chosen earlier, and writes the picked hour
     * and minute into the shared start fields and tv_oraInizio.
     */
    public static class TimePickerInizioFragment extends DialogFragment
            implements TimePickerDialog.OnTimeSetListener
    {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
            // Use the current time as the default values for the picker
            Date d = new Date();
            int minuti = d.getMinutes();
            int ore = d.getHours();

            // Create a new instance of TimePickerDialog and return it
            return new TimePickerDialog(getActivity(), this, ore, minuti,
                    DateFormat.is24HourFormat(getActivity()));
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute)
        {
            // Salvo l'ora di inizio scelta dall'utente
            oraInizioOra = ""+hourOfDay;
            oraInizioMinuti = ""+minute;
            // The view shows the formatted time while the static fields keep the raw numbers, so
            // 9:05 is stored as "9" and "5".
            tv_oraInizio.setText(Utils.getOraInFormatoCorretto("" + hourOfDay, "" + minute));
        }
    }

    /**
     * Works like the start picker but writes the end fields and tv_oraFine.
     */
    public static class TimePickerFineFragment extends DialogFragment
            implements TimePickerDialog.OnTimeSetListener
    {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
            // Use the current time as the default values for the picker
            Date d = new Date();
            int minuti = d.getMinutes();
            int ore = d.getHours();

            // Create a new instance of TimePickerDialog and return it
            return new TimePickerDialog(getActivity(), this, ore, minuti,
                    DateFormat.is24HourFormat(getActivity()));
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute)
        {
            // Salvo l'ora di fine scelta dall'utente
            oraFineOra = ""+hourOfDay;
            oraFineMinuti = ""+minute;
            tv_oraFine.setText(Utils.getOraInFormatoCorretto("" + hourOfDay, "" + minute));
        }
    }

    /**
     * Opens on today's date and stores the chosen day, 1-based month and year in the shared fields
     * and tv_data.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);

        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day)
        {
            // Salvo la data scelta dall'utente (il mese parte da 0)
            Log.i("APPPAPAPA", "OnDataSet: giorno "+day+" anno "+year+" mese "+month);
            dataGiorno = day;
            dataAnno = year;
            // The picker reports December as 11, which is stored here as 12.
            dataMese = month+1;
            tv_data.setText(day+"/"+(dataMese)+"/"+year);


        }
    }

}
