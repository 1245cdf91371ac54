/*
 * Restricts a condition to a set of Durchfuehrungswege and holds four texts per value: display,
 * short, long and tooltip. Versorgungsmodell appends the short text after a semicolon to its
 * condition string for every value except KEINE_ANGABE.
 */
package de.lanrinex.avanti.bav.bwa.model;

public enum VoraussetzungDfWeg {
    ALLE(
            "alle Durchführungswege",
            "Dfw: *",
            "alle Durchführungswege",
            "alle Durchführungswege"),
    VERS_FORM(
            "nur versicherungsförmige",
            "Dfw: DV, PK, PF",
            "nur versicherungsförmige Durchführungswege",
            "nur versicherungsförmige Durchführungswege (Direktversicherung, Pensionskasse, Pensionsfonds)"),
    UKASSE(
            "Unterstützungskasse",
            "Dfw: UK",
            "nur Durchführungsweg Unterstützungskasse",
            "nur Durchführungsweg Unterstützungskasse"),
    /**
     * Means no restriction was given; its tooltip is empty, and Versorgungsmodell adds no suffix
     * for it.
     */
    KEINE_ANGABE(
            "k.A.",
            "k.A.",
            "k.A.",
            "");

    private final String displayString;
    private final String kurzString;
    private final String langString;
    private final String toolTip;

    private VoraussetzungDfWeg(String displayString, String kurzString, String langString, String toolTip) {
        this.displayString = displayString;
        this.kurzString = kurzString;
        this.langString = langString;
        this.toolTip = toolTip;
    }

    public String getDisplayString() {
        return displayString;
    }

    public String getKurzString() {
        return kurzString;
    }

    public String getLangString() {
        return langString;
    }

    public String getToolTip() {
        return toolTip;
    }

}
