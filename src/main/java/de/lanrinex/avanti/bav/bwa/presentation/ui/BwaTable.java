/*
 * Swing table for BWA figures that right-aligns numeric cells in the standard font, fixes the
 * header's look and layout, and, when given a BwaTableModel, takes each column's preferred width
 * from that model.
 */
package de.lanrinex.avanti.bav.bwa.presentation.ui;

import java.awt.Color;
import java.text.NumberFormat;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class BwaTable extends AdjustedRowHeightTable  
{
  private static final long serialVersionUID = 5991390207724212512L;

/**
 * Renders cells of Number-typed columns; JTable looks up renderers by column class and its
 * superclasses, so Integer or Double columns also use it.
 */
private class NumberRenderer extends DefaultTableCellRenderer
  {
    private static final long serialVersionUID = 8193430783291942097L;

    public NumberRenderer()
    {
      super();
      setHorizontalAlignment( SwingConstants.RIGHT );
      setFont( BwaStyleConstants.SCHRIFT_NORMAL );
    }
    
    @Override
    public void setValue( Object value )
    {
      // Text already prepared by the model is shown unchanged; anything else goes through the
      // default locale's number format, so 1234.5 shows as "1.234,5" under a German locale.
      if ( value instanceof String )
      {
          setText( (String)value );     
      } else {
          setText( NumberFormat.getInstance().format( value ) );
      }
    }
  }

  public BwaTable( TableModel tableModel )
  {
    super( tableModel );
    init();
  }
  
  private void init()
  {
    getTableHeader().setFont( BwaStyleConstants.SCHRIFT_NORMAL );
    getTableHeader().setBackground( BwaStyleConstants.STANDARD_HELLGRUEN );
    // Reordering and resizing are off, so the widths set below stay as the model defines them.
    getTableHeader().setReorderingAllowed( false );
    getTableHeader().setResizingAllowed( false );
    setFocusable( false );
    setDefaultRenderer( Number.class, new NumberRenderer() );
    setBackground( Color.WHITE );
    
    // Any other model keeps JTable's default column widths.
    if ( getModel() instanceof BwaTableModel )
    {
      BwaTableModel tableModel;
      tableModel = (BwaTableModel)getModel();
      
      TableColumn column = null;
      // Assumes the column model holds one column per model column in the same order, as JTable
      // builds it from the model by default.
      for ( int i = 0; i < tableModel.getColumnCount(); i++ )
      {
        column = getColumnModel().getColumn( i );
        
        column.setPreferredWidth( tableModel.getColumnWidth( i ) );
      }
    }
    
  }

}
