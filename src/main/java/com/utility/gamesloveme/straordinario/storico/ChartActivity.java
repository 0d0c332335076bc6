/*
 * Draws a monthly bar chart for one year, chosen with two spinners: one lists the years held in
 * the database, the other picks a chart type compared with Costants.CHART_TIPO_ORE and
 * CHART_TIPO_GUADAGNO. onCreate reads the years once to fill the year spinner. Each selection in
 * either spinner calls setChart, which reopens the database, queries a month-to-value map for that
 * year and type, and rebuilds the chart data. The fields dataAnni, anni and chartData are shared
 * by onCreate, the listeners and setChart, and setChart replaces them on every call.
 */
package com.utility.gamesloveme.straordinario.storico;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.utility.gamesloveme.straordinario.R;
import com.utility.gamesloveme.straordinario.database.DatabaseAdapter;
import com.utility.gamesloveme.straordinario.utility.Costants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ChartActivity extends AppCompatActivity {

    private BarChart barChart;
    protected LinkedList<String> dataAnni;
    private DatabaseAdapter database;
    /**
     * Keyed by month number, where key 1 is drawn at the first bar position.
     */
    Map<Integer, Double> chartData;
    /**
     * Mirrors dataAnni as an array, because the spinner adapter takes an array and the listeners
     * map positions back to year strings through it.
     */
    private String[] anni;
    private String[] month;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_line_chart);
        barChart = findViewById(R.id.chart);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Starts empty so the field is never null before the first setChart call.
        chartData = new HashMap<Integer, Double>();
        database = new DatabaseAdapter (this);
        database.open();
        dataAnni = database.getDatabaseYear();
        database.close();
        anni = new String[dataAnni.size()];
        month = getResources().getStringArray(R.array.month_short);

        for(int i = 0; i< dataAnni.size(); i++){
            anni[i] = dataAnni.get(i); // select the right data
        }

        final Spinner spinnerAnno = findViewById(R.id.sp_scegliAnno);
        ArrayAdapter<String> adapterAnno = new ArrayAdapter<String>(this, R.layout.spinner_item, anni);
        spinnerAnno.setAdapter(adapterAnno);
        adapterAnno.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerAnno.setAdapter(adapterAnno);

        final Spinner spinnerTipo = findViewById(R.id.sp_scegliTipo);
        ArrayAdapter<CharSequence> adapterTipo = ArrayAdapter.createFromResource(this,
                R.array.tipo_spinner, R.layout.spinner_item);
        spinnerTipo.setAdapter(adapterTipo);
        adapterTipo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTipo.setAdapter(adapterTipo);

        // A Spinner reports its first selection once it has an adapter and is laid out, so the
        // chart for the first year is drawn without any touch.
        spinnerAnno.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The type spinner's position is used as the chart type itself, so the order of
                // tipo_spinner must match the values of CHART_TIPO_ORE and CHART_TIPO_GUADAGNO.
                setChart(anni[position], spinnerTipo.getSelectedItemPosition());
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        spinnerTipo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // With no entries there is no year to select and no chart to draw.
                if (spinnerAnno.getSelectedItemPosition() != AdapterView.INVALID_POSITION) {
                    setChart(anni[spinnerAnno.getSelectedItemPosition()], position);
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
    }

    /**
     * A tipoChart matching neither constant keeps the previous chartData and an empty label, so
     * the last values are drawn again without a title.
     */
    public void setChart(String anno, int tipoChart) {
        String label = "";
        database = new DatabaseAdapter (this);
        database.open();
        dataAnni = database.getDatabaseYear();

        if (tipoChart == Costants.CHART_TIPO_ORE) {
            chartData = database.getOreMensiliAnnuali(anno);
            label = getResources().getString(R.string.ore_mensili);
        }
        else if (tipoChart == Costants.CHART_TIPO_GUADAGNO) {
            chartData = database.getGuadagnoMese(anno);
            label = getResources().getString(R.string.tot_guadagno_mensile);
        }
        database.close();

        anni = new String[dataAnni.size()];
        month = getResources().getStringArray(R.array.month_short);
        for(int i = 0; i< dataAnni.size(); i++){
             anni[i] = dataAnni.get(i); // select the right data
        }

        List<BarEntry> yVals1 = new ArrayList<>();

        // Each month key becomes one bar shifted to a zero-based x, with the value narrowed from
        // double to float: key 3 with value 12.5 gives BarEntry(2, 12.5f).
        for (int key : chartData.keySet()) {
            double c = chartData.get(key);
            float d= (float) c;
            Log.i("CHART", "\n " + d );
            yVals1.add(new BarEntry((key-1), d));
        }

        BarDataSet set1 = new BarDataSet(yVals1, label);
        set1.setColor(getResources().getColor(R.color.colorAccent));
        set1.setValueTextSize(9f);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(11f);
        // Granularity 1 stops the axis from placing labels at fractional x values, so each label
        // lines up with one month.
        xAxis.setGranularity(1f);
        xAxis.setTextColor(getResources().getColor(R.color.colorAccentDark));
        barChart.getAxisRight().setEnabled(false);

        // The formatter is given the short month names, which it uses to turn each x position into
        // a label.
        xAxis.setValueFormatter(new MyFormatter(month));
        BarData data = new BarData(set1);
        // Bars sit one unit apart, so a width of 0.9 leaves a gap of 0.1 between neighbours.
        data.setBarWidth(0.9f);

        // The animation is set up before the new data arrives, and invalidate at the end forces
        // the redraw that shows it.
        barChart.animateY(1500);
        barChart.setData(data);
        // Pads the x range by half a bar on each side so the first and last bars are not cut off.
        barChart.setFitBars(true);
        barChart.invalidate();
    }
}
