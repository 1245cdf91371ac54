/*
 * A bold green label; with withLine it gets a light green bottom border whose thickness is 2
 * passed through BwaLayoutConstants.getAdjustedHeight.
 */
package de.lanrinex.avanti.bav.bwa.presentation.ui;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class BwaHeaderField extends JLabel {
  private static final long serialVersionUID = -8380007531537378739L;
  
  public BwaHeaderField(String text, boolean withLine){
    super(text);
    this.setFont(BwaStyleConstants.SCHRIFT_FETT);
    this.setForeground(BwaStyleConstants.STANDARD_GRUEN);
    if (withLine) {
      this.setBorder(BorderFactory.createMatteBorder(0, 0, BwaLayoutConstants.getAdjustedHeight(2), 0, BwaStyleConstants.STANDARD_HELLGRUEN));
    }
  }

}
