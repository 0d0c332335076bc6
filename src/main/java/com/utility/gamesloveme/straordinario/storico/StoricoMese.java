/*
 * Lists the months returned for a chosen year, each with its value from getGuadagnoMese, and opens
 * a detail screen for a tapped month. onCreate reads the years into a spinner. Each year selection
 * queries the month list and the month-to-value map, then builds a fresh StoricoItemAdapter on
 * them. The click listener reads data, guadagniMensili and the spinner position at the time of the
 * tap, so it works on the year last selected.
 */
package com.utility.gamesloveme.straordinario.storico;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.utility.gamesloveme.straordinario.R;
import com.utility.gamesloveme.straordinario.database.DatabaseAdapter;
import com.utility.gamesloveme.straordinario.utility.Costants;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class StoricoMese extends AppCompatActivity{

    private ListView listView;
    /**
     * Keyed by month number as an int, matching the month strings in data after parsing.
     */
    protected Map<Integer, Double> guadagniMensili;
    protected LinkedList<String> data;
    protected LinkedList<String> dataAnni;
    private StoricoItemAdapter adapter;
    protected DatabaseAdapter database;
    private String[] anni;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_storico_mese);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.storico));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        getIntent();

        // Both start empty, so the list shows its empty view until the year spinner reports a
        // selection.
        data = new LinkedList<String>();
        guadagniMensili = new HashMap<Integer, Double>(); // creata map
        database = new DatabaseAdapter (this);
        database.open();
        dataAnni = database.getDatabaseYear();
        database.close();
        // Holds the years as strings; positions in the year spinner index straight into it.
        anni = new String[dataAnni.size()];

        for(int j = 0; j< dataAnni.size(); j++){
            anni[j] = dataAnni.get(j); // select the right data
        }

        listView = findViewById(R.id.list_view_item);
        adapter = new StoricoItemAdapter(data, guadagniMensili, this, Costants._ADAPTER_MESE);

        listView.setAdapter(adapter);
        TextView emptyText = findViewById(android.R.id.empty);
        // The empty TextView is shown whenever the adapter has no rows, as with a year that has no
        // months or with no years at all.
        listView.setEmptyView(emptyText);

        final Spinner spinnerAnno = findViewById(R.id.sp_scegliAnno);
        ArrayAdapter<String> adapterAnno = new ArrayAdapter<String>(this, R.layout.spinner_item, anni);
        adapterAnno.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerAnno.setAdapter(adapterAnno);

        spinnerAnno.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // A new adapter is built on each selection because data and guadagniMensili are
                // replaced with new objects, while the old adapter still holds the previous ones.
                database = new DatabaseAdapter(StoricoMese.this);
                database.open();
                // Year strings must parse as integers here, while getGuadagnoMese takes the same
                // year as a string.
                data = database.getDatabaseMonthOfTheYear(Integer.parseInt(anni[position]));
                guadagniMensili = database.getGuadagnoMese(anni[position]);
                database.close();

                adapter = new StoricoItemAdapter(data, guadagniMensili, StoricoMese.this, Costants._ADAPTER_MESE);

                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent i = new Intent(StoricoMese.this, StoricoMeseDettaglio.class);
                // data and guadagniMensili are replaced together with the adapter, so the tapped
                // position always points into the list being shown.
                i.putExtra(Costants._DATA_MESE, data.get(position));
                i.putExtra(Costants._DATA_ANNO, anni[spinnerAnno.getSelectedItemPosition()]);
                // The month key is parsed from the row string, so "3" reads
                // guadagniMensili.get(3); a month missing from the map is passed on as the text
                // "null".
                i.putExtra(Costants._GUADAGNO_GIORNATA,
                        String.valueOf(guadagniMensili.get(Integer.parseInt(data.get(position)))));
                startActivity(i);
            }
        });
    }
}
