/*
 * Test helper that opens the app's database, inserts one entry with fixed times 08:00 to 09:00 and
 * fixed text, and closes the database again, so each call stands on its own.
 */
package com.utility.gamesloveme.straordinario;

import android.content.Context;

import com.utility.gamesloveme.straordinario.database.DatabaseAdapter;

/**
 * Writes test entries through the app's own DatabaseAdapter.
 */
public class Entries {

    public static int insert(Context ctx, int giorno, int mese, int anno, int minuti, double guadagno) {
        DatabaseAdapter db = new DatabaseAdapter(ctx).open();
        long id = db.insertItem(new OreStraordinario(giorno, mese, anno, "08:00", "09:00", "testo", minuti, guadagno));
        db.close();
        // SQLite's long row id is narrowed to int so tests can compare it with
        // OreStraordinario.getId.
        return (int) id;
    }

    /** March 2015, then October (two entries: 255 minutes, 51.25) and December 2016. */
    public static void insertTwoYears(Context ctx) {
        insert(ctx, 1, 3, 2015, 600, 10.0);
        insert(ctx, 20, 10, 2016, 90, 18.0);
        insert(ctx, 13, 10, 2016, 165, 33.25);
        insert(ctx, 5, 12, 2016, 60, 5.5);
    }
}
