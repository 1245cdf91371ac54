/*
 * Ways to state an amount, each with a long label, a short label and the Einheit it is measured
 * in. Only BETRAG is in euros; every other constant is a percentage of some base.
 */
package de.lanrinex.avanti.bav.bwa.model;

public enum HoeheArt {

	BETRAG ("Festbetrag in Höhe von monatlich", "Festbetrag in Höhe von mtl.", Einheit.EURO),
	ANTEIL_GEHALT ("Prozent des Gehalts", "des Gehalts", Einheit.PROZENT),
	/**
	 * The base is itself a share, so the entered percent applies to 4 % of the contribution
	 * ceiling: 50 % means 2 % of that ceiling.
	 */
	ANTEIL_BBG ("Prozent von 4 % der Beitragsbemessungsgrenze", "von 4 % der Beitragsbemessungsgrenze", Einheit.PROZENT),
	ANTEIL_EU ("Prozent des Entgeltumwandlungsbetrages", "vom Betrag der Entgeltumwandlung", Einheit.PROZENT),
	ANTEIL_SV_ERSPARNIS ("Prozent der SV-Ersparnis des Arbeitgebers", "der SV-Ersparnis des Arbeitgebers", Einheit.PROZENT);

	private final String displayString;
	private final String kurzString;
	private final Einheit einheit;

	private HoeheArt(final String displayString, final String kurzString, final Einheit einheit) {
		this.displayString = displayString;
		this.kurzString = kurzString;
		this.einheit = einheit;
	}
	public String getDisplayString() {
		return displayString;
	}
	public Einheit getEinheit() {
		return einheit;
	}
	public String getKurzString() {
		return kurzString;
	}
}
