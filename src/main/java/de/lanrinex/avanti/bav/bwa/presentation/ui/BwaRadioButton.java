/*
 * Radio button with the normal font and a white background, whose action command carries the
 * passed value.
 */
package de.lanrinex.avanti.bav.bwa.presentation.ui;

import java.awt.Color;

public class BwaRadioButton extends AdjustedIconSizeRadioButton {
   private static final long serialVersionUID = 193959032368013296L;

public BwaRadioButton(String text, String value) {
      super(text);
      setActionCommand(value);
      setFont(BwaStyleConstants.SCHRIFT_NORMAL);
      setBackground(Color.WHITE);
   }
}
