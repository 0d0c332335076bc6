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
        return (int) id;
    }
}
