package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for the chart library (MPAndroidChart), which no registry here serves: only what
 * ChartActivity calls, plus the getters its test reads. It draws nothing.
 */
public class BarDataSet {

    private final List<BarEntry> values;
    private final String label;

    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public List<BarEntry> getValues() {
        return values;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Both style setters are ignored here; MPAndroidChart stores them.
     */
    public void setColor(int color) {
    }

    public void setValueTextSize(float size) {
    }
}
