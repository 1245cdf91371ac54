/*
 * Gives any JComponent the input look: light blue background, normal or bold font and a grey line
 * border. It registers itself as that component's mouse and focus listener, so the border turns
 * orange on hover while enabled and while focused. Leaving with the mouse keeps orange only if the
 * component holds focus; losing focus always restores grey.
 */
package de.lanrinex.avanti.bav.bwa.presentation.ui;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

public class BwaInputComponentStyle implements MouseListener, FocusListener {

  private final JComponent component;
  /**
   * Read in init, which runs only from the constructors, so setBold afterwards changes the flag
   * but not the font already set.
   */
  private boolean bold = false;
  
  public BwaInputComponentStyle(JComponent component) {
    this(component, false);
  }
  
  public BwaInputComponentStyle(JComponent component, boolean bold) {
    this.component = component;
    this.bold = bold;
    init();
  }
  
  private void init() {
    component.setBackground(BwaStyleConstants.HELL_BLAU);
    if (bold) {
      component.setFont(BwaStyleConstants.SCHRIFT_FETT);
    } else {
      component.setFont(BwaStyleConstants.SCHRIFT_NORMAL);
    }
    setStdRahmen();
    component.addMouseListener(this);
    component.addFocusListener(this);
  }
  
  private void setStdRahmen() {
    component.setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createLineBorder(Color.GRAY),
        BorderFactory.createEmptyBorder(0, BwaLayoutConstants.getAdjustedWidth(1), 0, 0)));
  }

  private void setFocusRahmen() {
    component.setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createLineBorder(BwaStyleConstants.STANDARD_ORANGE),
        BorderFactory.createEmptyBorder(0, BwaLayoutConstants.getAdjustedWidth(1), 0, 0)));
  }

  @Override
  public void mouseClicked(MouseEvent e) {
  }

  @Override
  public void mouseEntered(MouseEvent e) {
    if (component.isEnabled()) {
      setFocusRahmen();
    }
  }

  @Override
  public void mouseExited(MouseEvent e) {
    if (!component.hasFocus()) {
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
    setStdRahmen();
  }

  public boolean isBold() {
    return bold;
  }

  public void setBold(boolean bold) {
    this.bold = bold;
  }

}
