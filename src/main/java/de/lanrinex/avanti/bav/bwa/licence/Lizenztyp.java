/*
 * Licence types, each with the text getDisplayString returns; LicenceChecker and Lizenz choose
 * among them.
 */
package de.lanrinex.avanti.bav.bwa.licence;

public enum Lizenztyp {

	EU ("EU/AGZ"),
	EU_AG ("EU/AGZ oder AGFin"),
	BOTH ("EU/AGZ und AGFin"),
	PF ("EU/AGZ und AGFin und PF");

	private final String displayString;

	private Lizenztyp(final String displayString) {
		this.displayString = displayString;
	}

	public String getDisplayString() {
		return displayString;
	}
}
