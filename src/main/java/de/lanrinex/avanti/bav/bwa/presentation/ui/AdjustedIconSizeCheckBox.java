/*
 * A JCheckBox whose two constructors both end in initialize. initialize swaps in the checked and
 * unchecked icons from BwaLayoutTools only when BwaLayoutConstants.getFactor() exceeds 1, for
 * example 1.25; at exactly 1.0 or below, the look-and-feel icons stay.
 */
package de.lanrinex.avanti.bav.bwa.presentation.ui;

import javax.swing.JCheckBox;

public class AdjustedIconSizeCheckBox
    extends JCheckBox {
  private static final long serialVersionUID = 7131301752086172581L;

  //-------------------------------------------------------------------------------------------------
  // Konstruktor
  
  public AdjustedIconSizeCheckBox() {
    super();
    initialize();
  }
  
  public AdjustedIconSizeCheckBox(String text) {
    super(text);
    initialize();
  }

  
  //-------------------------------------------------------------------------------------------------
  // private

  private void initialize() {
    if (BwaLayoutConstants.getFactor() > 1d) {
      setIcon(BwaLayoutTools.getUnCheckedCheckBoxIcon());
      setSelectedIcon(BwaLayoutTools.getCheckedCheckBoxIcon());
    }
  }
  
}
