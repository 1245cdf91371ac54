/*
 * Financing choice, each constant with a command string; getInstance maps such a string back to
 * its constant.
 */
package de.lanrinex.avanti.bav.bwa.model;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public enum FinanzierungArt {

	ENTGELT("ENTGELT"),
	AGFIN("AGFIN"),
	BEIDES("BEIDES");

	private static final Logger log = LogManager.getLogger(FinanzierungArt.class);

	private final String command;

	/**
	 * Matches exactly and case-sensitively. An unknown string is logged and thrown as
	 * IllegalArgumentException, and a null command throws NullPointerException at the first
	 * equals.
	 */
	public static FinanzierungArt getInstance(final String command) {
		if (command.equals(ENTGELT.getCommand())) {
			return ENTGELT;
		} else if (command.equals(AGFIN.getCommand())) {
			return AGFIN;
		} else if (command.equals(BEIDES.getCommand())) {
			return BEIDES;
		}
		final String message = "Ungueltige Auswahl fuer FinanzierungArt!: " + command;
		log.error(message);
		throw new IllegalArgumentException(message);
	}

	private FinanzierungArt(final String command) {
		this.command = command;
	}

	public String getCommand() {
		return command;
	}


}
