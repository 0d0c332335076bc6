/*
 * Turns a chart x position into a label by indexing a fixed array of names.
 */
package com.utility.gamesloveme.straordinario.storico;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Labels the x value i of the chart with item i of the given names; ChartActivity puts month m at
 * x = m - 1 and passes the short month names.
 */
public class MyFormatter implements IAxisValueFormatter {

    private String[] mValues;

    public MyFormatter(String[] values) {
        this.mValues = values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast truncates, so 9.0 gives item 9 (Ott in the chart test). A position past the end
        // of the array throws ArrayIndexOutOfBoundsException.
        return mValues[(int) value];
    }
}
