/*
 * Robolectric tests of the monthly history list. On opening it shows the months of the first year
 * with their earnings. A new year is chosen through the spinner. A click must open the detail
 * screen with the month, year and earnings as string extras. With no entries, the empty view must
 * be visible.
 */
package com.utility.gamesloveme.straordinario.storico;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.utility.gamesloveme.straordinario.Entries;
import com.utility.gamesloveme.straordinario.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoricoMeseTest {

    private static String row(ListView list, int position) {
        // Asks the adapter for a new row view and reads its text; each row is expected to be a
        // plain TextView.
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    @Test
    public void listsTheMonthsOfTheChosenYearWithTheirEarnings() {
        Entries.insertTwoYears(RuntimeEnvironment.getApplication());
        StoricoMese a = Robolectric.buildActivity(StoricoMese.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) a.findViewById(R.id.list_view_item);
        // The first year shown on opening is 2015, whose only month is March with 10.0.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Marzo (10.0 $)", row(list, 0));

        ((Spinner) a.findViewById(R.id.sp_scegliAnno)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // 2016 has October and December, in month order: Ottobre 18.0 + 33.25 = 51.25, and
        // Dicembre 5.5.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Ottobre (51.25 $)", row(list, 0));
        assertEquals("Dicembre (5.5 $)", row(list, 1));

        shadowOf(list).performItemClick(0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(StoricoMeseDettaglio.class.getName(), detail.getComponent().getClassName());
        assertEquals("10", detail.getStringExtra("_data_mese"));
        assertEquals("2016", detail.getStringExtra("_data_anno"));
        // The earnings travel as the string "51.25", the rounded monthly sum.
        assertEquals("51.25", detail.getStringExtra("_guadagno_giornata"));
    }

    @Test
    public void showsTheEmptyViewWithoutEntries() {
        StoricoMese a = Robolectric.buildActivity(StoricoMese.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(android.R.id.empty).getVisibility());
    }
}
