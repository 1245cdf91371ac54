/*
 * Stores a condition (a VoraussetzungArt with an int value), a level (a HoeheArt with an int
 * value), a Durchfuehrungsweg, a maximum and a group string, and turns them into display text. The
 * kind is fixed at construction, and every other field is set through setters. The text methods
 * dereference voraussetzungArt, hoeheArt and voraussetzungDfWeg, so these must be set before
 * formatting. The unit of each enum value decides the word order of the text.
 */
package de.lanrinex.avanti.bav.bwa.model;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class Versorgungsmodell implements Cloneable {

    public enum VersorgungArt {
        ENTGELT, AGFIN
    };

    /**
     * Fixed at construction and carried over unchanged by clone.
     */
    private final VersorgungArt art;
    private VoraussetzungArt voraussetzungArt;
    private int voraussetzungWert;
    private HoeheArt hoeheArt;
    private int hoeheWert;
    private Durchfuehrungsweg durchfuehrungsweg;
    /**
     * Read as a monthly amount, since getMaximumPerYearAsString multiplies it by 12; zero or
     * negative means no maximum is shown.
     */
    private double maximumWert;
    private VoraussetzungDfWeg voraussetzungDfWeg;
    private String zulaessigFuerGruppe;

    public Versorgungsmodell(VersorgungArt art) {
        super();
        this.art = art;
    }

    /**
     * Euro conditions put the short text first and other units put the number first. For example,
     * EU_ANTEIL_BBG with 80 gives 80, then the unit text, then "von 4 % der BBG durch
     * Entgeltumwandlung ausgeschöpft".
     */
    public String getVoraussetzungAsString() {
        // Uses the default locale's integer format, so thousands separators follow it (1500 prints
        // as 1.500 under a German locale).
        NumberFormat f = NumberFormat.getIntegerInstance();

        String s;
        if (voraussetzungArt.getEinheit().equals(Einheit.EURO)) {
            s = voraussetzungArt.getKurzString()
                    + " "
                    + f.format(voraussetzungWert)
                    + " "
                    + voraussetzungArt.getEinheit().getDisplayString();
        } else {
            s = f.format(voraussetzungWert) + " "
                    + voraussetzungArt.getEinheit().getDisplayString() + " "
                    + voraussetzungArt.getKurzString();
        }

        // Only KEINE_ANGABE suppresses the suffix; VERS_FORM, for example, appends "; Dfw: DV, PK,
        // PF".
        if (voraussetzungDfWeg != VoraussetzungDfWeg.KEINE_ANGABE) {
            s += "; " + voraussetzungDfWeg.getKurzString();
        }
        return s;
    }

    public String getHoeheAsString() {
        NumberFormat f = NumberFormat.getIntegerInstance();

        // Same ordering rule as the condition text, driven by the unit of hoeheArt.
        if (hoeheArt.getEinheit().equals(Einheit.EURO)) {
            return hoeheArt.getKurzString() + " " + f.format(hoeheWert) + " "
                    + hoeheArt.getEinheit().getDisplayString();
        }
        return f.format(hoeheWert) + " "
                + hoeheArt.getEinheit().getDisplayString() + " "
                + hoeheArt.getKurzString();
    }

    /**
     * Monthly maximum, printed without a unit.
     */
    public String getMaximumAsString() {
        return getMaximumAsStringInternal(maximumWert, false);
    }

    /**
     * Example: a maximumWert of 150.5 gives 1806.0, printed with the euro unit text.
     */
    public String getMaximumPerYearAsString() {
        return getMaximumAsStringInternal(maximumWert * 12, true);
    }

    private String getMaximumAsStringInternal(double wert, boolean mitEinheit) {
        if (wert > 0) {
            // The pattern keeps the default locale's separators, so 1806 becomes 1.806,00 under a
            // German locale and 1,806.00 under an English one.
            DecimalFormat f = (DecimalFormat) DecimalFormat.getInstance();
            f.applyPattern("#,##0.00");

            String valueText = f.format(wert);
            if (mitEinheit) {
                valueText += " " + Einheit.EURO.getDisplayString();
            }

            return valueText;
        } else {
            // A non-positive value prints nothing for BETRAG and "---" for any other hoeheArt,
            // null included.
            return hoeheArt == HoeheArt.BETRAG ? "" : "---";
        }

    }

    /**
     * Returns false when there is no condition, and otherwise true when either the condition or
     * the level refers to the SV saving. The || skips hoeheArt when the condition already matches,
     * so hoeheArt is read only in the other case.
     */
    public boolean needsSvErsparnis() {
        if (voraussetzungArt == null)
            return false;

        return voraussetzungArt.equals(VoraussetzungArt.EU_SV_ERSPARNIS)
                || hoeheArt.equals(HoeheArt.ANTEIL_SV_ERSPARNIS);

    }

    @Override
    public Object clone() {
        // Object.clone copies every field, the final art included, without running the
        // constructor.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            // should never hit here
        }
        return o;
    }

    public VoraussetzungArt getVoraussetzungArt() {
        return voraussetzungArt;
    }

    public void setVoraussetzungArt(VoraussetzungArt voraussetzungArt) {
        this.voraussetzungArt = voraussetzungArt;
    }

    public int getVoraussetzungWert() {
        return voraussetzungWert;
    }

    public void setVoraussetzungWert(int voraussetzungWert) {
        this.voraussetzungWert = voraussetzungWert;
    }

    public HoeheArt getHoeheArt() {
        return hoeheArt;
    }

    public void setHoeheArt(HoeheArt hoeheArt) {
        this.hoeheArt = hoeheArt;
    }

    public int getHoeheWert() {
        return hoeheWert;
    }

    public void setHoeheWert(int hoeheWert) {
        this.hoeheWert = hoeheWert;
    }

    public Durchfuehrungsweg getDurchfuehrungsweg() {
        return durchfuehrungsweg;
    }

    public void setDurchfuehrungsweg(Durchfuehrungsweg durchfuehrungsweg) {
        this.durchfuehrungsweg = durchfuehrungsweg;
    }

    public VersorgungArt getArt() {
        return art;
    }

    public double getMaximumWert() {
        return maximumWert;
    }

    public void setMaximumWert(double maximumWert) {
        this.maximumWert = maximumWert;
    }

    public VoraussetzungDfWeg getVoraussetzungDfWeg() {
        return voraussetzungDfWeg;
    }

    public void setVoraussetzungDfWeg(VoraussetzungDfWeg voraussetzungDfWeg) {
        this.voraussetzungDfWeg = voraussetzungDfWeg;
    }

    public String getZulaessigFuerGruppe() {
        return zulaessigFuerGruppe;
    }

    public void setZulaessigFuerGruppe(String zulaessigFuerGruppe) {
        this.zulaessigFuerGruppe = zulaessigFuerGruppe;
    }

}
