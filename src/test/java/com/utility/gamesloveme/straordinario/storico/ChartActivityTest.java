/*
 * Robolectric tests of the chart screen. With an empty database the chart is never given data.
 * With entries in two years, choosing the second year shows one bar per month. The bars show hours
 * first and, after the type spinner changes, earnings. Spinner changes are delivered through the
 * main looper, hence the idle after each selection.
 */
package com.utility.gamesloveme.straordinario.storico;

import android.os.Looper;
import android.widget.Spinner;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.utility.gamesloveme.straordinario.Entries;
import com.utility.gamesloveme.straordinario.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChartActivityTest {

    /** The chart's bars as x label -> height. */
    private static Map<String, Float> bars(BarChart chart) {
        // A TreeMap keyed by label@x gives a sorted, stable string to compare, whatever order the
        // entries come in.
        Map<String, Float> bars = new TreeMap<>();
        for (BarEntry e : chart.getData().getDataSet().getValues()) {
            // The key uses the chart's own x-axis formatter, so it also checks the month labels: x
            // = 9.0 is Ott.
            bars.put(chart.getXAxis().getValueFormatter().getFormattedValue(e.getX(), chart.getXAxis()) + "@" + e.getX(), e.getY());
        }
        return bars;
    }

    @Test
    public void opensWithNoEntriesAndNoChart() {
        ChartActivity a = Robolectric.buildActivity(ChartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((BarChart) a.findViewById(R.id.chart)).getData());
    }

    @Test
    public void drawsOneBarAMonthOfTheChosenYear() {
        Entries.insertTwoYears(RuntimeEnvironment.getApplication());
        ChartActivity a = Robolectric.buildActivity(ChartActivity.class).setup().get();
        ((Spinner) a.findViewById(R.id.sp_scegliAnno)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        BarChart chart = (BarChart) a.findViewById(R.id.chart);
        assertEquals("Ore mensili", chart.getData().getDataSet().getLabel());
        // October 2016 has 90 + 165 = 255 minutes, or 4.25 hours, and December has 60 minutes, or
        // 1.0 hour. Each month m sits at x = m - 1.
        assertEquals("{Dic@11.0=1.0, Ott@9.0=4.25}", bars(chart).toString());

        ((Spinner) a.findViewById(R.id.sp_scegliTipo)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Guadagno mensile", chart.getData().getDataSet().getLabel());
        // Earnings: October is 18.0 + 33.25 = 51.25, and December is 5.5.
        assertEquals("{Dic@11.0=5.5, Ott@9.0=51.25}", bars(chart).toString());
    }
}
