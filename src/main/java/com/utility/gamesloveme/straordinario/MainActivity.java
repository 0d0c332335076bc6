/*
 * Launcher screen with four buttons that open the new-entry, monthly history, chart and export
 * screens. onCreate builds each target Intent once and passes it, with one shared light typeface,
 * to setButton. setButton styles the button and starts that same Intent on every click. Only the
 * new-entry Intent carries an extra: the _ID that marks a fresh insert rather than an edit.
 */
package com.utility.gamesloveme.straordinario;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.utility.gamesloveme.straordinario.importExport.ExportActivity;
import com.utility.gamesloveme.straordinario.storico.ChartActivity;
import com.utility.gamesloveme.straordinario.storico.StoricoMese;
import com.utility.gamesloveme.straordinario.utility.Costants;
import com.utility.gamesloveme.straordinario.utility.Utils;

/**
 * Schermata di avvio: un bottone per ogni schermata dell'app.
 */
public class MainActivity extends AppCompatActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Typeface tf = Utils.setFontLight(this);
        // Built once here, so every tap of buttonNuovo starts an Intent with the same extra.
        Intent nuovo = new Intent(this, InsertStraordinarioActivity.class);
        // -100 indica un nuovo inserimento
        nuovo.putExtra(Costants._ID, Costants.NO_ITEM_SELECTED);
        setButton(R.id.buttonNuovo, nuovo, tf);
        setButton(R.id.buttonStorico, new Intent(this, StoricoMese.class), tf);
        setButton(R.id.buttonGrafico, new Intent(this, ChartActivity.class), tf);
        setButton(R.id.buttonEsporta, new Intent(this, ExportActivity.class), tf);
    }

    // Il bottone apre la schermata dell'intent dato
    private void setButton(int id, final Intent intent, Typeface tf)
    {
        // Each id must exist in activity_main, since the button is used with no null check.
        Button button = findViewById(id);
        button.setTypeface(tf);
        // The listener keeps the Intent passed in, which is why the parameter is final.
        button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivity(intent);
            }
        });
    }
}
