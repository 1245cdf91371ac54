/*
 * Derives scale factors for widths, heights and font sizes from the size of the look and feel's
 * menu font, which is read once when the class is first used. The get methods multiply by a factor
 * and round to the nearest int.
 */
package de.lanrinex.avanti.bav.bwa.presentation.ui;

import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

public abstract class BwaLayoutConstants {
	public static final String STANDARD_FONT_NAME = "Menu.font";
	
   /**
    * Set only by the static block below, so the factors stay fixed from class initialization on.
    */
   public static float FACTOR_WIDTH = 0;
   public static float FACTOR_HEIGHT = 0;
   public static float FACTOR_FONT_SIZE = 0;

   static {
		// Sizes not listed fall to the default factor 1. For example, a menu font of 18 gives
		// FACTOR_FONT_SIZE 1.5, so getAdjustedFontSize(12) returns 18.
		int fontSize = UIManager.getFont(STANDARD_FONT_NAME).getSize();
		switch (fontSize) {
		case 12:
			FACTOR_WIDTH = 1;
			FACTOR_HEIGHT = 1;
			FACTOR_FONT_SIZE = 1;
			break;
		case 15:
			FACTOR_WIDTH = 1.31f;
			FACTOR_HEIGHT = 1.36f;
			FACTOR_FONT_SIZE = 1.25f;
			break;
		case 18:
			FACTOR_WIDTH = 1.52f;
			FACTOR_HEIGHT = 1.76f;
			FACTOR_FONT_SIZE = 1.5f;
			break;
		case 21:
			FACTOR_WIDTH = 1.77f;
			FACTOR_HEIGHT = 2.2f;
			FACTOR_FONT_SIZE = 1.75f;
			break;
		case 24:
			FACTOR_WIDTH = 2.01f;
			FACTOR_HEIGHT = 2.6f;
			FACTOR_FONT_SIZE = 2.0f;
			break;
		case 30:
			FACTOR_WIDTH = 2.64f;
			FACTOR_HEIGHT = 3.72f;
			FACTOR_FONT_SIZE = 2.5f;
			break;
		case 36:
			FACTOR_WIDTH = 3.0f;
			FACTOR_HEIGHT = 4.95f;
			FACTOR_FONT_SIZE = 3.0f;
			break;
		default:
			FACTOR_WIDTH = 1;
			FACTOR_HEIGHT = 1;
			FACTOR_FONT_SIZE = 1;
		}
	}

   public static int getAdjustedWidth(int width) {
      return Math.round(width * FACTOR_WIDTH); 
   }

   public static int getAdjustedHeight(int height) {
      return Math.round(height * FACTOR_HEIGHT); 
   }

   public static int getAdjustedFontSize(int fontSize) {
      return Math.round(fontSize * FACTOR_FONT_SIZE); 
   }
   
   public static double getFactor() {
	   return FACTOR_FONT_SIZE;
   }
   
   /**
    * Scales originalSize rather than the stored size, so repeated calls for one key don't grow the
    * font. The key must hold a FontUIResource; its name and style are kept.
    */
   public static void adjustFontUIResource(String componentFontName, int originalSize) {
	  FontUIResource oldResource = (FontUIResource)UIManager.get(componentFontName);
	  FontUIResource newResource = new FontUIResource(oldResource.getFontName(),
			  oldResource.getStyle(), BwaLayoutConstants.getAdjustedFontSize(originalSize)); 
	  UIManager.put(componentFontName, newResource);
   }
}
