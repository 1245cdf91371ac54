/*
 * Shared colors and iText fonts for printed BWA documents. Every font is non-embedded Helvetica in
 * the Cp1252 encoding and differs only in point size, weight and, for section headings, color.
 */
package de.lanrinex.avanti.bav.bwa.printing;

import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;

import java.awt.Color;

public interface PrintingConstants {

	/**
	 * RGB light green and orange; the orange also colors PAGE_SECTION_FONT.
	 */
	Color STANDARD_HELLGRUEN = new Color(207, 228, 195);

	Color STANDARD_ORANGE = new Color(247, 124, 18);
	
	/**
	 * Cp1252 includes the German umlauts and ß, so these fonts can print German text.
	 */
	String ENCODING = "Cp1252";
	
	/**
	 * Each font object is created once when the interface loads and is shared by all code that
	 * uses it, so changing one changes every printout.
	 */
	Font HEADER_BIG_FONT = FontFactory.getFont("Helvetica", ENCODING,false, 12, Font.BOLD);
	Font HEADER_SMALL_FONT = FontFactory.getFont("Helvetica", ENCODING,false, 10, Font.NORMAL);
	
	Font FOOTER_BOLD_FONT = FontFactory.getFont("Helvetica", ENCODING,false, 6, Font.BOLD);
	Font FOOTER_FONT = FontFactory.getFont("Helvetica", ENCODING,false, 6, Font.NORMAL);
	
	Font TITLE_FONT = FontFactory.getFont("Helvetica", ENCODING,false, 30, Font.NORMAL);
	Font TITLE_SUB_FONT = FontFactory.getFont("Helvetica", ENCODING,false, 14, Font.NORMAL);
	Font TITLE_SUB_BOLD_FONT = FontFactory.getFont("Helvetica", ENCODING,false, 14, Font.BOLD);
	
	Font PAGE_TITLE_FONT = FontFactory.getFont("Helvetica", ENCODING,false, 10, Font.BOLD);
	Font PAGE_SECTION_FONT = FontFactory.getFont("Helvetica", ENCODING,false, 9, Font.BOLD, STANDARD_ORANGE);
	Font PAGE_TEXT_FONT = FontFactory.getFont("Helvetica", ENCODING,false, 9, Font.NORMAL);
	Font PAGE_TEXT_BOLD_FONT = FontFactory.getFont("Helvetica", ENCODING,false, 9, Font.BOLD);
	
	Font TABLE_HEADER_FONT = FontFactory.getFont("Helvetica",ENCODING, false, 8, Font.BOLD);
	Font TABLE_CONTENT_FONT = FontFactory.getFont("Helvetica", ENCODING, false, 8, Font.NORMAL);
	
}
