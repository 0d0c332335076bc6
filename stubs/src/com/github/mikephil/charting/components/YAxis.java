package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library (MPAndroidChart), which no registry here serves: only what
 * ChartActivity calls, plus the getters its test reads. It draws nothing.
 */
public class YAxis extends AxisBase {
}
