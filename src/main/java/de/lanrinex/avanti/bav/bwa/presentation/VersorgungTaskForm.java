/*
 * Shows a task step with a title, a choice of financing type made with up to three radio buttons,
 * and one or two input panels below that match the choice. loadData copies the licence, the
 * selected type, the model lists and the possible implementation routes from the model into
 * fields. display builds the layout from those fields, so loadData must have run first. Each radio
 * click stores the new type and calls toggleSubPanels, which rebuilds the panels and lays the form
 * out again. saveData writes only the financing type back.
 */
package de.lanrinex.avanti.bav.bwa.presentation;

import de.lanrinex.avanti.bav.bwa.application.BavBwaApplication;
import de.lanrinex.avanti.bav.bwa.model.BwaModel;
import de.lanrinex.avanti.bav.bwa.model.Durchfuehrungsweg;
import de.lanrinex.avanti.bav.bwa.model.FinanzierungArt;
import de.lanrinex.avanti.bav.bwa.model.Lizenz;
import de.lanrinex.avanti.bav.bwa.model.MaEingabeArt;
import de.lanrinex.avanti.bav.bwa.model.Versorgungsmodell;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaHeaderField;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaRadioButton;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaStyleConstants;

import info.clearthought.layout.TableLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class VersorgungTaskForm extends TaskForm {
  private static final long serialVersionUID = -8039338577380338037L;
  
  //-------------------------------------------------------------------------------------------------
  // Klassenobjekte
  
  private TableLayout layout;
  /**
   * Rebuilt on every toggle; keeping the reference lets the next toggle remove the previous
   * instance before adding a new one.
   */
  private VersorgungEuPanel euPanel;
  private JPanel agPanel;

  /**
   * Its flags decide in display whether the AG and Beides radio buttons are added at all.
   */
  private Lizenz lizenz;
  /**
   * The current choice: set by loadData, changed by each radio click, and read by toggleSubPanels
   * and saveData.
   */
  private FinanzierungArt auswahlFinanzierung;

  private List<Versorgungsmodell> modelleEu;
  private List<Versorgungsmodell> modelleAg;

  private List<Durchfuehrungsweg> possibleDfWegeEu;
  private List<Durchfuehrungsweg> possibleDfWegeAg;
  
  /**
   * True when the model's employee input type is LISTE; it is passed on to every new EU panel.
   */
  private boolean showHinweis;

  /**
   * Taken from the application in the constructor and handed to each EU panel; loadData reads a
   * local copy through getModel instead.
   */
  private BwaModel model;
  
  //-------------------------------------------------------------------------------------------------
  // Konstruktor
  
  public VersorgungTaskForm(BavBwaApplication application) {
    super( application );
    model = application.getModel();
  }
  
  //-------------------------------------------------------------------------------------------------

  @Override
  public void display() {
    super.display();
    // The smaller gap separates the header rows and is halved between the radio rows; column -1 is
    // TableLayout's fill value, so the middle column takes all the width the two outer margins
    // leave.
    double abstandKleiner = BwaStyleConstants.ABSTAND_ZEILEN_KLEINER;
    // Array indices are the row numbers used by the constraint strings and setRow calls: title in
    // row 1, radio buttons in 5, 7 and 9, EU panel in 12 and AG panel in 14. The sizes given here
    // for rows 12 to 15 are replaced by setEuPanelVisible and setAgPanelVisible.
    layout
        = new TableLayout(new double[][] {
        /*Spalten*/{BwaStyleConstants.ABSTAND_AUSSEN_SPALTE,
                    -1,
                    BwaStyleConstants.ABSTAND_AUSSEN_SPALTE},
        /*Zeilen*/ {BwaStyleConstants.ABSTAND_AUSSEN_ZEILE,  // oben
                    BwaStyleConstants.HOEHE_ZEILE,           // 1: Ueberschrift
                    abstandKleiner,                          // 2
                    BwaStyleConstants.HOEHE_ZEILE,           // 3: Ueberschrift
                    abstandKleiner / 2,                      // 4
                    BwaStyleConstants.HOEHE_ZEILE,           // 5: Radio Entgeltumwandlung
                    abstandKleiner / 2,                      // 6
                    BwaStyleConstants.HOEHE_ZEILE,           // 7: Radio Arbeitgeberfinanzierung
                    abstandKleiner / 2,                      // 8
                    BwaStyleConstants.HOEHE_ZEILE,           // 9: Radio Beides
                    abstandKleiner,                          // 10
                    BwaStyleConstants.HOEHE_ZEILE,           // 11
                    abstandKleiner,                          // 12: Eingaben EU
                    TableLayout.PREFERRED,                   // 13
                    abstandKleiner,                          // 14: Eingaben AG
                    TableLayout.PREFERRED,                   // 15
                    abstandKleiner,                          // 16
                    TableLayout.PREFERRED,                   // 17
                    TableLayout.FILL}});                     // 18
    
    setLayout(layout);
    
    BwaHeaderField titleField = new BwaHeaderField(getTask().getDisplayName(), true);
    add(titleField, "1, 1, f, f");
    
    BwaHeaderField auswahlFinanzierungHeader = new BwaHeaderField("Finanzierungsart", false);
    add(auswahlFinanzierungHeader, "1, 3, f, f");
    
    BwaRadioButton auswahlFinanzierungEu = new BwaRadioButton("Entgeltumwandlung ggf. mit Arbeitgeberzuschuss", FinanzierungArt.ENTGELT.getCommand());
    auswahlFinanzierungEu.setToolTipText("Bei dieser Auswahl können Sie Regelungen zum Arbeitgeberzuschuss eingeben. Wenn Sie keine Regelungen eingeben, sehen Sie in der Druckausgabe ausschließlich die Vorteile der Spzialabgabenersparnis.");
    auswahlFinanzierungEu.addActionListener(auswahlFinanzierungActionListener);
    // Preselects the button that matches the loaded type; a null auswahlFinanzierung would throw
    // here, which is why loadData has to come first.
    auswahlFinanzierungEu.setSelected(auswahlFinanzierung.equals(FinanzierungArt.ENTGELT));
    add(auswahlFinanzierungEu, "1, 5");
    setCompToFocus(auswahlFinanzierungEu);
    
    BwaRadioButton auswahlFinanzierungAg = new BwaRadioButton("Arbeitgeberfinanzierung", FinanzierungArt.AGFIN.getCommand());
    auswahlFinanzierungAg.addActionListener(auswahlFinanzierungActionListener);
    auswahlFinanzierungAg.setSelected(auswahlFinanzierung.equals(FinanzierungArt.AGFIN));
    // Without the licence flag the button is not added and rows 7 and 8 shrink to zero height, so
    // the Beides button moves up directly under the EU button.
    if (lizenz.isAgEnabled()) {
      add(auswahlFinanzierungAg, "1, 7");
    } else {
      layout.setRow(7, 0);
      layout.setRow(8, 0);
    }

    BwaRadioButton auswahlFinanzierungBeides = new BwaRadioButton("Entgeltumwandlung ggf. mit Arbeitgeberzuschuss sowie Arbeitgeberfinanzierung", FinanzierungArt.BEIDES.getCommand());
    auswahlFinanzierungBeides.addActionListener(auswahlFinanzierungActionListener);
    auswahlFinanzierungBeides.setSelected(auswahlFinanzierung.equals(FinanzierungArt.BEIDES));
    // Same collapsing for the Beides button and its following gap, rows 9 and 10.
    if (lizenz.isBeideEnabled()) {
      add(auswahlFinanzierungBeides, "1, 9");
    } else {
      layout.setRow(9, 0);
      layout.setRow(10, 0);
    }
    
    // All three buttons join the group even when they were not added, so selecting one clears the
    // others.
    ButtonGroup auswahlGroup = new ButtonGroup();
    auswahlGroup.add(auswahlFinanzierungEu);
    auswahlGroup.add(auswahlFinanzierungAg);
    auswahlGroup.add(auswahlFinanzierungBeides);
    
    // Builds the panels for the preselected type, overwriting the initial sizes of rows 12 to 15.
    toggleSubPanels();
  }
    
  /**
   * Declared after display but initialised with the other fields during construction, so it exists
   * before display attaches it. Each button's action command is its FinanzierungArt command, which
   * getInstance turns back into the enum value.
   */
  private ActionListener auswahlFinanzierungActionListener 
    = new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        auswahlFinanzierung = FinanzierungArt.getInstance(e.getActionCommand());
        toggleSubPanels();
      }
    };
  
  private void toggleSubPanels() {
    // ENTGELT shows only the EU panel, AGFIN only the AG panel and BEIDES both; a hidden panel is
    // removed and its two rows are set to height zero.
    switch (auswahlFinanzierung) {
      case ENTGELT:
        setEuPanelVisible(true);
        setAgPanelVisible(false);
        break;
      case AGFIN:
        setEuPanelVisible(false);
        setAgPanelVisible(true);
        break;
      case BEIDES:
        setEuPanelVisible(true);
        setAgPanelVisible(true);
        break;
      default:
        // Reached only for a FinanzierungArt constant other than these three; a null value already
        // fails at the switch.
        throw new IllegalArgumentException("Ungueltiger Wert fuer auswahlFinanzierung: " + auswahlFinanzierung.toString());
    }
    // Components were added and removed, so the form is validated and repainted and the main frame
    // is revalidated to pick up the new heights.
    validate();
    repaint();
    updateHeigth();
    getApplication().getMainFrame().revalidate();
  }
  
  /**
   * Showing creates a fresh VersorgungEuPanel from the lists loaded in loadData, replacing any
   * earlier one, then opens row 12 to its preferred height and row 13 to the normal gap. Hiding
   * removes the panel and collapses both rows to 0.
   */
  private void setEuPanelVisible(boolean visible) {
    if (visible) {
      if (euPanel != null) {
        remove(euPanel);
      }
      euPanel = new VersorgungEuPanel(modelleEu, possibleDfWegeEu, model, showHinweis);
      add(euPanel, "1, 12");
      layout.setRow(12, TableLayout.PREFERRED);
      layout.setRow(13, BwaStyleConstants.ABSTAND_ZEILEN);
    } else {
      if (euPanel != null) {
        remove(euPanel);
      }
      layout.setRow(12, 0);
      layout.setRow(13, 0);
    }
  }
  
  /**
   * Same pattern as setEuPanelVisible for rows 14 and 15, with a VersorgungAgPanel built from
   * modelleAg and possibleDfWegeAg.
   */
  private void setAgPanelVisible(boolean visible) {
    if (visible) {
      if (agPanel != null) {
        remove(agPanel);
      }
      agPanel = new VersorgungAgPanel(modelleAg, possibleDfWegeAg);
      add(agPanel, "1, 14");
      layout.setRow(14, TableLayout.PREFERRED);
      layout.setRow(15, BwaStyleConstants.ABSTAND_ZEILEN);
    } else {
      if (agPanel != null) {
        remove(agPanel);
      }
      layout.setRow(14, 0);
      layout.setRow(15, 0);
    }
  }
  
  @Override
  protected void loadData() {
    BwaModel model = getModel();
    // The licence comes from the model's Vermittler and controls which radio buttons display
    // shows.
    lizenz = model.getVermittler().getLizenz();
    // The application supplies separate route lists for the ENTGELT and AGFIN kinds; each list
    // goes only to the matching panel.
    possibleDfWegeEu = getApplication().getPossibleDurchfuehrungswege(Versorgungsmodell.VersorgungArt.ENTGELT);
    possibleDfWegeAg = getApplication().getPossibleDurchfuehrungswege(Versorgungsmodell.VersorgungArt.AGFIN);
    auswahlFinanzierung = model.getAuswahlFinanzierung();
    modelleEu = model.getModelleEu();
    modelleAg = model.getModelleAg();
    showHinweis = model.getAuswahlMaEingabe().equals(MaEingabeArt.LISTE);
  }
  
  @Override
  public void saveData() {
    // Only the financing type is written back; the panels were given the model lists and the model
    // directly.
    getModel().setAuswahlFinanzierung(auswahlFinanzierung);
  }
  
}
