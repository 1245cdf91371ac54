/*
 * Plain holder for a company's name, street, postal code and town, with a getter and setter per
 * field; the company dialog fills it on OK and the header shows it.
 */
package de.lanrinex.avanti.bav.bwa.model;

/**
 * Company for which the evaluation is made.
 */
public class Firma {

	private String name;
	private String strasse;
	/**
	 * The postal code is kept as text, so leading zeros survive.
	 */
	private String plz;
	private String ort;

	public String getName() {
		return name;
	}
	public void setName(final String name) {
		this.name = name;
	}
	public String getStrasse() {
		return strasse;
	}
	public void setStrasse(final String strasse) {
		this.strasse = strasse;
	}
	public String getPlz() {
		return plz;
	}
	public void setPlz(final String plz) {
		this.plz = plz;
	}
	public String getOrt() {
		return ort;
	}
	public void setOrt(final String ort) {
		this.ort = ort;
	}
}
