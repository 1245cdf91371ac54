/*
 * Lists the kinds of condition an arrangement can carry, each with a long label, a short label, a
 * tooltip and a unit. Versorgungsmodell builds its condition text from the short label and the
 * unit: the short label goes first for EURO and last for other units. needsSvErsparnis checks for
 * EU_SV_ERSPARNIS.
 */
package de.lanrinex.avanti.bav.bwa.model;

public enum VoraussetzungArt {
    EU_BETRAG(
            "monatliche Entgeltumwandlung in Höhe von mindestens",
            "monatliche Entgeltumwandlung in Höhe von",
            "Der Arbeitnehmer hat mind. eine mtl. Entgeltumwandlung über den folgenden Betrag vereinbart",
            Einheit.EURO),
    EU_ANTEIL_BBG(
            "Ausschöpfung der 4 % der Beitragsbemessungsgrenze durch Entgeltumwandlung von mindestens",
            "von 4 % der BBG durch Entgeltumwandlung ausgeschöpft",
            "Der Arbeitnehmer schöpft im Rahmen der Entgeltumwandlung die 4 % der Beitragsbemessungsgrenze mind. zu folgendem Teil aus",
            Einheit.PROZENT),
    EU_SV_ERSPARNIS(
            "monatliche SV-Ersparnis für den Arbeitgeber von mindestens",
            "monatliche SV-Ersparnis von",
            "Für den Arbeitgeber entsteht auf Grund der Entgeltumwandlung mind. eine mtl. SV-Ersparnis in folgender Höhe",
            Einheit.EURO),
    /**
     * The only value with no unit and an empty tooltip, so code that reads getEinheit() must allow
     * for null here.
     */
    KEINE("keine", "keine", "", null);

    private final String displayString;
    private final String kurzString;
    private final String toolTip;
    private final Einheit einheit;

    private VoraussetzungArt(String displayString, String kurzString, String toolTip, Einheit einheit) {
        this.displayString = displayString;
        this.kurzString = kurzString;
        this.toolTip = toolTip;
        this.einheit = einheit;
    }

    public String getDisplayString() {
        return displayString;
    }

    public Einheit getEinheit() {
        return einheit;
    }

    public String getToolTip() {
        return toolTip;
    }

    public String getKurzString() {
        return kurzString;
    }
}
