/*
 * Activity that lists the entries stored for one month and year, with that month's hour total and
 * an earnings figure; month, year and earnings arrive as string extras. onCreate opens
 * DatabaseAdapter, loads the list and the hour total, closes it, then builds the toolbar, the list
 * and the totals. A tap or a long press on a row opens the same two-choice dialog. The first
 * choice starts InsertStraordinarioActivity with the row's id, and the other asks for confirmation
 * and then calls deleteItem. deleteItem reopens the database, deletes the entry, reloads the list
 * and totals and pushes them into the shared adapter and text views.
 */
package com.utility.gamesloveme.straordinario.storico;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.utility.gamesloveme.straordinario.InsertStraordinarioActivity;
import com.utility.gamesloveme.straordinario.ItemListAdapter;
import com.utility.gamesloveme.straordinario.OreStraordinario;
import com.utility.gamesloveme.straordinario.R;
import com.utility.gamesloveme.straordinario.database.DatabaseAdapter;
import com.utility.gamesloveme.straordinario.utility.Costants;
import com.utility.gamesloveme.straordinario.utility.Utils;

import java.util.LinkedList;

public class StoricoMeseDettaglio extends AppCompatActivity {

    /**
     * Backing list for the adapter; the click handlers read ids from it by position, so it must be
     * replaced together with adapter.updateDataList, as deleteItem does.
     */
    private LinkedList<OreStraordinario> data;
    protected ItemListAdapter adapter;
    private ListView listView;
    /**
     * Month names from R.array.month, indexed directly by the numeric month extra.
     */
    private String[] meseTestuale;
    private TextView tv_guadagnoMese, tv_totOreMese;
    private int totOreMese;
    private int meseCorrente, annoCorrente;
    /**
     * Opened and closed around each batch of queries; deleteItem replaces it with a fresh adapter.
     */
    private DatabaseAdapter database;
    private Typeface tf;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // All three extras arrive as strings; month and year are parsed below, while the earnings
        // value is only displayed.
        String mese = intent.getStringExtra(Costants._DATA_MESE);
        String anno = intent.getStringExtra(Costants._DATA_ANNO);
        String guadagnoMese = intent.getStringExtra(Costants._GUADAGNO_GIORNATA);

        meseTestuale = getResources().getStringArray(R.array.month);
        data = new LinkedList<>();
        database = new DatabaseAdapter(this);
        database.open();
        // Integer.parseInt throws NumberFormatException if an extra is missing or not numeric,
        // which ends onCreate before any view is set.
        meseCorrente = Integer.parseInt(mese);
        annoCorrente = Integer.parseInt(anno);
        // The empty list created above is discarded here; the adapter gets whatever getItemByMonth
        // returns.
        data = database.getItemByMonth(meseCorrente, annoCorrente, this);
        // Takes the raw strings rather than the parsed ints, unlike getItemByMonth.
        totOreMese = database.getTotOreMensili(mese, anno);
        // All queries finish before setContentView, so the database is already closed while the
        // screen is shown.
        database.close();

        setContentView(R.layout.activity_storico_mese_dettaglio);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The month value indexes the array directly, so it must lie within R.array.month's bounds
        // or this throws ArrayIndexOutOfBoundsException.
        toolbar.setTitle(meseTestuale[Integer.parseInt(mese)]);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was installed as the action bar
        // on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        listView = findViewById(R.id.list_view_item);
        adapter = new ItemListAdapter(data, this);
        listView.setAdapter(adapter);
        tf = Utils.setFontMedium(this);

        // The ListView shows this view instead of rows whenever the adapter is empty, for example
        // after the month's last entry is deleted.
        final TextView emptyText = findViewById(android.R.id.empty);
        tv_guadagnoMese = findViewById(R.id.tv_totGuadagnoMese);
        tv_totOreMese = findViewById(R.id.tv_totOreMese);
        // Earnings come straight from the caller's extra here; only deleteItem recomputes them
        // from the database.
        tv_guadagnoMese.setText(getResources().getString(R.string.tot_guadagno_mensile) + ": " +
                guadagnoMese + " $");
        tv_totOreMese.setText(getResources().getString(R.string.tot_ore_lavorate) + ": " + totOreMese);
        tv_totOreMese.setTypeface(tf);
        tv_guadagnoMese.setTypeface(tf);
        listView.setEmptyView(emptyText);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is captured at tap time, so the dialogs act on this row's entry even if
                // data is replaced before a choice is made.
                final int selectedElementsId = data.get(position).getId();
                AlertDialog.Builder builder = new AlertDialog.Builder(StoricoMeseDettaglio.this);
                builder.setItems(R.array.modify_or_delete_array, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 of R.array.modify_or_delete_array means edit; every other index
                        // is treated as delete.
                        if (which == 0) {
                            Intent intent = new Intent(StoricoMeseDettaglio.this, InsertStraordinarioActivity.class);
                            // InsertStraordinarioActivity receives only the entry id, under the
                            // Costants._ID key.
                            intent.putExtra(Costants._ID, selectedElementsId);
                            startActivity(intent);
                        } else {
                            AlertDialog.Builder miaAlert = new AlertDialog.Builder(StoricoMeseDettaglio.this);
                            miaAlert.setTitle(StoricoMeseDettaglio.this.getApplicationContext().getResources().getString(R.string.attenzione));
                            miaAlert.setMessage("\n" + getResources().getString(R.string.alert_delete_dialog) + "\n");
                            miaAlert.setPositiveButton(getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Runs only on the positive button; the negative button's
                                    // listener is empty, so that choice just closes the dialog.
                                    deleteItem(selectedElementsId);
                                }
                            });
                            miaAlert.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            miaAlert.show();
                        }
                    }
                });
                builder.show();
            }
        });


        // Repeats the tap handler so a long press offers the same edit and delete choices.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final int selectedElementsId = data.get(position).getId();
                AlertDialog.Builder builder = new AlertDialog.Builder(StoricoMeseDettaglio.this);
                builder.setItems(R.array.modify_or_delete_array, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            Intent intent = new Intent(StoricoMeseDettaglio.this, InsertStraordinarioActivity.class);
                            intent.putExtra(Costants._ID, selectedElementsId);
                            startActivity(intent);
                        } else {
                            AlertDialog.Builder miaAlert = new AlertDialog.Builder(StoricoMeseDettaglio.this);
                            miaAlert.setTitle(StoricoMeseDettaglio.this.getApplicationContext().getResources().getString(R.string.attenzione));
                            miaAlert.setMessage("\n" + getResources().getString(R.string.alert_delete_dialog) + "\n");
                            miaAlert.setPositiveButton(getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteItem(selectedElementsId);
                                }
                            });
                            miaAlert.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            miaAlert.show();
                        }
                    }
                });
                builder.show();
                // Returning true consumes the long press, so the item click listener does not also
                // fire.
                return true;
            }
        });
    }


    /**
     * Deletes one entry by id, reloads the month and its totals from the database and shows them,
     * whether or not a row was removed.
     */
    public void deleteItem(final int id) {
        // A new adapter on each call; the previous one was closed in onCreate or in an earlier
        // deletion.
        database = new DatabaseAdapter(this);
        database.open();
        int righeCancellate = database.deleteItemById(id);
        data = database.getItemByMonth(meseCorrente, annoCorrente, this);
        // Month and year are turned back into strings to match the signature of getTotOreMensili.
        totOreMese = database.getTotOreMensili("" + meseCorrente, "" + annoCorrente);
        // getGuadagnoMese returns the year's per-month figures; get(meseCorrente) picks this month
        // using the same number that indexes the toolbar title.
        String guadagnoMese = String.valueOf(database.getGuadagnoMese("" + annoCorrente).get(meseCorrente));
        database.close();
        // Pushing the new list into the existing adapter keeps row positions in step with data for
        // the click handlers.
        adapter.updateDataList(data);
        tv_guadagnoMese.setText(getResources().getString(R.string.tot_guadagno_mensile) + ": " +
                guadagnoMese + " $");
        tv_totOreMese.setText(getResources().getString(R.string.tot_ore_lavorate) + ": " + totOreMese);
        // Zero rows deleted means no entry had that id; the list and totals were refreshed anyway.
        if (righeCancellate > 0) {
            Toast.makeText(this, getResources().getString(R.string.operation_success), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, getResources().getString(R.string.operation_failed), Toast.LENGTH_LONG).show();
        }
    }
}
