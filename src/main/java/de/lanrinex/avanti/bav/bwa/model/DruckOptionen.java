/*
 * Holds a Vermittler's print settings: whether to hide the logo, whether to use subdued colours,
 * and the colours for table headings and side-group headings. It is Serializable, as is
 * Vermittler, which keeps it in a field.
 */
package de.lanrinex.avanti.bav.bwa.model;

import de.lanrinex.avanti.bav.bwa.printing.PrintingConstants;

import java.awt.Color;
import java.io.Serializable;

public class DruckOptionen implements Serializable {

	private static final long serialVersionUID = -5426456030945416640L;
	private boolean dontShowWWKLogo;
	private boolean useOfDecentColours;
	private Color tableHeading;
	private Color sidegroupHeading;

	/**
	 * Leaves both flags false and both colours null.
	 */
	public DruckOptionen() {
	}
	/**
	 * The argument's value is never read; passing any String selects this constructor, which sets
	 * the default PrintingConstants colours, as Vermittler.setDruckoptionen() does with "init".
	 */
	public DruckOptionen(final String init) {
		dontShowWWKLogo = false;
		useOfDecentColours = false;
		tableHeading = PrintingConstants.STANDARD_HELLGRUEN;
		sidegroupHeading = PrintingConstants.STANDARD_ORANGE;
	}

	public boolean isDontShowWWKLogo() {
		return dontShowWWKLogo;
	}
	public void setDontShowWWKLogo(final boolean dontShowWWKLogo) {
		this.dontShowWWKLogo = dontShowWWKLogo;
	}
	public boolean isUseOfDecentColours() {
		return useOfDecentColours;
	}
	public void setUseOfDecentColours(final boolean useOfDecentColours) {
		this.useOfDecentColours = useOfDecentColours;
	}
	public Color getTableHeading() {
		return tableHeading;
	}
	public void setTableHeading(final Color tableHeading) {
		this.tableHeading = tableHeading;
	}
	public Color getSidegroupHeading() {
		return sidegroupHeading;
	}
	public void setSidegroupHeading(final Color sidegroupHeading) {
		this.sidegroupHeading = sidegroupHeading;
	}
}
