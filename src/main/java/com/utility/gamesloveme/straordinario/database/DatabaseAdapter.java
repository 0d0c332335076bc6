/*
 * Data access over one SQLite table of overtime entries. open() must run before any query: it
 * creates the helper and a writable database, and close() releases them. Items are turned into
 * ContentValues for insert and update. Rows come back as OreStraordinario objects built from fixed
 * column positions, sorted by day and then id. The aggregate methods sum minutes or earnings per
 * month of a year, and getAllItemsCvs dumps the whole table as CSV.
 */
package com.utility.gamesloveme.straordinario.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.utility.gamesloveme.straordinario.OreStraordinario;
import com.utility.gamesloveme.straordinario.R;
import com.utility.gamesloveme.straordinario.utility.Costants;
import com.utility.gamesloveme.straordinario.utility.Utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Reads and writes the overtime entries of the table ALL_ITEMS through DatabaseOreDiStraordinario.
 */
public class DatabaseAdapter {

    private Context context;
    private DatabaseOreDiStraordinario dbHelper;
    /**
     * Null until open(); every query method dereferences it.
     */
    private SQLiteDatabase database;

    public DatabaseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns this so callers can chain new DatabaseAdapter(ctx).open(), as the tests do.
     */
    public DatabaseAdapter open() {
        dbHelper = new DatabaseOreDiStraordinario(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        // Closing the helper closes the database it handed out, so the adapter must be opened
        // again before further use.
        dbHelper.close();
    }

    private ContentValues createContentValues(OreStraordinario item) {
        ContentValues values = new ContentValues();
        // The id is never put, so an insert gets its id from the table and an update never changes
        // a row's id.
        values.put(Costants._DATA_GIORNO, item.getDataGiorno());
        values.put(Costants._DATA_MESE, item.getDataMese());
        values.put(Costants._DATA_ANNO, item.getDataAnno());
        values.put(Costants._ORA_INIZIO, item.getOraInizio());
        values.put(Costants._ORA_FINE, item.getOraFine());
        values.put(Costants._ORARIO_TESTUALE, item.getOrarioTestuale());
        values.put(Costants._ORARIO_IN_MINUTI, item.getOrarioInMinuti());
        // Earnings are stored as text, for example 33.25 becomes "33.25". getItems parses it back
        // with Double.parseDouble, and the monthly SUM still adds such values: the tests' October
        // data gives 18.0 + 33.25 = 51.25.
        values.put(Costants._GUADAGNO_GIORNATA, String.valueOf(item.getGuadagnoGiornata()));
        return values;
    }

    public long insertItem(OreStraordinario item) {
        // Returns the new row id, or -1 when SQLite rejects the row, as SQLiteDatabase.insert
        // does.
        return database.insert(Costants._TABLE_1, null, createContentValues(item));
    }

    public int updateItemById(OreStraordinario item) {
        // Matches on the item's id and returns the number of rows changed, which is 0 when no row
        // has that id.
        return database.update(Costants._TABLE_1, createContentValues(item), Costants._ID + " = ?",
                new String[]{String.valueOf(item.getId())});
    }

    public int deleteItemById(int id) {
        // Returns how many rows were removed, which is 0 for an id that is not in the table.
        return database.delete(Costants._TABLE_1, Costants._ID + " = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Months are 1-based here. The insert screen's date picker month 9 is stored as 10, and the
     * tests query 10 for October.
     */
    public LinkedList<OreStraordinario> getItemByMonth(int mese, int anno, Context ctx) {
        return getItems(Costants._DATA_MESE + " = ? AND " + Costants._DATA_ANNO + " = ?",
                new String[]{String.valueOf(mese), String.valueOf(anno)});
    }

    /**
     * The entry with that id, or null when there is none.
     */
    public OreStraordinario getItemById(int id) {
        // peekFirst gives null rather than throwing when no row matched.
        return getItems(Costants._ID + " = ?", new String[]{String.valueOf(id)}).peekFirst();
    }

    private LinkedList<OreStraordinario> getItems(String where, String[] args) {
        LinkedList<OreStraordinario> items = new LinkedList<>();
        // Passing null for the columns selects every column in table order, which the positional
        // getters below depend on. Ordering by day and then id puts a day-13 entry before a day-20
        // one even when it was inserted later.
        Cursor c = database.query(Costants._TABLE_1, null, where, args, null, null,
                Costants._DATA_GIORNO + ", " + Costants._ID);
        while (c.moveToNext()) {
            // Column positions as declared in DatabaseOreDiStraordinario.
            items.add(new OreStraordinario(c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3), c.getString(4),
                    c.getString(5), c.getString(6), c.getInt(7), Double.parseDouble(c.getString(8))));
        }
        c.close();
        return items;
    }

    /**
     * Whole hours worked in the month.
     */
    public int getTotOreMensili(String mese, String anno) {
        // SUM over no rows is NULL, and getInt reads NULL as 0, so a month with no entries gives 0
        // hours.
        Cursor c = database.rawQuery("SELECT SUM(" + Costants._ORARIO_IN_MINUTI + ") FROM " + Costants._TABLE_1
                + " WHERE " + Costants._DATA_MESE + " = ? AND " + Costants._DATA_ANNO + " = ?", new String[]{mese, anno});
        c.moveToFirst();
        // Integer division drops the leftover minutes: 90 + 165 = 255 minutes gives 4, and 165
        // alone gives 2.
        int ore = c.getInt(0) / 60;
        c.close();
        return ore;
    }

    /**
     * Distinct years in ascending order, from the ORDER BY in getDistinct; with the tests' data
     * this is 2015 and then 2016.
     */
    public LinkedList<String> getDatabaseYear() {
        return getDistinct(Costants._DATA_ANNO, null, null);
    }

    /**
     * Distinct months of that one year, sorted by month number.
     */
    public LinkedList<String> getDatabaseMonthOfTheYear(int anno) {
        return getDistinct(Costants._DATA_MESE, Costants._DATA_ANNO + " = ?", new String[]{String.valueOf(anno)});
    }

    private LinkedList<String> getDistinct(String column, String where, String[] args) {
        LinkedList<String> list = new LinkedList<>();
        // The leading true makes the query SELECT DISTINCT, the column itself is the ORDER BY, and
        // the final null sets no LIMIT.
        Cursor c = database.query(true, Costants._TABLE_1, new String[]{column}, where, args, null, null, column, null);
        while (c.moveToNext()) {
            list.add(c.getString(0));
        }
        c.close();
        return list;
    }

    /**
     * Month number to the earnings of that month, rounded to 2 decimals.
     */
    public Map<Integer, Double> getGuadagnoMese(String anno) {
        // Each month's sum is rounded after SQLite adds it up, in place through the entry's
        // setValue; October's 18.0 + 33.25 stays 51.25.
        Map<Integer, Double> map = getSommaMensile("SUM(" + Costants._GUADAGNO_GIORNATA + ")", anno);
        for (Map.Entry<Integer, Double> e : map.entrySet()) {
            e.setValue(Utils.round(e.getValue(), 2));
        }
        return map;
    }

    /**
     * Month number to the hours worked in that month.
     */
    public Map<Integer, Double> getOreMensiliAnnuali(String anno) {
        // Dividing by 60.0 rather than 60 keeps the fraction: 255 minutes gives 4.25 hours here,
        // while getTotOreMensili returns 4.
        return getSommaMensile("SUM(" + Costants._ORARIO_IN_MINUTI + ") / 60.0", anno);
    }

    /**
     * Month number to the value of somma over that month's entries of the year.
     */
    private Map<Integer, Double> getSommaMensile(String somma, String anno) {
        // A HashMap keeps no month order, so callers that need order must sort. Months with no
        // entries are absent rather than 0.
        Map<Integer, Double> map = new HashMap<>();
        // somma is placed into the SQL text as an aggregate over one month's rows, while the year
        // is bound as a parameter.
        Cursor c = database.rawQuery("SELECT " + Costants._DATA_MESE + ", " + somma + " FROM " + Costants._TABLE_1
                + " WHERE " + Costants._DATA_ANNO + " = ? GROUP BY " + Costants._DATA_MESE, new String[]{anno});
        while (c.moveToNext()) {
            // Column 0 is the month and column 1 is that month's aggregate.
            map.put(c.getInt(0), c.getDouble(1));
        }
        c.close();
        return map;
    }

    /**
     * Writes every entry, after a header of the column names, to DB_NAME.csv on the external
     * storage and toasts the file's path.
     */
    public void getAllItemsCvs(Context ctx) {
        // ExportActivityTest looks for this file as db_app_ore_di_straordinario.csv at the root of
        // external storage.
        File file = new File(Environment.getExternalStorageDirectory(), Costants.DB_NAME + ".csv");
        // Rows are read in id order, unlike the day order used by getItems.
        Cursor c = database.query(Costants._TABLE_1, null, null, null, null, null, Costants._ID);
        try {
            FileWriter writer = new FileWriter(file);
            // The header is the column names in table order, from _id to _guadagno_giornata.
            writer.write(TextUtils.join(",", c.getColumnNames()) + "\n");
            while (c.moveToNext()) {
                String[] row = new String[c.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    // Every column is read as text, so values appear as SQLite renders them, for
                    // example 165 and 33.0.
                    row[i] = c.getString(i);
                }
                writer.write(TextUtils.join(",", row) + "\n");
            }
            writer.close();
            Toast.makeText(ctx, file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            // Any IOException from opening or writing the file lands here and shows
            // operation_failed instead of the path.
            Toast.makeText(ctx, ctx.getResources().getString(R.string.operation_failed), Toast.LENGTH_LONG).show();
        } finally {
            // The cursor is closed whether or not writing fails.
            c.close();
        }
    }
}
