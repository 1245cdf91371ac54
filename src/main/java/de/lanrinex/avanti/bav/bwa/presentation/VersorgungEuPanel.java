/*
 * Builds a Swing form for entering employer-subsidy rules of kind ENTGELT and lists the entered
 * rules in a table. A single working entry, neuesModell, is seeded by initData before any widget
 * exists. It supplies the initial combo and field values, is filled from the widgets when
 * "Hinzufügen" is pressed, is appended to the caller's list and is then swapped for its clone.
 * Combo listeners keep the unit labels, the Durchführungsweg-condition row and the maximum fields
 * in step with the selected kinds. "Löschen" is enabled only while a table row is selected and
 * removes that entry from the same list.
 */
package de.lanrinex.avanti.bav.bwa.presentation;

import de.lanrinex.avanti.bav.bwa.model.BwaModel;
import de.lanrinex.avanti.bav.bwa.model.Durchfuehrungsweg;
import de.lanrinex.avanti.bav.bwa.model.Einheit;
import de.lanrinex.avanti.bav.bwa.model.HoeheArt;
import de.lanrinex.avanti.bav.bwa.model.MaGruppe;
import de.lanrinex.avanti.bav.bwa.model.Mitarbeiter;
import de.lanrinex.avanti.bav.bwa.model.Versorgungsmodell;
import de.lanrinex.avanti.bav.bwa.model.VoraussetzungArt;
import de.lanrinex.avanti.bav.bwa.model.VoraussetzungDfWeg;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaActionButton;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaCboItem;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaComboBox;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaHeaderField;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaInputField;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaLayoutConstants;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaMessageDialog;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaOutputField;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaStyleConstants;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaTable;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Panel für die Eingaben zum Arbeitgeberzuschuss beim Entgeltumwandlungsweg
 * 
 */
public class VersorgungEuPanel extends JPanel {
  private static final long serialVersionUID = 4465114348572217575L;

  /**
   * Durchführungswege offered in the subsidy combo, in the caller's order.
   */
  private final List<Durchfuehrungsweg> possibleDfWege;
  /**
   * The caller's own list. Add and delete mutate it directly and then refresh the table model from
   * it, so the caller sees every change.
   */
  private final List<Versorgungsmodell> modelleListe;
  /**
   * Controls two things: the extra hint panel in rows 22 to 23, and whether the
   * Durchführungsweg-condition row (layout rows 10 and 11) is shown and its combo enabled.
   */
  private final boolean showHinweis;

  /**
   * Working entry that holds the defaults from initData. addModell overwrites it from the widgets
   * and, after each successful add, replaces it with its clone.
   */
  private Versorgungsmodell neuesModell;

  private BwaComboBox voraussetzungCombo;
  private BwaInputField voraussetzungWertField;
  private BwaOutputField voraussetzungEinheitField;
  private BwaComboBox voraussetzungDfWegeCombo;

  private BwaComboBox hoeheCombo;
  private BwaInputField hoeheWertField;
  private BwaOutputField hoeheEinheitField;
  private BwaOutputField maximumLabel;
  private BwaInputField maximumWertField;
  private BwaOutputField maximumEinheitField;

  private BwaComboBox durchfuehrungCombo;

  private JTable modelleTable;
  private VersorgungEuTableModel modelleTableModel;

  private BwaActionButton deleteButton;

  private BwaModel model;

  private BwaComboBox groupNameCombo;


  /**
   * Builds every component at once, so model must already provide the broker's licence,
   * AuswahlMaEingabe and the group or employee lists that createComponents reads.
   */
  public VersorgungEuPanel(List<Versorgungsmodell> versorgungEuListe, List<Durchfuehrungsweg> possibleDfWege, BwaModel model, boolean showHinweis) {
    modelleListe = versorgungEuListe;
    this.possibleDfWege = possibleDfWege;
    this.showHinweis = showHinweis;
    this.model = model;
    createComponents();
  }

  private void createComponents() {
    // Must run first, because the combos and fields below take their initial values from
    // neuesModell, which is still null before this call.
    initData();

    double abstandKleiner = BwaStyleConstants.ABSTAND_ZEILEN_KLEINER;
    // Defines 11 columns and 24 rows. Constraints below use "col, row" or "col1, row1, col2, row2"
    // against these indices. Values between 0 and 1 are relative shares of the width, and -2.0 is
    // TableLayout's PREFERRED size, so row 2 grows to fit the multi-line hint. Rows 10, 11 and 21
    // are resized later.
    TableLayout layout =
        new TableLayout(new double[][] { {
          // 0: Anfang am linken Rand
          BwaStyleConstants.ABSTAND_INDENT,
          // 1: Arbeitgeberzuschuss, Voraussetzungseingabe Wert
          0.550,
          BwaStyleConstants.ABSTAND_SPALTEN,
          // 3: Arbeitgeberzuschuss, Voraussetzung, Durchführungsweg
          // und Hoeheeingabe (Auswahl)
          0.265,
          BwaStyleConstants.ABSTAND_SPALTEN / 2,
          // 5: Arbeitgeberzuschuss, Hoeheeingabe (Betrag/Prozent)
          0.035,
          BwaStyleConstants.ABSTAND_SPALTEN,
          // 7: Arbeitgeberzuschuss, Hoeheeingabe Maximum (optional)
          0.100,
          BwaStyleConstants.ABSTAND_SPALTEN / 2,
          // 9: Arbeitgeberzuschuss, Hoeheeingabe Maximum (optional)
          0.050,
          // Ende ohne Rand
          BwaStyleConstants.ABSTAND_AUSSEN_SPALTE}, {
          // 00: Arbeitgeberzuschuss (Header)
          BwaStyleConstants.HOEHE_ZEILE,
          // 01: Abstand
          abstandKleiner / 2.0,
          // 02: Hinweis (mehrzeilig)
          -2.0,
          // 03: Abstand
          abstandKleiner / 2.0,
          // 04: Gruppe (Label & Auswahl)
          BwaStyleConstants.HOEHE_ZEILE,
          // 05: Abstand
          abstandKleiner / 2.0,
          // 06: Voraussetzung (Label)
          BwaStyleConstants.HOEHE_ZEILE,
          // 07: Abstand
          abstandKleiner,
          // 08: Voraussetzung eingeben
          BwaStyleConstants.HOEHE_ZEILE,
          // 09: Abstand
          abstandKleiner,
          // 10: Voraussetzung Durchführungsweg eingeben (Label& Eingabe)
          BwaStyleConstants.HOEHE_ZEILE,
          // 11: Abstand
          abstandKleiner,
          // 12: Höhe des Arbeitgeberzuschusses (Label)
          BwaStyleConstants.HOEHE_ZEILE,
          // 13: Abstand
          abstandKleiner / 2.0,
          // 14: Höhe des Arbeitgeberzuschusses (Eingabe)
          BwaStyleConstants.HOEHE_ZEILE,
          // 15: Abstand
          abstandKleiner,
          // 16: Durchführungsweg und Button
          BwaStyleConstants.HOEHE_ZEILE,
          // 17: Abstand
          abstandKleiner,
          // 18: Tabelle mit Einträgen
          BwaLayoutConstants.getAdjustedHeight(66),
          // 19: Abstand
          abstandKleiner,
          // 20: Button (Löschen)
          BwaStyleConstants.HOEHE_ZEILE,
          // 21: Abstand
          abstandKleiner,
          // 22: Hinweis auf anzulegende Rahmenvereinbarung für Versorgungswerk
          BwaStyleConstants.HOEHE_ZEILE * 2,
          // 23: Hinweis auf anzulegende Rahmenvereinbarung für Versorgungswerk
          BwaStyleConstants.HOEHE_ZEILE}});
    setLayout(layout);

    BwaHeaderField panelHeader = new BwaHeaderField("Regelungen zum Arbeitgeberzuschuss", true);
    // Spans columns 1 to 9 of row 0, the full content width.
    add(panelHeader, "1, 0, 9, 0");
    
    BwaOutputField hinweis = new BwaOutputField("<HTML>Bitte beachten Sie, dass für Neuzusagen ab 2019 ein Arbeitgeberzuschuss verpflichtend ist. Für bis 31.12.2018 vereinbarte Entgeltumwandlungen ist der<br>"
                                              + "Zuschuss ab 2022 verpflichtend. Die Höhe beträgt bis zu 15 % des Umwandlungsbetrages, soweit und solange der Arbeitgeber auch in dieser Höhe eine<br>"
                                              + "Ersparnis an Sozialversicherungsbeiträgen hat. Wir empfehlen (zur Verwaltungsvereinfachung) einen pauschalen Zuschuss in Höhe von 15 % des Entgelt-<br>"
                                              + "umwandlungsbetrages zum Zeitpunkt der Einrichtung der Versorgung. Der verpflichtende Arbeitgeberzuschuss wird derzeit noch nicht automatisch in die<br>"
                                              + "Vorteilsberechnung einbezogen.");
    hinweis.setForeground(Color.RED);
    hinweis.setFont(BwaStyleConstants.SCHRIFT_KLEIN);
    add(hinweis, "1, 2, 9, 2");
    
    BwaOutputField validForGroupsLabel = new BwaOutputField("gilt für Gruppe:");
    add(validForGroupsLabel, "1, 4");
    
    // The group list is built before the combo. Its first item is always "Alle".
    List<BwaCboItem> distinctGroups = fillDistinctGroupsComboBox();
    groupNameCombo = new BwaComboBox(distinctGroups);
    add(groupNameCombo, "2 , 4 , 6, 4");
    
    BwaOutputField voraussetzungLabel = new BwaOutputField("Voraussetzung für den Arbeitgeberzuschuss:");
    add(voraussetzungLabel, "1, 6, 9, 6");

    List<BwaCboItem> voraussetzungen = new ArrayList<BwaCboItem>();
    voraussetzungen.add(createCboItem(VoraussetzungArt.EU_SV_ERSPARNIS));
    voraussetzungen.add(createCboItem(VoraussetzungArt.EU_BETRAG));
    voraussetzungen.add(createCboItem(VoraussetzungArt.EU_ANTEIL_BBG));
    voraussetzungCombo = new BwaComboBox(voraussetzungen);
    // The preselection comes from neuesModell, so the form starts at EU_SV_ERSPARNIS.
    voraussetzungCombo.setValue(createCboItem(neuesModell.getVoraussetzungArt()));
    // On each selection, updates the unit label and rebuilds the condition-Durchführungsweg
    // choices, because only EU_BETRAG offers more than ALLE.
    voraussetzungCombo.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        updateVoraussetzungEinheit();
        // The local layout is captured here, which is why updateVoraussetzungDfWege receives it as
        // a parameter instead of reading a field.
        updateVoraussetzungDfWege(layout);
      }
    });
    add(voraussetzungCombo, "1, 8, 5, 8");

    voraussetzungWertField = new BwaInputField(neuesModell.getVoraussetzungWert());
    add(voraussetzungWertField, "7, 8");
    voraussetzungEinheitField = new BwaOutputField(neuesModell.getVoraussetzungArt().getEinheit().getDisplayString());
    add(voraussetzungEinheitField, "9, 8");

    BwaOutputField voraussetzungDwLabel = new BwaOutputField("... im Durchführungsweg:");
    add(voraussetzungDwLabel, "1, 10");
    voraussetzungDfWegeCombo = new BwaComboBox();
    // Fills the items (or collapses rows 10 and 11) for the initial Voraussetzung before the
    // stored value is applied on the next line.
    updateVoraussetzungDfWege(layout);
    voraussetzungDfWegeCombo.setValue(createCboItem(neuesModell.getVoraussetzungDfWeg()));
    add(voraussetzungDfWegeCombo, "3, 10, 5, 10");
    
    BwaOutputField hoeheLabel = new BwaOutputField("Die Höhe des Arbeitgeberzuschusses bemisst sich wie folgt:");
    add(hoeheLabel, "1, 12, 5, 12");

    maximumLabel = new BwaOutputField("Maximalwert:");
    add(maximumLabel, "7, 12, 9, 12");

    List<BwaCboItem> hoehen = new ArrayList<BwaCboItem>();
    // If the licence type's display string is exactly "EU/AGZ", only BETRAG and ANTEIL_EU are
    // offered. Any other licence type gets all five kinds.
    if (!model.getVermittler().getLizenz().getLizenztyp().getDisplayString().equals("EU/AGZ")){
		hoehen.add(createCboItem(HoeheArt.ANTEIL_SV_ERSPARNIS));
		hoehen.add(createCboItem(HoeheArt.BETRAG));
		hoehen.add(createCboItem(HoeheArt.ANTEIL_GEHALT));
		hoehen.add(createCboItem(HoeheArt.ANTEIL_BBG));
		hoehen.add(createCboItem(HoeheArt.ANTEIL_EU));
    }else{
    	hoehen.add(createCboItem(HoeheArt.BETRAG));
	    hoehen.add(createCboItem(HoeheArt.ANTEIL_EU));
    }
    hoeheCombo = new BwaComboBox(hoehen);
    hoeheCombo.setValue(createCboItem(neuesModell.getHoeheArt()));
    // On each selection, updates the unit label and shows or hides the three maximum components.
    hoeheCombo.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        updateHoeheEinheit();
        showMaximum();
      }
    });
    add(hoeheCombo, "1, 14");

    hoeheWertField = new BwaInputField(neuesModell.getHoeheWert());
    add(hoeheWertField, "3, 14");

    hoeheEinheitField = new BwaOutputField(neuesModell.getHoeheArt().getEinheit().getDisplayString());
    add(hoeheEinheitField, "5, 14");
    
    maximumWertField = new BwaInputField();
    // Typed DOUBLE to match the (Double) cast in addModell.
    maximumWertField.setType(BwaInputField.FieldType.DOUBLE);
    maximumWertField.setValue(neuesModell.getMaximumWert());
    add(maximumWertField, "7, 14");

    maximumEinheitField = new BwaOutputField(Einheit.EURO.getDisplayString());
    add(maximumEinheitField, "9, 14");
    // Must follow the creation of maximumLabel, maximumWertField and maximumEinheitField, because
    // showMaximum sets the visibility of all three.
    showMaximum();

    BwaOutputField durchfuehrungLabel = new BwaOutputField("Durchführungsweg (Dfw) für den Arbeitgeberzuschuss:");
    add(durchfuehrungLabel, "1, 16");

    List<BwaCboItem> durchfuehrungswege = new ArrayList<BwaCboItem>();
    // One item per possible Durchführungsweg. An empty list leaves the combo without items, and
    // addModell then fails and shows the error dialog.
    for (Durchfuehrungsweg dfWeg : possibleDfWege) {
      durchfuehrungswege.add(createCboItem(dfWeg));
    }
    durchfuehrungCombo = new BwaComboBox(durchfuehrungswege);

    durchfuehrungCombo.setValue(createCboItem(neuesModell.getDurchfuehrungsweg()));
    add(durchfuehrungCombo, "3, 16, 5, 16");

    BwaActionButton addEuModellButton = new BwaActionButton("Hinzufügen");
    addEuModellButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        addModell();
      }
    });
    add(addEuModellButton, "7, 16, 9, 16");

    // Wraps the same list that addModell and deleteModell change.
    modelleTableModel = new VersorgungEuTableModel(modelleListe);
    modelleTable = new BwaTable(modelleTableModel);
    DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
    centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
    modelleTable.getColumnModel().getColumn(0).setCellRenderer(centerRenderer);
    // Fires on every selection change. getMinSelectionIndex is -1 when nothing is selected, which
    // disables the button again.
    modelleTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
        // Die ausgewählte Zeile ermitteln und das Löschen-Button aktivieren
        @Override
        public void valueChanged(ListSelectionEvent e) {
            ListSelectionModel lsm = (ListSelectionModel)e.getSource();
            enanbleDeleteButton(lsm.getMinSelectionIndex() != -1);
        }
    });
    
    modelleTable.getTableHeader().setResizingAllowed(true);
    JScrollPane tableScrollPane = new JScrollPane(modelleTable);
    tableScrollPane.setBorder(BorderFactory.createLineBorder(Color.GRAY));
    // The vertical scrollbar is always shown and the horizontal one never, so columns must fit the
    // table's width.
    tableScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    tableScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    add(tableScrollPane, "1, 18, 9, 18");

    deleteButton = new BwaActionButton("Löschen");
    deleteButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        deleteModell();
      }
    });
    deleteButton.setToolTipText("Um ein Versorgungsmodell zu löschen, markieren Sie dieses zunächst in der Liste");
    // Starts disabled because the table has no selection yet.
    deleteButton.setEnabled(false);
    add(deleteButton, "7, 20, 9, 20");

    // With the hint, the panel spans columns 1 to 5 of rows 22 to 23. Without it, row 21 widens to
    // ABSTAND_ZEILEN, while rows 22 and 23 keep their heights and stay empty.
    if (showHinweis) {
      JPanel hinweisPanel = new JPanel();
      hinweisPanel.setLayout(new BoxLayout(hinweisPanel, BoxLayout.Y_AXIS));
      
      BwaOutputField hinweisDfWegHeader = new BwaOutputField();
      hinweisDfWegHeader.setFont(BwaStyleConstants.SCHRIFT_KLEIN_FETT);
      hinweisDfWegHeader.setForeground(BwaStyleConstants.STANDARD_GRUEN);
      hinweisDfWegHeader.setText("Hinweis zum Arbeitgeberzuschuss:");
      hinweisPanel.add(hinweisDfWegHeader);
      
      BwaOutputField hinweisDfWegLabel = new BwaOutputField();
      hinweisDfWegLabel.setFont(BwaStyleConstants.SCHRIFT_KLEIN);
      hinweisDfWegLabel.setText("<HTML>Grundsätzlich sollte der Arbeitgeberzuschuss in den gleichen Vertrag/in die gleiche Versorgung fließen, wie die Entgeltumwandlung.<br>"
                              + "Bei Entgeltumwandlungen mit Arbeitgeberzuschuss in eine Unterstützungskasse  sollten aus steuerlichen Gründen die Regelungen<br>"
                              + "zum Arbeitgeberzuschuss in einer betrieblichen Vereinbarung (z. B. Versorgungsordnung) festgelegt sein.");
      hinweisPanel.add(hinweisDfWegLabel);
      
      add(hinweisPanel, "1, 22, 5, 23");
    } else {
      layout.setRow(21, BwaStyleConstants.ABSTAND_ZEILEN);
    }
  }

  /**
   * Called only from the selection listener, with true while any row is selected.
   */
  private void enanbleDeleteButton(boolean enabled) {
      deleteButton.setEnabled(enabled);
  }


/**
 * Removes the selected entry through List.remove(Object), which drops the first element equal to
 * it, and then refreshes the table. With no selection (-1) nothing happens.
 */
private void deleteModell() {
    int selectedRow = modelleTable.getSelectedRow();
    if(selectedRow != -1) {
        Versorgungsmodell selectedModell = modelleTableModel.getObjectFromRow(selectedRow);
        modelleListe.remove(selectedModell);
        modelleTableModel.update(modelleListe);
    }
}

  /**
   * Each overload keys the item by the enum constant itself, so getValue().getKey() can be cast
   * straight back to that enum. VoraussetzungArt uses its own tooltip.
   */
  private BwaCboItem createCboItem(VoraussetzungArt voraussetzung) {
    return new BwaCboItem(voraussetzung, voraussetzung.getDisplayString(), voraussetzung.getToolTip());
  }

  /**
   * HoeheArt has no separate tooltip here, so the display string serves as both label and tooltip.
   */
  private BwaCboItem createCboItem(HoeheArt hoehe) {
    return new BwaCboItem(hoehe, hoehe.getDisplayString(), hoehe.getDisplayString());
  }

  /**
   * Durchführungsweg items get a label only, with no tooltip.
   */
  private BwaCboItem createCboItem(Durchfuehrungsweg durchfuehrungsweg) {
    return new BwaCboItem(durchfuehrungsweg, durchfuehrungsweg.getDisplayString());
  }

  private BwaCboItem createCboItem(VoraussetzungDfWeg voraussetzungDfWege) {
    return new BwaCboItem(voraussetzungDfWege, voraussetzungDfWege.getDisplayString(), voraussetzungDfWege.getToolTip());
  }

  /**
   * Defaults: condition EU_SV_ERSPARNIS with value 0, condition Durchführungsweg KEINE_ANGABE,
   * height ANTEIL_SV_ERSPARNIS with value 0, maximum 0.0, Durchführungsweg DV and group "Alle".
   */
  private void initData() {
    neuesModell = new Versorgungsmodell(Versorgungsmodell.VersorgungArt.ENTGELT);
    neuesModell.setVoraussetzungArt(VoraussetzungArt.EU_SV_ERSPARNIS);
    neuesModell.setVoraussetzungWert(0);
    neuesModell.setVoraussetzungDfWeg(VoraussetzungDfWeg.KEINE_ANGABE);
    neuesModell.setHoeheArt(HoeheArt.ANTEIL_SV_ERSPARNIS);
    neuesModell.setHoeheWert(0);
    neuesModell.setMaximumWert(0d);
    neuesModell.setDurchfuehrungsweg(Durchfuehrungsweg.DV);
    neuesModell.setZulaessigFuerGruppe("Alle");
  }

  /**
   * Shows the unit of the selected VoraussetzungArt next to the value field.
   */
  private void updateVoraussetzungEinheit() {
    VoraussetzungArt art = (VoraussetzungArt) voraussetzungCombo.getValue().getKey();
    voraussetzungEinheitField.setText(art.getEinheit().getDisplayString());
  }

  /**
   * With showHinweis false, rows 10 and 11 collapse to height 0 and the combo stays disabled. With
   * it true, both rows get their normal heights. EU_BETRAG then offers ALLE, VERS_FORM and UKASSE
   * and preselects neuesModell's current value. Every other kind offers only ALLE and selects it.
   */
  private void updateVoraussetzungDfWege(TableLayout layout) {
    voraussetzungDfWegeCombo.setEnabled(showHinweis);
    if (showHinweis) {
      layout.setRow(10, BwaStyleConstants.HOEHE_ZEILE);
      layout.setRow(11, BwaStyleConstants.ABSTAND_ZEILEN_KLEINER);
      
      VoraussetzungArt art = (VoraussetzungArt) voraussetzungCombo.getValue().getKey();
      List<BwaCboItem> voraussetzungDws = new ArrayList<BwaCboItem>();
      BwaCboItem neuerVoraussetzungDw = null;
      if (art == VoraussetzungArt.EU_BETRAG) {
        // nur der Absicherungsbetrag ist durchführungswegabhängig
        neuerVoraussetzungDw = createCboItem(neuesModell.getVoraussetzungDfWeg());
        voraussetzungDws.add(createCboItem(VoraussetzungDfWeg.ALLE));
        voraussetzungDws.add(createCboItem(VoraussetzungDfWeg.VERS_FORM));
        voraussetzungDws.add(createCboItem(VoraussetzungDfWeg.UKASSE));
      } else {
        neuerVoraussetzungDw = createCboItem(VoraussetzungDfWeg.ALLE);
        voraussetzungDws.add(neuerVoraussetzungDw);
      }
      // Replaces the items before selecting, so the selection always refers to the current item
      // list.
      voraussetzungDfWegeCombo.setItems(voraussetzungDws);
      voraussetzungDfWegeCombo.setValue(neuerVoraussetzungDw);
    } else {
      layout.setRow(10, 0);
      layout.setRow(11, 0);
    }
  }

  /**
   * Shows the unit of the selected HoeheArt next to the height value.
   */
  private void updateHoeheEinheit() {
    HoeheArt art = (HoeheArt) hoeheCombo.getValue().getKey();
    hoeheEinheitField.setText(art.getEinheit().getDisplayString());
  }

  /**
   * The label, value field and unit are shown or hidden together, so they never appear partly.
   */
  private void showMaximum() {
    boolean maximumNeeded = isMaximumNeeded();
    maximumLabel.setVisible(maximumNeeded);
    maximumWertField.setVisible(maximumNeeded);
    maximumEinheitField.setVisible(maximumNeeded);
  }

  /**
   * True only when the selected height kind's unit is PROZENT, so maximums apply only to
   * percentage-based subsidies.
   */
  private boolean isMaximumNeeded() {
    HoeheArt art = (HoeheArt) hoeheCombo.getValue().getKey();
    return art.getEinheit() == Einheit.PROZENT;
  }

  /**
   * Copies every widget into neuesModell. Any exception, such as a failed cast of a field value or
   * a missing combo value, shows the error dialog and returns before the list is touched. Fields
   * already set before the failure keep their new values in neuesModell.
   */
  private void addModell() {
    try {
      //Falls Daten unvollständig sind, wird eine Exception geworfen
      if(groupNameCombo.getSelectedItem() != null) 
      {
    	  neuesModell.setZulaessigFuerGruppe((String) groupNameCombo.getSelectedItem());
      }
      else
      {
    	  neuesModell.setZulaessigFuerGruppe("Alle");
      }
        	
      neuesModell.setVoraussetzungArt((VoraussetzungArt) voraussetzungCombo.getValue().getKey());
      // The value must be an Integer. Anything else throws ClassCastException and leads to the
      // error dialog.
      neuesModell.setVoraussetzungWert((Integer) voraussetzungWertField.getValue());
      // Sets the group a second time from the selected item's key, either "Alle" or a bare group
      // name, so this value is the one stored.
      neuesModell.setZulaessigFuerGruppe((String) groupNameCombo.getValue().getKey());
      // The condition combo can be without a value, and then KEINE_ANGABE is stored.
      if (voraussetzungDfWegeCombo.getValue() != null) {
        neuesModell.setVoraussetzungDfWeg((VoraussetzungDfWeg) voraussetzungDfWegeCombo.getValue().getKey());
      } else {
        neuesModell.setVoraussetzungDfWeg(VoraussetzungDfWeg.KEINE_ANGABE);
      }
      neuesModell.setHoeheArt((HoeheArt) hoeheCombo.getValue().getKey());
      neuesModell.setHoeheWert((Integer) hoeheWertField.getValue());
      neuesModell.setDurchfuehrungsweg((Durchfuehrungsweg) durchfuehrungCombo.getValue().getKey());
     
      // A maximum is kept only for percentage kinds. For all other kinds 0.0 is stored, whatever
      // the hidden field holds.
      if (isMaximumNeeded()) {
        neuesModell.setMaximumWert((Double) maximumWertField.getValue());
      } else {
        neuesModell.setMaximumWert(0d);
      }
    } catch (Exception e) {
      BwaMessageDialog.showMessageDialog(this, "Fehler bei der Daten-Eingabe!\nDaten werden nicht übernommen!", "Fehler", JOptionPane.ERROR_MESSAGE);
      return;
    }
    // Appends the filled entry and refreshes the table. The next add then works on the clone
    // rather than on the instance just put into the list, while the widgets keep their values.
    modelleListe.add(neuesModell);
    modelleTableModel.update(modelleListe);
    neuesModell = (Versorgungsmodell)neuesModell.clone();
  }
  
  /**
   * Always starts with "Alle". If AuswahlMaEingabe's command is "GRUPPE", one item follows per
   * configured group, in list order. Otherwise the distinct group names of the employees follow in
   * first-seen order, so employees in groups A, B, A give Alle, A, B.
   */
  private List<BwaCboItem> fillDistinctGroupsComboBox() {
	List<BwaCboItem> returnList = new ArrayList<BwaCboItem>();
	returnList.add(new BwaCboItem("Alle", "Alle", "alle Gruppen erhalten die gleiche Förderung"));
	
	if (model.getAuswahlMaEingabe().getCommand().equals("GRUPPE"))
	{
		for(int i=0; i < model.getGruppenListe().size(); i++)
		{
			// The key is the bare group name, while "nur " appears only in the label, so addModell
			// stores the name itself.
			returnList.add(new BwaCboItem(model.getGruppenListe().get(i).getGruppenname(), "nur " + model.getGruppenListe().get(i).getGruppenname(), "nur die Gruppe " + model.getGruppenListe().get(i).getGruppenname()));
		}
	}
	else 
	{
		List<String> differentGroupsinMAList = new ArrayList<String>();
		for(int j=0; j < model.getMitarbeiterListe().size(); j++)
		{
			Mitarbeiter gruppeAktuellerMitarbeiter = model.getMitarbeiterListe().get(j);
			// Duplicates are removed with List.contains, so each name appears once no matter how
			// many employees share it.
			if(!differentGroupsinMAList.contains(gruppeAktuellerMitarbeiter.getGruppenName()))
			{
				differentGroupsinMAList.add(gruppeAktuellerMitarbeiter.getGruppenName());
			}
		}
		for(int n=0; n < differentGroupsinMAList.size(); n++)
		{
			returnList.add(new BwaCboItem(differentGroupsinMAList.get(n), differentGroupsinMAList.get(n)));
		}
	}
	return returnList;
  }
  
  
}
