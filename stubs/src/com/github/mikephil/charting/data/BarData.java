package com.github.mikephil.charting.data;

/**
 * Stand-in for the chart library (MPAndroidChart), which no registry here serves: only what
 * ChartActivity calls, plus the getters its test reads. It draws nothing.
 */
public class BarData {

    private final BarDataSet dataSet;

    public BarData(BarDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public BarDataSet getDataSet() {
        return dataSet;
    }

    /**
     * Ignored here; MPAndroidChart keeps the width for drawing.
     */
    public void setBarWidth(float width) {
    }
}
