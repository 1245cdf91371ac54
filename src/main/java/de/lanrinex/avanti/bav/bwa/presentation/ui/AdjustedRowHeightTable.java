/*
 * A JTable that, before each validate, revalidate, paint and repaint, gives all rows one common
 * height: the tallest preferred height any renderer produces for a non-null cell value. Two flags
 * guard this recalculation. isInitialized reads false while JTable's own constructor runs, and
 * doNotRecurse blocks the overrides while setRowHeight is in progress.
 */
package de.lanrinex.avanti.bav.bwa.presentation.ui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class AdjustedRowHeightTable
    extends JTable {
  private static final long serialVersionUID = 4045198236717360550L;

  private boolean doNotRecurse = false;
  /**
   * Field initialisers run only after the super constructor returns, so any override JTable calls
   * during construction still sees false here.
   */
  private boolean isInitialized = true;
  
  public AdjustedRowHeightTable() {
    super();
  }
  
  public AdjustedRowHeightTable(TableModel tableModel) {
    super(tableModel);
  }
  
  private void adjustRowHeight() {
    if (!isInitialized) {
      // Aufruf aus dem super()-Konstruktor, bevor die Felder initialisiert sind
      return;
    }
    // Example: renderer heights of 16, 22 and 18 give 22 for every row; with no rows, or only null
    // values, the result stays 0 and the current row height is kept.
    int rowHeight = 0;
    for (int rowInd = 0; rowInd < this.getRowCount(); rowInd++) {
      for (int colInd = 0; colInd < this.getColumnCount(); colInd++) {
        TableCellRenderer cellRenderer = getCellRenderer(rowInd, colInd);
        if (cellRenderer != null) {
          Object valueAt = getValueAt(rowInd, colInd);
          if (valueAt != null) {
            Component tableCellRendererComponent = cellRenderer.getTableCellRendererComponent(this,
                valueAt, false, false, rowInd, colInd);
            if (tableCellRendererComponent != null) {
              int preferredHeight = tableCellRendererComponent.getPreferredSize().height;
              if (preferredHeight > rowHeight) {
                rowHeight = preferredHeight;
              }
            }
          }
        }
      }
    }
    if (rowHeight > 0) {
      // setRowHeight can itself call revalidate and repaint, which would otherwise start this scan
      // again.
      doNotRecurse = true;
      setRowHeight(rowHeight);
      doNotRecurse = false;
    }
  }
  
  @Override
  public void validate() {
    if (isInitialized && !doNotRecurse) {
      adjustRowHeight();
    }
    super.validate();
  }
  
  @Override
  public void revalidate() {
    if (isInitialized && !doNotRecurse) {
      adjustRowHeight();
    }
    super.revalidate();
  }

  @Override
  public void paint(Graphics graphics) {
    if (isInitialized && !doNotRecurse) {
      adjustRowHeight();
    }
    super.paint(graphics);
  }
  
  @Override
  public void repaint() {
    if (isInitialized && !doNotRecurse) {
      adjustRowHeight();
    }
    super.repaint();
  }
}
