/*
 * Shared constants: database name, table and version, column and intent-extra keys, and chart-type
 * selectors.
 */
package com.utility.gamesloveme.straordinario.utility;

public interface Costants {

    String DB_NAME = "db_app_ore_di_straordinario";
    String _TABLE_1 = "ALL_ITEMS";
    int NO_ITEM_SELECTED = -100;
    String _ID = "_id";
    String _ORA_INIZIO = "_ora_inizio";
    String _ORA_FINE = "_ora_fine";
    String _ORARIO_IN_MINUTI = "_orario_in_minuti";
    String _ORARIO_TESTUALE = "_orario_testuale";
    String _DATA_GIORNO = "_data_giorno";
    String _DATA_MESE = "_data_mese";
    String _DATA_ANNO = "_data_anno";
    String _GUADAGNO_GIORNATA = "_guadagno_giornata";
    String _ORA_DEFAULT = "00";
    String IS_MODIFY = "is_modify";
    int DB_VERSION = 1;

    boolean _ADAPTER_MESE = true;
    int _ANNO_CORRENTE = 2016;

    /**
     * The two chart modes, hours and earnings, are told apart by these two values.
     */
    int CHART_TIPO_ORE = 0;
    int CHART_TIPO_GUADAGNO = 1;
}
