package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;

/**
 * Stand-in for the chart library (MPAndroidChart), which no registry here serves: only what
 * ChartActivity calls, plus the getters its test reads. It draws nothing.
 */
public class BarChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisRight = new YAxis();
    private BarData data;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public BarData getData() {
        return data;
    }

    /**
     * Empty here, so nothing animates; in MPAndroidChart this animates the bars' Y values over the
     * given milliseconds.
     */
    public void animateY(int durationMillis) {
    }

    public void setFitBars(boolean enabled) {
    }
}
