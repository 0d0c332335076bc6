package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Stand-in for the chart library (MPAndroidChart), which no registry here serves: only what
 * ChartActivity calls, plus the getters its test reads. It draws nothing.
 */
public class AxisBase {

    private IAxisValueFormatter valueFormatter;

    /**
     * Unlike MPAndroidChart, enabled, size, color and granularity setters store nothing here.
     */
    public void setEnabled(boolean enabled) {
    }

    public void setTextSize(float size) {
    }

    public void setTextColor(int color) {
    }

    public void setGranularity(float granularity) {
    }

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
