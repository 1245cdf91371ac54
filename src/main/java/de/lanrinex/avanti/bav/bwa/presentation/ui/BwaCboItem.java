/*
 * Holds one combo entry: the key it stands for, the text shown in the list, and the tooltip shown
 * while the entry is highlighted. The two-argument constructor sets an empty tooltip.
 */
package de.lanrinex.avanti.bav.bwa.presentation.ui;

public class BwaCboItem {
  /**
   * Any object; nothing here compares or interprets it.
   */
  private final Object key;
  private final String displayString;
  private final String toolTip;
  
  //-------------------------------------------------------------------------------------------------
  // Konstruktor
  
  public BwaCboItem(Object key, String displayString, String toolTip) {
    this.key = key;
    this.displayString = displayString;
    this.toolTip = toolTip;
  }
  
  public BwaCboItem(Object key, String displayString) {
    this(key, displayString, "");
  }
  
  //-------------------------------------------------------------------------------------------------
  // public
  
  public Object getKey() {
    return key;
  }

  public String getDisplayString() {
    return displayString;
  }
  
  public String getToolTip() {
    return toolTip;
  }
  
}
