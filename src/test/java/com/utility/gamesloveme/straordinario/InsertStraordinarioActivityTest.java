/*
 * Robolectric tests that drive InsertStraordinarioActivity as a user would. Each picker or dialog
 * is opened by a click on its button, filled in and confirmed, then save runs through the
 * toolbar's menu item. Results are read back from the database with DatabaseAdapter. The tests
 * cover a time span across midnight, rate validation with a decimal comma, re-saving and editing a
 * row opened from the month detail screen, and the question asked before leaving. Every dialog
 * step idles the main looper so posted work runs before the next step.
 */
package com.utility.gamesloveme.straordinario;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.utility.gamesloveme.straordinario.database.DatabaseAdapter;
import com.utility.gamesloveme.straordinario.storico.StoricoMeseDettaglio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InsertStraordinarioActivityTest {

    /**
     * setup() runs create, start and resume, so the layout and the toolbar menu exist before any
     * click.
     */
    private static InsertStraordinarioActivity start(Intent intent) {
        return Robolectric.buildActivity(InsertStraordinarioActivity.class, intent).setup().get();
    }

    private static Dialog open(InsertStraordinarioActivity a, int button) {
        a.findViewById(button).performClick();
        // Runs whatever the click posted to the main looper, so the dialog is shown before the
        // latest one is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks android.R.id.button1 (positive) or button2 (negative) of a framework or support dialog. */
    private static void press(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        // Idling lets the button's handler and any dismissal finish before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the date, both times and the rate through the screen's pickers and dialog, then saves. */
    private static void fillAndSave(InsertStraordinarioActivity a, int inizio, int fine, String tariffa) {
        DatePickerDialog data = (DatePickerDialog) open(a, R.id.buttonSetData);
        // DatePicker months are 0-based, so 9 means October; the entries are then read back with
        // month 10.
        data.updateDate(2016, 9, 13);
        press(data, android.R.id.button1);
        TimePickerDialog oraInizio = (TimePickerDialog) open(a, R.id.buttonSetOraInizio);
        // Minutes since midnight are split into hour and minute: 22 * 60 + 30 gives 22:30, and 75
        // gives 01:15.
        oraInizio.updateTime(inizio / 60, inizio % 60);
        press(oraInizio, android.R.id.button1);
        TimePickerDialog oraFine = (TimePickerDialog) open(a, R.id.buttonSetOraFine);
        oraFine.updateTime(fine / 60, fine % 60);
        press(oraFine, android.R.id.button1);
        AlertDialog rate = (AlertDialog) open(a, R.id.buttonSetTariffa);
        ((EditText) rate.findViewById(R.id.edit1)).setText(tariffa);
        press(rate, android.R.id.button1);
        save(a);
        // A successful save finishes the activity; a refused save leaves it open, as the
        // empty-rate test shows.
        assertTrue(a.isFinishing());
    }

    private static void save(InsertStraordinarioActivity a) {
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        // Calls the handler directly with the toolbar's save item instead of clicking it, so
        // setup() must already have inflated the menu.
        a.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.action_save));
    }

    private static String text(InsertStraordinarioActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static LinkedList<OreStraordinario> october2016() {
        // A fresh adapter on the same application database the activity wrote to.
        DatabaseAdapter db = new DatabaseAdapter(RuntimeEnvironment.getApplication()).open();
        LinkedList<OreStraordinario> items = db.getItemByMonth(10, 2016, RuntimeEnvironment.getApplication());
        db.close();
        return items;
    }

    @Test
    public void recordsAnEntryAcrossMidnight() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsertStraordinarioActivity.class)
                .putExtra("_id", -100);
        // From 22:30 to 01:15 crosses midnight: 90 minutes before midnight plus 75 after makes
        // 165. At rate 12 that earns 2.75 × 12 = 33.0.
        fillAndSave(start(intent), 22 * 60 + 30, 75, "12");

        OreStraordinario item = october2016().getFirst();
        assertEquals(13, item.getDataGiorno());
        assertEquals("22:30", item.getOraInizio());
        assertEquals("01:15", item.getOraFine());
        assertEquals(165, item.getOrarioInMinuti());
        assertEquals("2 ore e 45 minuti", item.getOrarioTestuale());
        assertEquals(33.0, item.getGuadagnoGiornata(), 0.001);
    }

    @Test
    public void anEmptyRateIsRefusedAndACommaIsADecimalPoint() {
        InsertStraordinarioActivity a = start(new Intent(RuntimeEnvironment.getApplication(),
                InsertStraordinarioActivity.class).putExtra("_id", -100));
        AlertDialog rate = (AlertDialog) open(a, R.id.buttonSetTariffa);
        ((EditText) rate.findViewById(R.id.edit1)).setText("");
        press(rate, android.R.id.button1);
        // The dialog accepts the empty rate but saving refuses it: a toast appears and the
        // activity stays open.
        save(a);
        assertFalse(a.isFinishing());
        assertEquals("Tariffa non valida", ShadowToast.getTextOfLatestToast());

        // The same activity is reused, so the earlier empty rate is overwritten. From 8:00 to 9:30
        // is 90 minutes, and "12,5" read as 12.5 gives 1.5 × 12.5 = 18.75.
        fillAndSave(a, 8 * 60, 9 * 60 + 30, "12,5");
        assertEquals(18.75, october2016().getFirst().getGuadagnoGiornata(), 0.001);
    }

    @Test
    public void editFromTheMonthDetailRewritesTheRow() {
        // Inserted directly, so the detail screen's first row is this 60-minute entry with
        // earnings 12.5.
        int id = Entries.insert(RuntimeEnvironment.getApplication(), 13, 10, 2016, 60, 12.5);
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), StoricoMeseDettaglio.class)
                .putExtra("_data_mese", "10").putExtra("_data_anno", "2016").putExtra("_guadagno_giornata", "33.0");
        StoricoMeseDettaglio dettaglio = Robolectric.buildActivity(StoricoMeseDettaglio.class, detail).setup().get();
        // A click on the first row opens a choice dialog, and its item 0 starts the edit screen
        // with that row's _id.
        shadowOf((ListView) dettaglio.findViewById(R.id.list_view_item)).performItemClick(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent modify = shadowOf(dettaglio).getNextStartedActivity();
        assertEquals(id, modify.getIntExtra("_id", 0));

        // The screen opens on the stored values, so saving it unchanged keeps the row.
        InsertStraordinarioActivity unchanged = start(modify);
        assertEquals("13/10/2016 08:00 09:00 12.5", text(unchanged, R.id.textViewData) + " "
                + text(unchanged, R.id.textViewOraInizio) + " " + text(unchanged, R.id.textViewOraFine)
                + " " + text(unchanged, R.id.textViewTariffa));
        save(unchanged);
        OreStraordinario kept = october2016().getFirst();
        // The getters are joined into one string so a single assertion checks every field.
        assertEquals("13/10/2016 08:00 09:00 60 12.5", kept.getDataGiorno() + "/" + kept.getDataMese() + "/"
                + kept.getDataAnno() + " " + kept.getOraInizio() + " " + kept.getOraFine() + " "
                + kept.getOrarioInMinuti() + " " + kept.getGuadagnoGiornata());

        // start(modify) reopens the edit screen for the same id. From 08:00 to 09:30 is 90
        // minutes, which at rate 20 earns 1.5 × 20 = 30.0.
        fillAndSave(start(modify), 8 * 60, 9 * 60 + 30, "20");

        LinkedList<OreStraordinario> items = october2016();
        // One row that keeps the same id shows the save updated the row rather than inserting a
        // new one.
        assertEquals(1, items.size());
        assertEquals(id, items.getFirst().getId());
        assertEquals(90, items.getFirst().getOrarioInMinuti());
        assertEquals(30.0, items.getFirst().getGuadagnoGiornata(), 0.001);
    }

    @Test
    public void leavingWithoutSavingAsksFirst() {
        InsertStraordinarioActivity a = start(new Intent(RuntimeEnvironment.getApplication(),
                InsertStraordinarioActivity.class).putExtra("_id", -100));
        // Back asks for confirmation first, and button2 (negative) keeps the screen open.
        a.onBackPressed();
        press(ShadowDialog.getLatestDialog(), android.R.id.button2);
        assertFalse(a.isFinishing());
        // The up arrow, android.R.id.home, asks the same question. Here button1 (positive) leaves
        // without saving, so October 2016 stays empty.
        a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        press(ShadowDialog.getLatestDialog(), android.R.id.button1);
        assertTrue(a.isFinishing());
        assertTrue(october2016().isEmpty());
    }
}
