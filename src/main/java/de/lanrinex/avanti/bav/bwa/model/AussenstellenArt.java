/*
 * Kinds of office a Vermittler can be assigned, each with the German label getDisplay returns for
 * showing it.
 */
package de.lanrinex.avanti.bav.bwa.model;

public enum AussenstellenArt {

	FIRMENBERATER ("Firmenberater"),
	PENSIONSMANAGER ("Zertifizierter Pensionsmanager"),
	VERTRIEB_VORSORGE ("Vertriebsbeauftragter Vorsorge und Vermögen"),
	VERTRIEB_BAV ("Vertriebsbeauftragter bAV und Pensionsmanagement"),
	VERKAUFSLEITUNG ("Verkaufsleitung der WWK"),
	UNTERN_AGENTUR ("Unternehmerische Agentur der WWK"),
	GENERALAGENTUR ("Generalagentur der WWK"),
	VERS_AGENTUR ("Versicherungsagentur der WWK"),
	ZENTRALE ("Zentraldirektion der WWK"),
	/**
	 * LEER's label is a single space, so choosing it shows a blank entry rather than no text.
	 */
	LEER (" ");

	private final String display;

	private AussenstellenArt(final String display) {
		this.display = display;
	}
	public String getDisplay() {
		return display;
	}
}
