/*
 * Opens the app's SQLite database through SQLiteOpenHelper, with name and version taken from
 * Costants. When no database file exists yet, onCreate builds the single ALL_ITEMS table, and
 * onUpgrade only logs.
 */
package com.utility.gamesloveme.straordinario.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.utility.gamesloveme.straordinario.utility.Costants;

public class DatabaseOreDiStraordinario extends SQLiteOpenHelper {

    public DatabaseOreDiStraordinario(Context ctx)
    {

        super(ctx, Costants.DB_NAME, null, Costants.DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i ( "DatabaseOreDiStraor","OnCreate database");
        String sql = "";
        // The date is split over three integer columns, and _orario_in_minuti is the only numeric
        // time field; the start and end times and _guadagno_giornata are stored as text.
        sql = sql + "CREATE TABLE ALL_ITEMS(";
        sql = sql + " _id INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE,"; //0
        sql = sql + " _data_giorno  INTEGER NOT NULL,"; //1
        sql = sql + " _data_mese  INTEGER NOT NULL,"; //2
        sql = sql + " _data_anno  INTEGER NOT NULL,"; //3
        sql = sql + " _ora_inizio TEXT NOT NULL,"; //4
        sql = sql + " _ora_fine TEXT NOT NULL,"; //5
        sql = sql + " _orario_testuale TEXT NOT NULL,"; //6
        sql = sql + " _orario_in_minuti INTEGER NOT NULL,"; //7
        sql = sql + " _guadagno_giornata TEXT NOT NULL";//8
        sql = sql + ")";
        db.execSQL(sql);
    }

    /**
     * No migration runs here, so raising DB_VERSION leaves the existing ALL_ITEMS table and its
     * rows unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i ( "DatabaseOreDiStraor","AGGIORNAMENTO DATABASE");
    }
}
