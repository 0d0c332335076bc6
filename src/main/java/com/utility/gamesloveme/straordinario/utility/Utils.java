/*
 * Static helpers for time arithmetic, string padding, rounding, font loading and database export.
 * getTimeBetweenTwo pads the start and end times with getOraInFormatoCorretto and parses them as
 * HH:mm. It then gets the minute span from getTimeInMinutesBetweenTwoDate and wraps it, with
 * hour-and-minute text, in an OreStraordinario.
 */
package com.utility.gamesloveme.straordinario.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import com.utility.gamesloveme.straordinario.OreStraordinario;
import com.utility.gamesloveme.straordinario.R;
import com.utility.gamesloveme.straordinario.database.DatabaseAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

    public static final long MILLISECONDI = 1000; // 1 SECONDO = 1000 MILLISECONDI
    /**
     * Used as 60 both for seconds per minute and for minutes per hour.
     */
    public static final long SECONNDI = 60; // 1 MINUTO
    public static final long ORA_IN_MILLISECONDI = 3600000; // 1 ORA
    public static final long MINUTI = 60; // 1 ORA
    public static final long ORE = 24; // 24 ORE

    // STRING
    public static final String ORA_INIZIO = "orainizio";
    public static final String ORA_FINE = "orafine";
    public static final String ORARIO_STRINGA = "orario";
    public static final String MINUTI_STRINGA = "minuti";
    public static final String TARIFFA = "tariffa";
    public static final String DATA = "data";

    /**
     * Returns null if parsing or anything in the computation throws, so callers must check for it.
     */
    public static OreStraordinario getTimeBetweenTwo(String oraInizioOra, String oraInizioMinuti, String oraFineOra,
                                                     String oraFineMinuti, Context ctx) {
        OreStraordinario straordinario = null;
        long diffHours;
        double diffMin, diffMinutes;
        int min, ora;
        String mex = "";
        String oraInizio = getOraInFormatoCorretto(oraInizioOra, oraInizioMinuti);
        String oraFine = getOraInFormatoCorretto(oraFineOra, oraFineMinuti);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        try {
            // In each pair, the first Date is the hour alone at minute zero and the second is the
            // full padded time.
            long difference = getTimeInMinutesBetweenTwoDate(format.parse(oraInizioOra + ":00"), format.parse(oraInizio),
                    format.parse(oraFineOra + ":00"), format.parse(oraFine));
            // The fractional hour times 60 gives the leftover minutes: 150 minutes gives 2.5, then
            // 0.5, then 30.
            diffMin = (difference / 60.0) % 1;
            diffMinutes = diffMin * MINUTI;
            // difference / SECONNDI is long division, so the % 1 term is 0 and the hours are the
            // whole quotient: 150 gives 2.
            diffHours = difference / SECONNDI - (difference / SECONNDI % 1);
            min = (int) diffMinutes;
            ora = (int) diffHours;
            mex = ora + " " + ctx.getResources().getString(R.string.x_ore_e) +
                    " " + min + " " + ctx.getResources().getString(R.string.x_minuti);
            // The minute total is narrowed to int for storage in OreStraordinario.
            straordinario = new OreStraordinario(mex, (int) difference);
            Log.i("======= Hours", " :: " + difference + " " + straordinario.getOrarioTestuale());
        } catch (Exception e) {
            Log.i("======= ECCEZZIUNALE", " :: " + e.toString());
        }
        return straordinario;
    }


    static long getTimeInMinutesBetweenTwoDate(Date dataUnoOre, Date dataUnoMinuti, Date dataDueOre, Date dataDueMinuti) {
        // The added hour is common to all four values and cancels in both branches below.
        long dataUnoOreInMillis = dataUnoOre.getTime() + ORA_IN_MILLISECONDI;
        long dataUnoMinutiInMillis = dataUnoMinuti.getTime() + ORA_IN_MILLISECONDI;
        long dataDueOreInMillis = dataDueOre.getTime() + ORA_IN_MILLISECONDI;
        long dataDueMinutiInMillis = dataDueMinuti.getTime() + ORA_IN_MILLISECONDI;
        // Subtracting the hour-only value leaves just the minutes past the hour, in milliseconds.
        dataUnoMinutiInMillis = dataUnoMinutiInMillis - dataUnoOreInMillis;
        dataDueMinutiInMillis = dataDueMinutiInMillis - dataDueOreInMillis;
        long dataInizioInMinuti = dataUnoMinutiInMillis / MILLISECONDI / SECONNDI + dataUnoOreInMillis / MILLISECONDI / SECONNDI;
        long dataFineInMinuti = dataDueMinutiInMillis / MILLISECONDI / SECONNDI + dataDueOreInMillis / MILLISECONDI / SECONNDI;

        long minuti = 0;
        Log.i("mMMAMMDMDM", "Data inizio minuti " + dataInizioInMinuti + "\nData fine minuti  " + dataFineInMinuti);
        // An end earlier than the start is read as crossing midnight: 22:00 to 01:30 gives 1440 -
        // 1320 + 90 = 210 minutes; equal times give 0.
        if (dataFineInMinuti < dataInizioInMinuti) {
            long VENTIQUATTROORE = ORE * MINUTI;
            Log.i("ddddadasffasd", "VENTIQUATTROORE" + VENTIQUATTROORE);
            minuti = VENTIQUATTROORE - dataInizioInMinuti + dataFineInMinuti;
            Log.i("ddddadasffasd", "MINUTI" + minuti + " fine" + dataFineInMinuti);
        } else {
            minuti = dataFineInMinuti - dataInizioInMinuti;
        }
        return minuti;
    }

    public static String getOraInFormatoCorretto(String ora, String minuti) {
        String oraFormale, minutiFormale;
        // Only one-character values are padded: "9" and "5" give "09:05"; longer or empty strings
        // pass through unchanged.
        oraFormale = ora.length() == 1 ? "0" + ora : ora;
        minutiFormale = minuti.length() == 1 ? "0" + minuti : minuti;
        return oraFormale + ":" + minutiFormale;
    }

    /**
     * Scales by 10^places, rounds with Math.round and scales back: round(3.14159, 2) goes 314.159,
     * then 314, then 3.14; negative places throw.
     */
    public static double round(double value, int places) {
        if (places < 0) {
            throw new IllegalArgumentException();
        }
        long factor = (long) Math.pow(10, places);
        long tmp = Math.round(value * factor);
        return (double) tmp / factor;
    }

    public static Typeface setFont(Context ctx) {
        return Typeface.createFromAsset(ctx.getAssets(), "Roboto-Regular.ttf");
    }

    /**
     * Loads the same regular asset as setFont and setFontRegular; each call builds a new Typeface
     * from the app's assets.
     */
    public static Typeface setFontMedium(Context ctx) {
        return Typeface.createFromAsset(ctx.getAssets(), "Roboto-Regular.ttf");
    }

    public static Typeface setFontLight(Context ctx) {
        return Typeface.createFromAsset(ctx.getAssets(), "Roboto-Light.ttf");
    }

    public static Typeface setFontRegular(Context ctx) {
        return Typeface.createFromAsset(ctx.getAssets(), "Roboto-Regular.ttf");
    }

    public static Typeface setFontLightItalic(Context ctx) {
        return Typeface.createFromAsset(ctx.getAssets(), "Roboto-LightItalic.ttf");
    }

    /**
     * Opens a database adapter and hands the export to getAllItemsCvs.
     */
    public static void exportDatabase(Context ctx) {
        DatabaseAdapter database = new DatabaseAdapter(ctx);
        database.open();
        database.getAllItemsCvs(ctx);
    }
}
