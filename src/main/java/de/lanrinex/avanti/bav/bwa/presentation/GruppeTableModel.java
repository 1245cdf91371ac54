/*
 * Table model that shows one employee group per row, in the order of the list handed to the base
 * class. Seven numeric columns come first, including two totals computed on the fly, followed by
 * the group name; eight headers are paired with eight numbers in the same order.
 */
package de.lanrinex.avanti.bav.bwa.presentation;

import de.lanrinex.avanti.bav.bwa.model.MaGruppe;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaTableModel;

import java.util.List;

public class GruppeTableModel extends BwaTableModel<MaGruppe> {

	private static final long serialVersionUID = 2570090926305633673L;


	public GruppeTableModel(final List<MaGruppe> gruppeListe) {
		super(
				gruppeListe, 
				new String[] {"Anzahl", "Einkommen", "Alter", "Betriebszugehörigkeit", "Entgeltumwandlung", "Σ Einkommen", "Σ Entgeltumw.", "Gruppe"}, 
				new int[] {54, 86, 54, 144, 144, 144, 144, 100});
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		MaGruppe gruppe = getObjectFromRow(rowIndex);
		switch (columnIndex) {
		case 0:
			return gruppe.getAnzahl();
		case 1:
			return gruppe.getEinkommen();
		case 2:
			return gruppe.getAlter();
		case 3:
			return gruppe.getZugehoerigkeit();
		case 4:
			return gruppe.getUmwandlungsbetrag();
		case 5:
			// Each total is the per-employee average times the head count: for example, Einkommen
			// 40000 and Anzahl 3 give 120000.
			return gruppe.getEinkommen() * gruppe.getAnzahl();
		case 6:
			return gruppe.getUmwandlungsbetrag() * gruppe.getAnzahl();
		case 7:
			return gruppe.getGruppenname();
		default:
			return "";
		}
	}

	public Class<?> getColumnClass(int columnIndex) {
        // Columns 0 to 6 report Number, so the table treats them as numbers; column 7, the name,
        // uses the base class's type.
        if(columnIndex < 7) {
        	return Number.class;
        } else  {
        	return super.getColumnClass(columnIndex);
        }
    }
}
