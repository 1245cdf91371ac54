package de.lanrinex.avanti.bav.bwa.presentation.ui;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model over a list with one object per row. Headers and widths are matched by column
 * index; subclasses supply getValueAt.
 */
public abstract class BwaTableModel<T> extends AbstractTableModel {
  private static final long serialVersionUID = -2186436349337326465L;

  private List<T> rows;
  private final String[] headers;
  private final int[] widths;

  public BwaTableModel(List<T> rows, String[] headers, int[] widths) {
    this.rows = rows;
    this.headers = headers;
    this.widths = widths;
  }

  @Override
  public int getRowCount() {
    return rows.size();
  }

  @Override
  public int getColumnCount() {
    return headers.length;
  }

  @Override
  public String getColumnName(int column) {
    return headers[column];
  }

  public int getColumnWidth(int column) {
    return widths[column];
  }

  public T getObjectFromRow(int row) {
    return rows.get(row);
  }

  /**
   * Takes the given list as the rows and tells the views to redraw.
   */
  public void update(List<T> rows) {
    this.rows = rows;
    fireTableDataChanged();
  }
}
