/*
 * Passes its caption to JButton and adds nothing else; BwaActionButton builds on it.
 */
package de.lanrinex.avanti.bav.bwa.presentation.ui;

import javax.swing.JButton;

public class BwaButton
    extends JButton {
  private static final long serialVersionUID = -5850669758268105077L;

  public BwaButton(String caption) {
    super(caption);
  }
  
}
