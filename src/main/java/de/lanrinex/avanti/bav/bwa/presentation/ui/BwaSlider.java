/*
 * Slider that snaps to ticks, paints ticks and labels, and takes no keyboard focus.
 */
package de.lanrinex.avanti.bav.bwa.presentation.ui;

import javax.swing.JSlider;

public class BwaSlider extends JSlider {
   private static final long serialVersionUID = -8967352711747537267L;

   public BwaSlider(int min, int max, int value) {
      super(min, max, value);
      setSnapToTicks(true);
      setPaintTicks(true);
      setPaintLabels(true);
      setFocusable(false);
   }

}
