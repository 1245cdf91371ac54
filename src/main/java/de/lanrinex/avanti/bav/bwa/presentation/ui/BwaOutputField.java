/*
 * Read-only label whose font is either the bold or the normal style font, chosen by the header
 * flag in the constructors or later through setHeader; setValue only replaces the text.
 */
package de.lanrinex.avanti.bav.bwa.presentation.ui;

import javax.swing.JLabel;

public class BwaOutputField extends JLabel {
   private static final long serialVersionUID = 5881494374769478798L;

public BwaOutputField(String text, boolean isHeader) {
      super(text);
      setHeader(isHeader);
   }
   
   public BwaOutputField() {
      this("", false);
   }
   
   public BwaOutputField(String text) {
      this(text, false);
   }
   
   public BwaOutputField(boolean isHeader) {
      this("", isHeader);
   }
   
   public void setValue(String text) {
      super.setText(text);
   }

   public void setHeader(boolean isHeader) {
      if (isHeader) {
         setFont(BwaStyleConstants.SCHRIFT_FETT);
      } else {
         setFont(BwaStyleConstants.SCHRIFT_NORMAL);
      }
   }
}
