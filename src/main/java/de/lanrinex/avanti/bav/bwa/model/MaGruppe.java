/*
 * Holds one employee group as five int fields and a name. getDefaultInstance returns a prefilled
 * group, and clone copies a group field by field.
 */
package de.lanrinex.avanti.bav.bwa.model;

public class MaGruppe implements Cloneable {

	private int anzahl;
	private int einkommen;
	private int alter;
	private int zugehoerigkeit;
	private int umwandlungsbetrag;
	private String gruppenname;

	/**
	 * Builds a new object on each call, so callers can edit the returned group without changing
	 * later defaults.
	 */
	public static MaGruppe getDefaultInstance() {
		final MaGruppe defaultGruppe = new MaGruppe();
		defaultGruppe.setAnzahl(10);
		defaultGruppe.setEinkommen(30000);
		defaultGruppe.setAlter(35);
		defaultGruppe.setZugehoerigkeit(5);
		defaultGruppe.setUmwandlungsbetrag(50);
		defaultGruppe.setGruppenname("N.N.");
		return defaultGruppe;
	}

	public int getAnzahl() {
		return anzahl;
	}
	public void setAnzahl(final int anzahl) {
		this.anzahl = anzahl;
	}
	public int getEinkommen() {
		return einkommen;
	}
	public void setEinkommen(final int einkommen) {
		this.einkommen = einkommen;
	}
	public int getAlter() {
		return alter;
	}
	public void setAlter(final int alter) {
		this.alter = alter;
	}
	public int getZugehoerigkeit() {
		return zugehoerigkeit;
	}
	public void setZugehoerigkeit(final int zugehoerigkeit) {
		this.zugehoerigkeit = zugehoerigkeit;
	}
	public int getUmwandlungsbetrag() {
		return umwandlungsbetrag;
	}
	public void setUmwandlungsbetrag(final int umwandlungsbetrag) {
		this.umwandlungsbetrag = umwandlungsbetrag;
	}
	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (final CloneNotSupportedException cnse) {
		}
		return o;
	}
	public String getGruppenname() {
		return gruppenname;
	}
	public void setGruppenname(final String gruppenname) {
		this.gruppenname = gruppenname;
	}


}
