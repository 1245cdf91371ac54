/*
 * Unit of an amount, with its symbol: EUR for euros or % for percent.
 */
package de.lanrinex.avanti.bav.bwa.model;

public enum Einheit {

	EURO ("EUR"),
	PROZENT ("%");

	private final String displayString;

	private Einheit(final String displayString) {
		this.displayString = displayString;
	}
	public String getDisplayString() {
		return displayString;
	}
}
