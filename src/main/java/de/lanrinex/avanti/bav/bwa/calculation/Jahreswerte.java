/*
 * Holds one year's figures as a plain mutable record: a caller computes each number and stores it
 * through its setter, and the getter hands the same value back. No method here derives, checks or
 * rounds anything, so every summe and Kumul field reflects only what was last set, and a field
 * that was never set reads as 0 or 0.0. A record holds no link to any other year, so anything
 * built across several years has to be computed outside and stored here.
 */
package de.lanrinex.avanti.bav.bwa.calculation;

public class Jahreswerte {

    /**
     * 0 until setJahr is called; any int is accepted.
     */
    private int jahr;

    /**
     * Kept apart from jahr; neither is computed from the other, so the caller has to keep both in
     * step.
     */
    private int jahrIndex;

    /**
     * Stored as given; no setter compares the agZuschuss fields or summeAgZuschuss with it, so any
     * limit must be applied before those values are set.
     */
    private double maxAgZuschuss;

    private double jahresgehalt;

    /**
     * The beitragEu, agZuschuss and versorgungslohn groups each have the same four suffixes Dv,
     * Pk, Uk and Pf, and each group has its own summe field below.
     */
    private double beitragEuDv;

    private double beitragEuPk;

    private double beitragEuUk;

    private double beitragEuPf;

    private double agZuschussDv;

    private double agZuschussPk;

    private double agZuschussUk;

    private double agZuschussPf;

    private double versorgungslohnDv;

    private double versorgungslohnPk;

    private double versorgungslohnUk;

    private double versorgungslohnPf;

    /**
     * Not recalculated when a beitragEu field changes: after setBeitragEuDv(100) and
     * setBeitragEuPk(50) this still reads 0.0 until setSummeBeitragEu(150) is called.
     */
    private double summeBeitragEu;

    /**
     * Likewise independent of the four agZuschuss fields; it has to be set again whenever one of
     * them changes.
     */
    private double summeAgZuschuss;

    /**
     * Likewise independent of the four versorgungslohn fields.
     */
    private double summeVersorgungslohn;

    /**
     * svErsparnisEu, svErsparnisAg and svErsparnis are three separate values; setting either of
     * the first two leaves svErsparnis unchanged.
     */
    private double svErsparnisEu;

    private double svErsparnisAg;

    /**
     * Kept apart from kapitalUkasseUnverfallbar; the class holds no total of the two.
     */
    private double kapitalUkasseVerfallbar;

    private double kapitalUkasseUnverfallbar;

    /**
     * Not derived from beitragPsvUkasse or beitragPsvPf; each of the three holds only what its own
     * setter received.
     */
    private double beitragPsv;

    private double beitragPsvUkasse;

    private double beitragPsvPf;

    private double verwaltungUkasse;

    /**
     * Set independently of every other field; nothing here combines contributions, subsidies or
     * savings into it.
     */
    private double auswirkung;

    /**
     * Not updated by setAuswirkung; for two years with auswirkung 100 and 50, the caller would set
     * this to 100 on the first record and 150 on the second if it wants a running figure.
     */
    private double auswirkungKumul;

    /**
     * No method here reads auswirkungKumul to produce this value or applies any rate to it.
     */
    private double auswirkungKumulZins;

    /**
     * Not updated by setSummeAgZuschuss.
     */
    private double summeAgZuschussKumul;

    private double svErsparnis;

    /**
     * Not updated by setSvErsparnis.
     */
    private double svErsparnisKumul;

    /**
     * Not updated by setVerwaltungUkasse.
     */
    private double verwaltungUkasseKumul;

    /**
     * Not updated by setBeitragPsv or the other Psv setters.
     */
    private double beitragPsvKumul;

    /**
     * Getters and setters have no side effects and accept any double, including negative, NaN or
     * infinite values; a NaN stored here makes any later arithmetic on it NaN as well.
     */
    public double getSvErsparnis() {
        return svErsparnis;
    }

    public void setSvErsparnis(double svErsparnis) {
        this.svErsparnis = svErsparnis;
    }

    public double getSvErsparnisKumul() {
        return svErsparnisKumul;
    }

    public void setSvErsparnisKumul(double svErsparnisKumul) {
        this.svErsparnisKumul = svErsparnisKumul;
    }

    public int getJahr() {
        return jahr;
    }

    public void setJahr(int jahr) {
        this.jahr = jahr;
    }

    public double getMaxAgZuschuss() {
        return maxAgZuschuss;
    }

    public void setMaxAgZuschuss(double maxAgZuschuss) {
        this.maxAgZuschuss = maxAgZuschuss;
    }

    public double getJahresgehalt() {
        return jahresgehalt;
    }

    public void setJahresgehalt(double jahresgehalt) {
        this.jahresgehalt = jahresgehalt;
    }

    public double getBeitragEuDv() {
        return beitragEuDv;
    }

    public void setBeitragEuDv(double beitragEuDv) {
        this.beitragEuDv = beitragEuDv;
    }

    public double getBeitragEuPk() {
        return beitragEuPk;
    }

    public void setBeitragEuPk(double beitragEuPk) {
        this.beitragEuPk = beitragEuPk;
    }

    public double getBeitragEuUk() {
        return beitragEuUk;
    }

    public void setBeitragEuUk(double beitragEuUk) {
        this.beitragEuUk = beitragEuUk;
    }

    public double getBeitragEuPf() {
        return beitragEuPf;
    }

    public void setBeitragEuPf(double beitragEuPf) {
        this.beitragEuPf = beitragEuPf;
    }

    public double getSummeBeitragEu() {
        return summeBeitragEu;
    }

    public void setSummeBeitragEu(double summeBeitragEu) {
        this.summeBeitragEu = summeBeitragEu;
    }

    public int getJahrIndex() {
        return jahrIndex;
    }

    /**
     * No range check; nothing here checks that it matches jahr.
     */
    public void setJahrIndex(int jahrIndex) {
        this.jahrIndex = jahrIndex;
    }

    public double getSvErsparnisEu() {
        return svErsparnisEu;
    }

    public void setSvErsparnisEu(double svErsparnisEu) {
        this.svErsparnisEu = svErsparnisEu;
    }

    public double getAgZuschussDv() {
        return agZuschussDv;
    }

    public void setAgZuschussDv(double agZuschussDv) {
        this.agZuschussDv = agZuschussDv;
    }

    public double getAgZuschussPk() {
        return agZuschussPk;
    }

    public void setAgZuschussPk(double agZuschussPk) {
        this.agZuschussPk = agZuschussPk;
    }

    public double getAgZuschussUk() {
        return agZuschussUk;
    }

    public void setAgZuschussUk(double agZuschussUk) {
        this.agZuschussUk = agZuschussUk;
    }

    public double getAgZuschussPf() {
        return agZuschussPf;
    }

    public void setAgZuschussPf(double agZuschussPf) {
        this.agZuschussPf = agZuschussPf;
    }

    public double getVersorgungslohnDv() {
        return versorgungslohnDv;
    }

    public void setVersorgungslohnDv(double versorgungslohnDv) {
        this.versorgungslohnDv = versorgungslohnDv;
    }

    public double getVersorgungslohnPk() {
        return versorgungslohnPk;
    }

    public void setVersorgungslohnPk(double versorgungslohnPk) {
        this.versorgungslohnPk = versorgungslohnPk;
    }

    public double getVersorgungslohnUk() {
        return versorgungslohnUk;
    }

    public void setVersorgungslohnUk(double versorgungslohnUk) {
        this.versorgungslohnUk = versorgungslohnUk;
    }

    public double getVersorgungslohnPf() {
        return versorgungslohnPf;
    }

    public void setVersorgungslohnPf(double versorgungslohnPf) {
        this.versorgungslohnPf = versorgungslohnPf;
    }

    public double getSvErsparnisAg() {
        return svErsparnisAg;
    }

    public void setSvErsparnisAg(double svErsparnisAg) {
        this.svErsparnisAg = svErsparnisAg;
    }

    public double getSummeAgZuschuss() {
        return summeAgZuschuss;
    }

    public void setSummeAgZuschuss(double summeAgZuschuss) {
        this.summeAgZuschuss = summeAgZuschuss;
    }

    public double getSummeVersorgungslohn() {
        return summeVersorgungslohn;
    }

    public void setSummeVersorgungslohn(double summeVersorgungslohn) {
        this.summeVersorgungslohn = summeVersorgungslohn;
    }

    public double getVerwaltungUkasse() {
        return verwaltungUkasse;
    }

    public void setVerwaltungUkasse(double verwaltungUkasse) {
        this.verwaltungUkasse = verwaltungUkasse;
    }

    public double getBeitragPsv() {
        return beitragPsv;
    }

    public void setBeitragPsv(double beitragPsv) {
        this.beitragPsv = beitragPsv;
    }

    public double getAuswirkung() {
        return auswirkung;
    }

    public void setAuswirkung(double auswirkung) {
        this.auswirkung = auswirkung;
    }

    public double getAuswirkungKumul() {
        return auswirkungKumul;
    }

    public void setAuswirkungKumul(double auswirkungKumul) {
        this.auswirkungKumul = auswirkungKumul;
    }

    public double getAuswirkungKumulZins() {
        return auswirkungKumulZins;
    }

    public void setAuswirkungKumulZins(double auswirkungKumulZins) {
        this.auswirkungKumulZins = auswirkungKumulZins;
    }

    public double getSummeAgZuschussKumul() {
        return summeAgZuschussKumul;
    }

    public void setSummeAgZuschussKumul(double summeAgZuschussKumul) {
        this.summeAgZuschussKumul = summeAgZuschussKumul;
    }

    public double getVerwaltungUkasseKumul() {
        return verwaltungUkasseKumul;
    }

    public void setVerwaltungUkasseKumul(double verwaltungUkasseKumul) {
        this.verwaltungUkasseKumul = verwaltungUkasseKumul;
    }

    public double getBeitragPsvKumul() {
        return beitragPsvKumul;
    }

    public void setBeitragPsvKumul(double beitragPsvKumul) {
        this.beitragPsvKumul = beitragPsvKumul;
    }

    public double getBeitragPsvUkasse() {
        return beitragPsvUkasse;
    }

    public void setBeitragPsvUkasse(double beitragPsvUkasse) {
        this.beitragPsvUkasse = beitragPsvUkasse;
    }

    public double getBeitragPsvPf() {
        return beitragPsvPf;
    }

    public void setBeitragPsvPf(double beitragPsvPf) {
        this.beitragPsvPf = beitragPsvPf;
    }

    public double getKapitalUkasseVerfallbar() {
        return kapitalUkasseVerfallbar;
    }

    public void setKapitalUkasseVerfallbar(double kapitalUkasseVerfallbar) {
        this.kapitalUkasseVerfallbar = kapitalUkasseVerfallbar;
    }

    /**
     * Returns the stored value only; it is not reduced by kapitalUkasseVerfallbar.
     */
    public double getKapitalUkasseUnverfallbar() {
        return kapitalUkasseUnverfallbar;
    }

    public void setKapitalUkasseUnverfallbar(double kapitalUkasseUnverfallbar) {
        this.kapitalUkasseUnverfallbar = kapitalUkasseUnverfallbar;
    }

}
