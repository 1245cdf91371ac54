/*
 * Slider look that paints the thumb in light blue.
 */
package de.lanrinex.avanti.bav.bwa.presentation.ui;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSliderUI;

public class BwaSliderUI extends BasicSliderUI {
	public BwaSliderUI(JSlider b) {
		super(b);
   }

   public static ComponentUI createUI(JComponent c) {
      return new BwaSliderUI((JSlider)c);
   }

   @Override
   public void paintThumb(Graphics g) {
      // The inherited thumb painting takes its color from the slider background, so that
      // background is swapped in only for this call and restored afterwards.
      Color saveColor = slider.getBackground();
      slider.setBackground(BwaStyleConstants.HELL_BLAU);
      super.paintThumb(g);
      slider.setBackground(saveColor);
   }
}
