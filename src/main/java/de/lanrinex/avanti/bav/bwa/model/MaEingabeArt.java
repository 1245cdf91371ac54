/*
 * Employee input mode, GRUPPE or LISTE, each with a command string that getInstance maps back to
 * its constant.
 */
package de.lanrinex.avanti.bav.bwa.model;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public enum MaEingabeArt {

	GRUPPE("GRUPPE"),
	LISTE("LISTE");

	private static final Logger log = LogManager.getLogger(MaEingabeArt.class);

	private final String command;

	/**
	 * Exact match only. Any other string is logged and thrown as IllegalArgumentException, and
	 * null throws NullPointerException.
	 */
	public static MaEingabeArt getInstance(final String command) {
		if (command.equals(GRUPPE.getCommand())) {
			return GRUPPE;
		} else if (command.equals(LISTE.getCommand())) {
			return LISTE;
		}
		final String message = "Ungueltige Auswahl fuer MaEingabeArt!: " + command;
		log.error(message);
		throw new IllegalArgumentException(message);
	}

	private MaEingabeArt(final String command) {
		this.command = command;
	}

	public String getCommand() {
		return command;
	}
}
