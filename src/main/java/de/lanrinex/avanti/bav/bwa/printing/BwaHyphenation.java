/*
 * iText German hyphenation that keeps at least two letters on each side of a break and corrects
 * one split word.
 */
package de.lanrinex.avanti.bav.bwa.printing;

import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.HyphenationAuto;

public class BwaHyphenation extends HyphenationAuto {
	public BwaHyphenation() {
		super("de", "DR", 2, 2);
	}
	
	@Override
	public String getHyphenatedWordPre(String word, BaseFont font,
			float fontSize, float remainingWidth) {
		
		String prae = super.getHyphenatedWordPre(word, font, fontSize, remainingWidth);
		
		// The parent also fills the inherited post field, so both halves change together to keep
		// "Entgelt" whole.
		if (prae.equals("Entgel-") && post.equals("tumwandlung")) {
			prae = "Entgelt-";
			post = "umwandlung";
		}		
		return prae;
	}
}
