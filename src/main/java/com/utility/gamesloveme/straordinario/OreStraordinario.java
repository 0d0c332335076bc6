/*
 * Holds one overtime record with a plain getter and setter for each field: the date, the start and
 * end time text, the worked time as text and in minutes, the amount earned and the database id.
 * Constructors fill fields only through the setters, so nothing is checked or derived here. The
 * two-argument form carries only the duration. The eight-argument form leaves id at 0 for a new
 * record, and the nine-argument form also sets the id.
 */
package com.utility.gamesloveme.straordinario;

/**
 * Classe rappresentante le ore di straordinario fatte, contiene i metodi per ottenere l'orario
 * totale, l'orario in modo testuale e metodi setter e getter per il db.
 */
public class OreStraordinario
{
    private String orarioTestuale;
    private int id;
    /**
     * Whole minutes worked; the activity multiplies it by the per-minute rate to get
     * guadagnoGiornata and divides by it to recover the hourly rate.
     */
    private int orarioInMinuti;
    /**
     * Kept as text; when editing, the activity splits it at ':' into hour and minute.
     */
    private String oraInizio;
    private String oraFine;
    /**
     * A boxed Double, so it can hold null; the activity unboxes it in arithmetic.
     */
    private Double guadagnoGiornata;
    private int dataGiorno;
    /**
     * The activity writes this 1-based, with January as 1.
     */
    private int dataMese;
    private int dataAnno;

    /**
     * Only the duration is set; date, times and id keep their defaults, and guadagnoGiornata stays
     * null.
     */
    public OreStraordinario(String orarioTestuale, int orarioInMinuti) {
        setOrarioTestuale(orarioTestuale);
        setOrarioInMinuti(orarioInMinuti);
    }

    public OreStraordinario(int dataGiorno, int dataMese, int dataAnno, String oraInizio, String oraFine, String orarioTestuale,int orarioInMinuti, Double guadagnoGiornata) {
        setOraInizio(oraInizio);
        setOraFine(oraFine);
        setDataGiorno(dataGiorno);
        setDataMese(dataMese);
        setDataAnno(dataAnno);
        setOrarioTestuale(orarioTestuale);
        setOrarioInMinuti(orarioInMinuti);
        setGuadagnoGiornata(guadagnoGiornata);
    }

    public OreStraordinario(int id, int dataGiorno, int dataMese, int dataAnno, String oraInizio, String oraFine, String orarioTestuale,int orarioInMinuti, Double guadagnoGiornata) {
        setOraInizio(oraInizio);
        setOraFine(oraFine);
        setDataGiorno(dataGiorno);
        setDataMese(dataMese);
        setDataAnno(dataAnno);
        setOrarioTestuale(orarioTestuale);
        setOrarioInMinuti(orarioInMinuti);
        setGuadagnoGiornata(guadagnoGiornata);
        setId(id);
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrarioTestuale() {
        return orarioTestuale;
    }

    public void setOrarioTestuale(String orarioTestuale) {
        this.orarioTestuale = orarioTestuale;
    }

    public int getOrarioInMinuti() {
        return orarioInMinuti;
    }

    public void setOrarioInMinuti(int orarioInMinuti) {
        this.orarioInMinuti = orarioInMinuti;
    }

    public String getOraInizio() {
        return oraInizio;
    }

    public void setOraInizio(String oraInizio) {
        this.oraInizio = oraInizio;
    }

    public String getOraFine() {
        return oraFine;
    }

    public void setOraFine(String oraFine) {
        this.oraFine = oraFine;
    }

    public int getDataGiorno() {
        return dataGiorno;
    }

    public void setDataGiorno(int dataGiorno) {
        this.dataGiorno = dataGiorno;
    }

    public int getDataMese() {
        return dataMese;
    }

    public void setDataMese(int dataMese) {
        this.dataMese = dataMese;
    }

    public int getDataAnno() {
        return dataAnno;
    }

    public void setDataAnno(int dataAnno) {
        this.dataAnno = dataAnno;
    }

    public Double getGuadagnoGiornata() {
        return guadagnoGiornata;
    }

    public void setGuadagnoGiornata(Double guadagnoGiornata) {
        this.guadagnoGiornata = guadagnoGiornata;
    }

}
