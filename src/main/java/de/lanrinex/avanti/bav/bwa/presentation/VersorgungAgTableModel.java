/*
 * Shows each Versorgungsmodell of the list as one row with two text columns: the Dfw display
 * string and the amount as formatted by the model. The header names and the int array 193 and 577
 * go to the base constructor.
 */
package de.lanrinex.avanti.bav.bwa.presentation;

import de.lanrinex.avanti.bav.bwa.model.Versorgungsmodell;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaTableModel;

import java.util.List;

public class VersorgungAgTableModel extends BwaTableModel<Versorgungsmodell> {
   private static final long serialVersionUID = -3683906474272072504L;

   public VersorgungAgTableModel(List<Versorgungsmodell> modelleListe) {
      super (modelleListe, new String[] {"Durchführungsweg", "Betrag"}, new int[] {193, 577});
   }

   @Override
   public Object getValueAt(int rowIndex, int columnIndex) {
      Versorgungsmodell modell = getObjectFromRow(rowIndex);
      
      // Any column index beyond 1 yields an empty string.
      switch (columnIndex) {
         case 0: return modell.getDurchfuehrungsweg().getDisplayString();
         case 1: return modell.getHoeheAsString();
         default: return "";
      }
   }

   @Override
   public Class<?> getColumnClass(int columnIndex) {
      // Columns 0 and 1 report String to match what getValueAt returns, and other columns defer to
      // the base class.
      if (columnIndex < 2) {
         return String.class;
      } else {
         return super.getColumnClass(columnIndex);
      }
   }
}
