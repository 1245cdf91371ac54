/*
 * Maps a licence key to a Lizenztyp. calcHashCode folds the key's characters into an int, and
 * getTypFromKey matches that value against four fixed numbers, returning null for any other value.
 */
package de.lanrinex.avanti.bav.bwa.licence;

public class LicenceChecker {

	public static Lizenztyp getTypFromKey(final String key) {
		final int hashcode = calcHashCode(key);
		switch (hashcode) {
			case 1359973640:
				return Lizenztyp.EU;
			case 1806224732:
				return Lizenztyp.EU_AG;
			case 1610498321:
				return Lizenztyp.BOTH;
			case 821801991:
				return Lizenztyp.PF;
			default:
				return null;
		}
	}

	private static int calcHashCode(final String key) {
		double sum = 0;
		for (int i=0; i<key.length(); i++) {
			final int ascii = key.charAt(i);
			sum += Math.pow(ascii, i+1);
		}
		// Reduces the double sum modulo Integer.MAX_VALUE, so key "A" (char 65) gives sum 65 and
		// hash 65, and an empty key gives 0, which has no case and yields null.
		final int hash = (int) (sum-Math.floor(sum/Integer.MAX_VALUE)*Integer.MAX_VALUE);
		return hash;
	}
}
