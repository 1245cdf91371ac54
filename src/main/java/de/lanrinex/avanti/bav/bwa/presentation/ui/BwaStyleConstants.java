/*
 * Holds the shared colors, fonts and pixel sizes of the screens. Screen fonts and all sizes are
 * scaled through BwaLayoutConstants when this class is initialized, so they follow the menu font
 * size read at that moment. The print fonts keep fixed sizes.
 */
package de.lanrinex.avanti.bav.bwa.presentation.ui;

import java.awt.Color;
import java.awt.Font;

public abstract class BwaStyleConstants {
   // Verwendete Farben
   public static final Color STANDARD_HELLGRUEN = new Color(207, 228, 195);
   public static final Color DUNKEL_HELLGRUEN = new Color(192, 213, 183);
   public static final Color STANDARD_GRUEN = new Color(00, 144, 54);
   public static final Color DUNKEL_GRAU = new Color(85, 85, 85);
   public static final Color HELL_GRAU = new Color(240, 240, 240);
   public static final Color HELL_BLAU = new Color(232, 242, 254);
   public static final Color STANDARD_ORANGE = new Color(247, 124, 18);
   public static final Color RAHMEN_LILA = new Color(170, 102, 102);
   public static final Color SCHWARZ = new Color(05, 05, 05);
   public static final Color ETWAS_DUKLERES_HELL_GRAU = new Color(168, 166, 158);

   // Schriftarten
   public static final Font SCHRIFT_NORMAL = new Font("Arial", Font.PLAIN, BwaLayoutConstants.getAdjustedFontSize(12));
   /**
    * With a menu font of 21 the font factor is 1.75, so the 12-point fonts come out at 21 points,
    * the 11-point ones at 19 and the mini font at 14.
    */
   public static final Font SCHRIFT_FETT = new Font("Arial", Font.BOLD, BwaLayoutConstants.getAdjustedFontSize(12));
   public static final Font SCHRIFT_KLEIN = new Font("Arial", Font.PLAIN, BwaLayoutConstants.getAdjustedFontSize(11));
   public static final Font SCHRIFT_KLEIN_FETT = new Font("Arial", Font.BOLD, BwaLayoutConstants.getAdjustedFontSize(11));
   public static final Font SCHRIFT_MINI = new Font("Arial", Font.PLAIN, BwaLayoutConstants.getAdjustedFontSize(8));
   
   /**
    * Not scaled, so these fonts keep the same size at any menu font size.
    */
   public static final Font SCHRIFT_KLEIN_DRUCK = new Font("Arial", Font.PLAIN, 10);
   public static final Font SCHRIFT_KLEIN_FETT_DRUCK = new Font("Arial", Font.BOLD, 10);
   public static final Font SCHRIFT_MINI_DRUCK = new Font("Arial", Font.PLAIN, 7);

   // Abmessungen der Taskform
   public static final int ABSTAND_OUTPUT_AUSSEN_SPALTE = BwaLayoutConstants.getAdjustedWidth(5);
   /**
    * Widths go through the width factor and heights through the height factor, and the two differ
    * at most sizes; at a menu font of 24 the width factor is 2.01 but the height factor is 2.6.
    */
   public static final int ABSTAND_OUTPUT_AUSSEN_ZEILE = BwaLayoutConstants.getAdjustedHeight(5);
   public static final int ABSTAND_OUTPUT_ZEILEN = BwaLayoutConstants.getAdjustedHeight(2);
   public static final int ABSTAND_OUTPUT_SPALTEN = BwaLayoutConstants.getAdjustedWidth(5);
   public static final int HOEHE_OUTPUT_ZEILE = BwaLayoutConstants.getAdjustedHeight(16);
   public static final int BREITE_FIRMA = BwaLayoutConstants.getAdjustedWidth(270);
   public static final int BREITE_VERMITTLER_LEFT = BwaLayoutConstants.getAdjustedWidth(260);
   public static final int BREITE_VERMITTLER_RIGHT = BwaLayoutConstants.getAdjustedWidth(210);
   public static final int HOEHE_TASKFORM = BwaLayoutConstants.getAdjustedHeight(540);
   public static final int BREITE_TASKFORM = BwaLayoutConstants.getAdjustedWidth(820);
   
   // Standard-Abmessungen für GridBagLayout
   public static final int ABSTAND_AUSSEN_SPALTE = BwaLayoutConstants.getAdjustedWidth(10);
   /**
    * At the default factor 1, used for a menu font of 12 or any size not listed, every value here
    * equals its literal.
    */
   public static final int ABSTAND_AUSSEN_ZEILE = BwaLayoutConstants.getAdjustedHeight(10);
   public static final int ABSTAND_ZEILEN = BwaLayoutConstants.getAdjustedHeight(5);
   public static final int ABSTAND_ZEILEN_KLEINER = BwaLayoutConstants.getAdjustedHeight(3);
   public static final int ABSTAND_SPALTEN = BwaLayoutConstants.getAdjustedWidth(10);
   public static final int ABSTAND_INDENT = BwaLayoutConstants.getAdjustedWidth(22);
   public static final int HOEHE_ZEILE = BwaLayoutConstants.getAdjustedHeight(20);
   public static final int BREITE_SPALTE = BwaLayoutConstants.getAdjustedWidth(150);
   public static final int BORDER_WIDTH = BwaLayoutConstants.getAdjustedWidth(10);
   public static final int BORDER_HEIGHT = BwaLayoutConstants.getAdjustedHeight(10);
   /**
    * At a menu font of 18 the height factor is 1.76, so the navigation button height of 25 becomes
    * 44.
    */
   public static final int HOEHE_NAVIGATION_BUTTON = BwaLayoutConstants.getAdjustedHeight(25);
   public static final int BREITE_NAVIGATION = BwaLayoutConstants.getAdjustedWidth(161);
   public static final int BREITE_BUTTONS = BwaLayoutConstants.getAdjustedWidth(120);
}
