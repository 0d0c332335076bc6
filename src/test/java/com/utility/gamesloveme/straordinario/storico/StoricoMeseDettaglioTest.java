/*
 * Robolectric test of the month detail screen. It checks that the screen lists only the chosen
 * month's entries, sorted by day, and shows the month's totals. It then deletes one entry through
 * the long-press menu and a confirmation, and checks the list and totals again. Finally it checks
 * that deleting an id that is already gone reports a failure.
 */
package com.utility.gamesloveme.straordinario.storico;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.utility.gamesloveme.straordinario.Entries;
import com.utility.gamesloveme.straordinario.OreStraordinario;
import com.utility.gamesloveme.straordinario.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoricoMeseDettaglioTest {

    @Test
    public void showsTheMonthAndDeletesAfterConfirmation() {
        int tardi = Entries.insert(RuntimeEnvironment.getApplication(), 20, 10, 2016, 90, 18.0);
        int presto = Entries.insert(RuntimeEnvironment.getApplication(), 13, 10, 2016, 165, 33.0);
        // A November entry that must not appear in the October list.
        Entries.insert(RuntimeEnvironment.getApplication(), 13, 11, 2016, 600, 99.0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoricoMeseDettaglio.class)
                .putExtra("_data_mese", "10").putExtra("_data_anno", "2016").putExtra("_guadagno_giornata", "51.0");
        StoricoMeseDettaglio a = Robolectric.buildActivity(StoricoMeseDettaglio.class, intent).setup().get();

        ListView list = a.findViewById(R.id.list_view_item);
        assertEquals(2, list.getAdapter().getCount());
        // presto (day 13) comes first even though it was inserted second, because rows sort by
        // day.
        assertEquals(presto, ((OreStraordinario) list.getAdapter().getItem(0)).getId());
        assertEquals("Guadagno mensile: 51.0 $", ((TextView) a.findViewById(R.id.tv_totGuadagnoMese)).getText().toString());
        // 255 minutes become whole hours by integer division: 4.
        assertEquals("Ore lavorate: 4", ((TextView) a.findViewById(R.id.tv_totOreMese)).getText().toString());

        // Long press on position 1, the day-20 entry tardi. Item 1 of the menu that opens deletes
        // it, and button1 confirms.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // Runs the list refresh and toast that the delete posted before asserting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(presto, ((OreStraordinario) list.getAdapter().getItem(0)).getId());
        assertEquals("Operazione riuscita", ShadowToast.getTextOfLatestToast());
        assertEquals("Guadagno mensile: 33.0 $", ((TextView) a.findViewById(R.id.tv_totGuadagnoMese)).getText().toString());
        // Only 165 minutes remain: 165 / 60 = 2 hours, and the earnings drop to 33.0.
        assertEquals("Ore lavorate: 2", ((TextView) a.findViewById(R.id.tv_totOreMese)).getText().toString());

        // tardi is already deleted, so this direct call finds no row and shows a failure toast.
        a.deleteItem(tardi);
        assertEquals("Operazione fallita", ShadowToast.getTextOfLatestToast());
    }
}
