/*
 * Builds the single totals row shown under the employee-group table, from a list of MaGruppe
 * objects. The constructor and update both rebuild the totals from the current list. update also
 * fires a data change so that attached tables redraw. Columns 0 to 2 hold the head count and the
 * count-weighted income and conversion sums, and column 3 stays empty. Per-column pixel widths are
 * kept here for the view to query.
 */
package de.lanrinex.avanti.bav.bwa.presentation;

import de.lanrinex.avanti.bav.bwa.model.MaGruppe;

import java.util.List;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * TableModel für die Summenzeile der Gruppen
 *
 */
public class GruppenSummenTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 6499900790253294398L;
	
	private List<MaGruppe> gruppenListe;
	private Vector<Integer> gruppenSummen;
	
	/**
	 * Pixel widths for getColumnWidth, one entry per column, matching the four columns reported by
	 * getColumnCount.
	 */
	private int[] columnWidths = {55, 572, 143, 18};

	/**
	 * Liste mit den Daten der Gruppe
	 * @param gruppeListe
	 */
	public GruppenSummenTableModel(List<MaGruppe> gruppeListe) {
		this.gruppenListe = gruppeListe;
		calculateGruppenSummen();
	}
	
	/**
	 * Recomputes a fresh three-element vector in int arithmetic: index 0 is the sum of counts,
	 * index 1 the sum of count times income, and index 2 the sum of count times conversion amount.
	 * For example, groups (3, 2000, 100) and (2, 1500, 50) give 5, 9000 and 400. An empty list
	 * gives three zeros.
	 */
	private void calculateGruppenSummen() {
		gruppenSummen = new Vector<Integer>();
		int summeAnzahl = 0;
		int summeEinkommen = 0;
		int summeUmwandlung = 0;
		for (MaGruppe gruppe : gruppenListe) {
			summeAnzahl += gruppe.getAnzahl();
			summeEinkommen += gruppe.getAnzahl() * gruppe.getEinkommen();
			summeUmwandlung += gruppe.getAnzahl() * gruppe.getUmwandlungsbetrag();
		}
		gruppenSummen.add(summeAnzahl);
		gruppenSummen.add(summeEinkommen);
		gruppenSummen.add(summeUmwandlung);
	}

	/**
	 * Setzt die Datenliste auf die übergebene und aktualisiert die Anzeige
	 * @param gruppenListeNeu
	 */
	public void update(List<MaGruppe> gruppenListeNeu) {
		this.gruppenListe = gruppenListeNeu;
		calculateGruppenSummen();
		// The event is fired only after the recomputation, so listeners read the new totals.
		fireTableDataChanged();
	}


	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	@Override
	public int getRowCount() {
		return 1;
	}
	
	public int getColumnWidth(int col) {
		return columnWidths[col];
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	@Override
	public int getColumnCount() {
		return 4;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// The row index is ignored because there is only one row. The column index maps directly
		// onto the vector order built in calculateGruppenSummen.
		if (columnIndex < 3) {
			return gruppenSummen.get(columnIndex);
		}
		else {
			return "";
		}
	}


	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#isCellEditable(int, int)
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
	 */
	@Override
	public Class<?> getColumnClass(int columnIndex) {
		// Reporting Number for the total columns lets a JTable use its numeric default renderer,
		// which right-aligns the values.
		if (columnIndex < 3) {
			return Number.class;
		}
		else {
			return Object.class;
		}
    }	
	
}
