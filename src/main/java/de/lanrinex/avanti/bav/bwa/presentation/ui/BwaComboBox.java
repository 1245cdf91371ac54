/*
 * A combo box whose model holds only display strings, while the items list keeps the matching
 * BwaCboItem objects; getValue maps the selected text back to its item by string comparison. init
 * binds Alt+Down and Alt+Up to open and close the popup. It also installs a renderer that shows
 * the tooltip of the highlighted item. The style field supplies the border, colours and font.
 */
package de.lanrinex.avanti.bav.bwa.presentation.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.KeyStroke;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

public class BwaComboBox extends JComboBox<String> {
  private static final long serialVersionUID = 1L;
  
  /**
   * Initialised after JComboBox's constructor and before init, so every constructor styles the box
   * and registers its listeners.
   */
  private final BwaInputComponentStyle style = new BwaInputComponentStyle(this);
  
  private List<BwaCboItem> items;
  
  public BwaComboBox() {
    super();
    init();
  }
  
  public BwaComboBox(List<BwaCboItem> items) {
    this();
    setItems(items);
  }

  //---------------------------------------------------------------------------------------------
  // public

  public List<BwaCboItem> getItems() {
    return items;
  }

  public void setItems(List<BwaCboItem> items) {
    // Strings are added in list order, so a popup index equals a list index, which the renderer
    // relies on.
    this.items = items;
    removeAllItems();
    for (BwaCboItem cboItem : items) {
      addItem(cboItem.getDisplayString());
    }
  }

  /**
   * Returns the first item whose display string equals the selection, so two items with the same
   * text both resolve to the first; returns null when nothing is selected or no text matches.
   */
  public BwaCboItem getValue() {
    if (getSelectedItem() != null) {
      for (BwaCboItem cboItem : items) {
        if (cboItem.getDisplayString().equals(getSelectedItem())) {
          return cboItem;
        }
      }
    }
    return null;
  }

  public void setValue(BwaCboItem cboItem) {
    setSelectedItem(cboItem.getDisplayString());
  }

  //---------------------------------------------------------------------------------------------
  // private
  
  private void init() {
    
    Action showPopup = new AbstractAction() {
      private static final long serialVersionUID = 1L;
      @Override
      public void actionPerformed(ActionEvent e) {
        if (!isPopupVisible()) {
          setPopupVisible(true);
        }
      }
    };

    Action hidePopup = new AbstractAction() {
      private static final long serialVersionUID = 1L;
      @Override
      public void actionPerformed(ActionEvent e) {
        if (isPopupVisible()) {
          setPopupVisible(false);
        }
      }
    };

    // Bound in the focused-component input map, so the keys work only while the box has focus.
    getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, InputEvent.ALT_DOWN_MASK), "altArrowDown");
    getActionMap().put("altArrowDown", showPopup);

    getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, InputEvent.ALT_DOWN_MASK), "altArrowUp");
    getActionMap().put("altArrowUp", hidePopup);
    
    setRenderer(new BwaComboBoxRenderer());
  }
  
  private class BwaComboBoxRenderer
      extends BasicComboBoxRenderer {
    private static final long serialVersionUID = 1L;

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
        boolean cellHasFocus) {
      if (isSelected) {
        setBackground(list.getSelectionBackground());
        setForeground(list.getSelectionForeground());
        // Index -1 is the closed box's own display area; only popup entries set the list tooltip.
        if (index > -1) {
          list.setToolTipText(items.get(index).getToolTip());
        }
      } else {
        setBackground(list.getBackground());
        setForeground(list.getForeground());
      }

      setFont(list.getFont());
      setText((value == null) ? "" : value.toString());
      return this;
    }
  }
  
  public BwaInputComponentStyle getStyle() {
    return style;
  }
}
