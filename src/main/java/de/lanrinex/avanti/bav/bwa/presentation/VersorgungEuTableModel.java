/*
 * Adapts a list of Versorgungsmodell entries to a five-column table (Dfw, Betrag, Max.,
 * Voraussetzung, Gruppe). Preferred widths are passed to the base class, and each cell is read
 * from the row's entry through getObjectFromRow.
 */
package de.lanrinex.avanti.bav.bwa.presentation;

import de.lanrinex.avanti.bav.bwa.model.Versorgungsmodell;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaTableModel;

import java.util.List;

/**
 * Implementierung des TableModels für die ArbeitgeberZuschuss-Daten
 * 
 */
public class VersorgungEuTableModel extends BwaTableModel<Versorgungsmodell> {
  private static final long serialVersionUID = 110863901719178935L;

  public VersorgungEuTableModel(List<Versorgungsmodell> modelleListe) {
    // Column names and widths pair up by position, for example Dfw with 40.
    super(modelleListe, new String[] { "Dfw", "Betrag", "Max.", "Voraussetzung", "Gruppe" }, new int[] { 40, 233, 50, 359, 100 });
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    Versorgungsmodell modell = getObjectFromRow(rowIndex);
    // Columns map in order to Durchführungsweg, height text, maximum text, condition text and
    // group. Any other index yields "".
    switch (columnIndex) {
    case 0: return modell.getDurchfuehrungsweg();
    case 1: return modell.getHoeheAsString();
    case 2: return modell.getMaximumAsString();
    case 3: return modell.getVoraussetzungAsString();
    case 4: return modell.getZulaessigFuerGruppe();
    }
    return "";
  }

  @Override
  public Class<?> getColumnClass(int columnIndex) {
    // die ersten 3 Spalten sind String-Spalten
    if (columnIndex < 3) {
      return String.class;
    } else {
      return super.getColumnClass(columnIndex);
    }
  }
}
