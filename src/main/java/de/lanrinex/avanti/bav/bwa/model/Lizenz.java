/*
 * Builds a licence from a key. The private constructor asks LicenceChecker for the type, and for a
 * known type it sets an expiry date and three permission flags. getLizenz is the only way to
 * create one and returns null for an unknown key, so callers get either null or a fully set
 * instance. The key is transient, so after deserialization it is null while the type, date and
 * flags are kept.
 */
package de.lanrinex.avanti.bav.bwa.model;

import de.lanrinex.avanti.bav.bwa.licence.LicenceChecker;
import de.lanrinex.avanti.bav.bwa.licence.Lizenztyp;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class Lizenz implements Serializable {

	/**
	 * log4J-Logger für diese Klasse
	 */
	private static final Logger log = LogManager.getLogger(Lizenz.class);

	/* *** Fields instance ***************************************************/
	private final transient String key;
	private Lizenztyp lizenztyp;
	private Date gueltigBis;
	private boolean agEnabled;
	private boolean beideEnabled;
	private boolean pfEnabled;
	private static final long serialVersionUID = 2228811354448762062L;

	/* *** Constructor *******************************************************/
	/**
	 * Konstruktor; erstellt aus dem übergebenen Schluessel
	 * eine Objektinstanz dieser Klasse.
	 * @param key Lizenzschlüssel
	 */
	private Lizenz(final String key) {
		this.key = key;
		setPermissions();
	}

	public static Lizenz getLizenz(final String key) {
		final Lizenz lizenz = new Lizenz(key);
		if (lizenz.getLizenztyp() == null) {
			return null;
		}
		return lizenz;
	}

	/* *** Methods ********************************************************************/
	/**
	 * Prüft gegen den vorhandenen Lizenzschlüssel,
	 * welche Berechtigungen für diese Objektinstanz bestehen.
	 */
	private void setPermissions() {
		lizenztyp = LicenceChecker.getTypFromKey(key);
		if (lizenztyp == null) {
			log.error("Lizenzschluessel ungueltig!");
			return;
		}
		// Reached only for a known type, so an invalid key leaves gueltigBis null as well.
		updateGueltigBis();

		// Each type enables a superset of the one before: EU enables none, EU_AG enables ag, BOTH
		// adds beide, and PF enables all three.
		switch (lizenztyp) {
			case BOTH:
				agEnabled = true;
				beideEnabled = true;
				pfEnabled = false;
				break;
			case EU:
				agEnabled = false;
				beideEnabled = false;
				pfEnabled = false;
				break;
			case EU_AG:
				agEnabled = true;
				beideEnabled = false;
				pfEnabled = false;
				break;
			case PF:
				agEnabled = true;
				beideEnabled = true;
				pfEnabled = true;
				break;
			default:
				throw new IllegalArgumentException("UngÃ¼ltiger Lizenztyp!");
		}
	}

	/**
	 * Sets gueltigBis to the last day of a fixed year. Only year, month and day are set, so the
	 * Calendar keeps the current time of day. Calling it again gives the same day.
	 */
	public void updateGueltigBis() {
		final Calendar cal = Calendar.getInstance();
		final int year = 2026;
		cal.set(year, Calendar.DECEMBER, 31);
		gueltigBis = cal.getTime();
	}


	/* *** Getter ********************************************************************/
	public Lizenztyp getLizenztyp() {
		return lizenztyp;
	}
	public Date getGueltigBis() {
		return gueltigBis;
	}
	public boolean isAgEnabled() {
		return agEnabled;
	}
	public boolean isBeideEnabled() {
		return beideEnabled;
	}
	public boolean isPfEnabled() {
		return pfEnabled;
	}
}
