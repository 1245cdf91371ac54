package de.lanrinex.avanti.bav.bwa.calculation;

/**
 * STAND-IN: the licensed Heubeck mortality tables cannot be had here. HEUBECK_TAFEL is therefore
 * computed once when the class loads, as the present value of a lifelong pension of 1 a year,
 * paid in advance, at the 6 % interest that BwaCalulator discounts with, over a simple Gompertz
 * mortality law. The same row serves every birth year; the values fall with age.
 */
public final class Vorgabewerte {

	/** First birth year of the table (row 0). */
	private static final int ERSTES_GEBURTSJAHR = 1938;
	/** Last birth year of the table. */
	private static final int LETZTES_GEBURTSJAHR = 1999;
	/** Age of column 0. */
	private static final int ERSTES_ALTER = 65;
	/** Age of the last column. */
	private static final int LETZTES_ALTER = 115;
	/** Age from which nobody is assumed alive. */
	private static final int SCHLUSSALTER = 121;
	/** Interest rate used for discounting. */
	private static final double RECHNUNGSZINS = 0.06;
	/** Gompertz law: force of mortality GOMPERTZ_A * exp(GOMPERTZ_B * age). */
	private static final double GOMPERTZ_A = 0.00002;
	private static final double GOMPERTZ_B = 0.1;

	/**
	 * Rows are the birth years 1938 to 1999, columns the ages 65 to 115.
	 */
	public static final double[][] HEUBECK_TAFEL =
			new double[LETZTES_GEBURTSJAHR - ERSTES_GEBURTSJAHR + 1][LETZTES_ALTER - ERSTES_ALTER + 1];

	static {
		for (int alter = ERSTES_ALTER; alter <= LETZTES_ALTER; alter++) {
			final double barwert = rentenbarwert(alter);
			for (final double[] zeile : HEUBECK_TAFEL) {
				zeile[alter - ERSTES_ALTER] = barwert;
			}
		}
	}

	private Vorgabewerte() {
	}

	/**
	 * Sum over the coming years of the discounted chance to be alive at the start of each year.
	 */
	private static double rentenbarwert(final int alter) {
		double barwert = 0.0;
		double ueberleben = 1.0;
		double abzinsung = 1.0;
		for (int x = alter; x < SCHLUSSALTER; x++) {
			barwert += ueberleben * abzinsung;
			// Survival over one year under Gompertz: exp(-integral of the force from x to x + 1).
			ueberleben *= Math.exp(-GOMPERTZ_A / GOMPERTZ_B * Math.exp(GOMPERTZ_B * x) * (Math.exp(GOMPERTZ_B) - 1));
			abzinsung /= 1 + RECHNUNGSZINS;
		}
		return barwert;
	}
}
