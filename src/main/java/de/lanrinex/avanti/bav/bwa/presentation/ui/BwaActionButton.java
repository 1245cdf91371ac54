/*
 * A light green bold button with a black line border that turns orange while the mouse is over it
 * or it has keyboard focus. It listens to its own mouse and focus events. Entering shows the hand
 * cursor and the orange border if the button is enabled. Leaving restores the default cursor and
 * keeps orange only while the button is focused. Losing focus always returns to the black border.
 */
package de.lanrinex.avanti.bav.bwa.presentation.ui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;

public class BwaActionButton
    extends BwaButton
    implements MouseListener, FocusListener {
  private static final long serialVersionUID = -6302478621259497946L;
  
  public BwaActionButton(String caption) {
    super(caption);
    init();
  }
  
  private void init() {
    setBackground(BwaStyleConstants.STANDARD_HELLGRUEN);
    setFont(BwaStyleConstants.SCHRIFT_FETT);
    // The orange border marks focus, so the look-and-feel focus mark is turned off.
    setFocusPainted(false);
    setStdRahmen();
    addMouseListener(this);
    addFocusListener(this);
  }
  
  private void setStdRahmen() {
    // The inner empty border adds one scaled pixel of left padding between the line and the
    // caption.
    setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createLineBorder(Color.BLACK),
        BorderFactory.createEmptyBorder(0, BwaLayoutConstants.getAdjustedWidth(1), 0, 0)));
  }

  private void setFocusRahmen() {
    setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createLineBorder(BwaStyleConstants.STANDARD_ORANGE),
        BorderFactory.createEmptyBorder(0, BwaLayoutConstants.getAdjustedWidth(1), 0, 0)));
  }

  @Override
  public void mouseClicked(MouseEvent e) {
  }

  @Override
  public void mouseEntered(MouseEvent e) {
    if (isEnabled()) {
      this.setCursor(new Cursor(Cursor.HAND_CURSOR));
      setFocusRahmen();
    }
  }

  @Override
  public void mouseExited(MouseEvent e) {
    this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    if (!hasFocus()) {
      setStdRahmen();
    }
  }

  @Override
  public void mousePressed(MouseEvent e) {
  }

  @Override
  public void mouseReleased(MouseEvent e) {
  }

  @Override
  public void focusGained(FocusEvent e) {
    setFocusRahmen();
  }

  @Override
  public void focusLost(FocusEvent e) {
    // Resets even if the mouse is still over the button; the orange border returns on the next
    // mouse enter.
    setStdRahmen();
  }

}
