/*
 * The four routes of the pension scheme, each with the full German name that getDisplayString
 * returns.
 */
package de.lanrinex.avanti.bav.bwa.model;

public enum Durchfuehrungsweg {
	DV ("Direktversicherung"),
	PK ("Pensionskasse"),
	UK ("rückgedeckte Unterstützungskasse"),
	PF ("Pensionsfonds");

	private final String displayString;

	private Durchfuehrungsweg(final String displayString) {
		this.displayString = displayString;
	}
	public String getDisplayString() {
		return displayString;
	}
}
