package de.lanrinex.avanti.bav.bwa.presentation.ui;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Plain button UI, registered by class name in BavBwaMainFrame.setUiDefaults.
 */
public class BwaButtonUI extends BasicButtonUI {

   /**
    * Static factory so the UIManager can install this UI by class name.
    */
   public static ComponentUI createUI(JComponent c) {
      return new BwaButtonUI();
   }
}
