/*
 * A JRadioButton whose two constructors both end in initialize. initialize replaces the selected
 * and unselected icons with those from BwaLayoutTools only when BwaLayoutConstants.getFactor() is
 * above 1, for example 1.5; at 1.0 or less, the default look-and-feel icons remain.
 */
package de.lanrinex.avanti.bav.bwa.presentation.ui;

import javax.swing.JRadioButton;

public class AdjustedIconSizeRadioButton
    extends JRadioButton {
  private static final long serialVersionUID = -1895671676851514459L;

  //-------------------------------------------------------------------------------------------------
  // Konstruktor
  
  public AdjustedIconSizeRadioButton() {
    super();
    initialize();
  }
  
  public AdjustedIconSizeRadioButton(String text) {
    super(text);
    initialize();
  }

  
  //-------------------------------------------------------------------------------------------------
  // private

  private void initialize() {
    if (BwaLayoutConstants.getFactor() > 1d) {
      setIcon(BwaLayoutTools.getUnCheckedRadioButtonIcon());
      setSelectedIcon(BwaLayoutTools.getCheckedRadioButtonIcon());
    }
  }
  
}
