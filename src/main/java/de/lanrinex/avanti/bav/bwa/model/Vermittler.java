package de.lanrinex.avanti.bav.bwa.model;

import java.io.Serializable;

/**
 * Intermediary whose details and licence go with the evaluation. Lizenz and DruckOptionen are
 * Serializable and AussenstellenArt is an enum, so the whole object serializes, but the licence
 * key is not kept.
 */
public class Vermittler implements Serializable {

	static final long serialVersionUID = -8004328769988381296L;
	private String nachname;
	private String vorname;
	private String titel;
	private String strasse;
	private String plz;
	private String ort;
	private String telefon;
	/**
	 * The area code is kept apart from the number, here and for fax.
	 */
	private String telVorwahl;
	private String fax;
	private String faxVorwahl;
	private String email;
	private String astnr;
	private String vermittlernr;
	/**
	 * Stays null until set, and may be set to null, since Lizenz.getLizenz returns null for an
	 * unrecognised key.
	 */
	private Lizenz lizenz;
	private AussenstellenArt astArt;
	/**
	 * Null until one of the two setDruckoptionen methods is called.
	 */
	private DruckOptionen druckoptionen;


	/**
	 * @return the nachname
	 */
	public String getNachname() {
		return nachname;
	}
	/**
	 * @param nachname the nachname to set
	 */
	public void setNachname(final String nachname) {
		this.nachname = nachname;
	}
	/**
	 * @return the titel
	 */
	public String getTitel() {
		return titel;
	}
	/**
	 * @param titel the titel to set
	 */
	public void setTitel(final String titel) {
		this.titel = titel;
	}
	/**
	 * @return the strasse
	 */
	public String getStrasse() {
		return strasse;
	}
	/**
	 * @param strasse the strasse to set
	 */
	public void setStrasse(final String strasse) {
		this.strasse = strasse;
	}
	/**
	 * @return the plz
	 */
	public String getPlz() {
		return plz;
	}
	/**
	 * @param plz the plz to set
	 */
	public void setPlz(final String plz) {
		this.plz = plz;
	}
	/**
	 * @return the ort
	 */
	public String getOrt() {
		return ort;
	}
	/**
	 * @param ort the ort to set
	 */
	public void setOrt(final String ort) {
		this.ort = ort;
	}
	/**
	 * @return the telefon
	 */
	public String getTelefon() {
		return telefon;
	}
	/**
	 * @param telefon the telefon to set
	 */
	public void setTelefon(final String telefon) {
		this.telefon = telefon;
	}
	/**
	 * @return the druckoptionen
	 */
	public DruckOptionen getDruckoptionen() {
		return druckoptionen;
	}
	/**
	 * @param druckoptionen the druckoptionen to set
	 */
	public void setDruckoptionen(final DruckOptionen druckoptionen) {
		this.druckoptionen = druckoptionen;
	}
	/**
	 * Replaces any current options with the defaults from the DruckOptionen String constructor.
	 */
	public void setDruckoptionen() {
		druckoptionen = new DruckOptionen("init");
	}
	/**
	 * @return the telVorwahl
	 */
	public String getTelVorwahl() {
		return telVorwahl;
	}
	/**
	 * @param telVorwahl the telVorwahl to set
	 */
	public void setTelVorwahl(final String telVorwahl) {
		this.telVorwahl = telVorwahl;
	}
	/**
	 * @return the fax
	 */
	public String getFax() {
		return fax;
	}
	/**
	 * @param fax the fax to set
	 */
	public void setFax(final String fax) {
		this.fax = fax;
	}
	/**
	 * @return the faxVorwahl
	 */
	public String getFaxVorwahl() {
		return faxVorwahl;
	}
	/**
	 * @param faxVorwahl the faxVorwahl to set
	 */
	public void setFaxVorwahl(final String faxVorwahl) {
		this.faxVorwahl = faxVorwahl;
	}
	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}
	/**
	 * @param email the email to set
	 */
	public void setEmail(final String email) {
		this.email = email;
	}
	/**
	 * @return the astnr
	 */
	public String getAstnr() {
		return astnr;
	}
	/**
	 * @param astnr the astnr to set
	 */
	public void setAstnr(final String astnr) {
		this.astnr = astnr;
	}
	/**
	 * @return the vermittlernr
	 */
	public String getVermittlernr() {
		return vermittlernr;
	}
	/**
	 * @param vermittlernr the vermittlernr to set
	 */
	public void setVermittlernr(final String vermittlernr) {
		this.vermittlernr = vermittlernr;
	}
	/**
	 * @return the Lizenz
	 */
	public Lizenz getLizenz() {
		return lizenz;
	}
	/**
	 * @param lizenz the lizenz to set
	 */
	public void setLizenz(final Lizenz lizenz) {
		this.lizenz = lizenz;
	}

	/**
	 * @return astArt
	 */
	public AussenstellenArt getAstArt() {
		return astArt;
	}
	/**
	 * @param astArt the astArt to set
	 */
	public void setAstArt(final AussenstellenArt astArt) {
		this.astArt = astArt;
	}
	/**
	 * @return the vorname
	 */
	public String getVorname() {
		return vorname;
	}
	/**
	 * @param vorname the vorname to set
	 */
	public void setVorname(final String vorname) {
		this.vorname = vorname;
	}
}
