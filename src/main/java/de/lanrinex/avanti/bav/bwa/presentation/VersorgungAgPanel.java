/*
 * Edits a list of employer-financed pension models. A draft model is filled from an amount-type
 * combo, a value field and a Dfw combo. Hinzufügen appends the draft to the list and refreshes the
 * table. The constructor's list is the very object the table shows and this panel adds to and
 * removes from, so the caller sees every change. Selecting a row enables Löschen, which removes
 * that model. After each add the draft is replaced by a clone, so each entry is a separate object.
 */
package de.lanrinex.avanti.bav.bwa.presentation;

import de.lanrinex.avanti.bav.bwa.model.Durchfuehrungsweg;
import de.lanrinex.avanti.bav.bwa.model.HoeheArt;
import de.lanrinex.avanti.bav.bwa.model.Versorgungsmodell;
import de.lanrinex.avanti.bav.bwa.model.VoraussetzungArt;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaActionButton;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaCboItem;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaComboBox;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaHeaderField;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaInputField;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class VersorgungAgPanel extends JPanel {
   private static final long serialVersionUID = -3973583789107885730L;

   private final List<Durchfuehrungsweg> possibleDfWege;
   /**
    * This is the caller's list held by reference, not a copy, so add and remove here change it
    * directly.
    */
   private final List<Versorgungsmodell> modelleListe;
   
   /**
    * The draft that the input components start from and that addModell() writes into before
    * storing it.
    */
   private Versorgungsmodell neuesModell;
   private BwaComboBox hoeheCombo;
   private BwaInputField hoeheWertField;
   private BwaOutputField hoeheEinheitField;
   private BwaComboBox durchfuehrungCombo;
   private JTable modelleTable;
   private VersorgungAgTableModel modelleTableModel;
   private BwaActionButton deleteButton;

   public VersorgungAgPanel(List<Versorgungsmodell> versorgungAgListe, List<Durchfuehrungsweg> possibleDfWege) {
      modelleListe = versorgungAgListe;
      this.possibleDfWege = possibleDfWege;
      
      createComponents();
   }

   private void createComponents() {
      // Must run first, because the combos and fields below read their initial values from
      // neuesModell.
      initData();
      
      double abstandKleiner = BwaStyleConstants.ABSTAND_ZEILEN_KLEINER;
      // Columns are: an indent, then fractions 0.55, 0.3, 0.1 and 0.05 of the remaining width
      // separated by fixed gaps (the last gap halved), then an outer margin. Content sits in
      // columns 1, 3, 5 and 7. Rows 0, 2, 4, 6, 8 and 10 hold content with gaps between them, and
      // row 8 is a fixed 66 pixels for the table.
      TableLayout layout = new TableLayout(
         new double[][] { 
            { BwaStyleConstants.ABSTAND_INDENT, 0.55, BwaStyleConstants.ABSTAND_SPALTEN, 0.3, BwaStyleConstants.ABSTAND_SPALTEN, 0.1, BwaStyleConstants.ABSTAND_SPALTEN/2, 0.05, BwaStyleConstants.ABSTAND_AUSSEN_SPALTE },
            { BwaStyleConstants.HOEHE_ZEILE,
                  abstandKleiner,
                  BwaStyleConstants.HOEHE_ZEILE,
                  abstandKleiner/2,
                  BwaStyleConstants.HOEHE_ZEILE,
                  abstandKleiner,
                  BwaStyleConstants.HOEHE_ZEILE,
                  abstandKleiner,
                  66,
                  abstandKleiner,
                  BwaStyleConstants.HOEHE_ZEILE } });

      setLayout(layout);
      
      BwaHeaderField panelHeader = new BwaHeaderField("Regelungen zur Arbeitgeberfinanzierung", true);
      add(panelHeader, "1, 0, 7, 0");

      
      BwaOutputField hoeheLabel = new BwaOutputField("Die Höhe der Arbeitgeberfinanzierung bemisst sich wie folgt:");
      add(hoeheLabel, "1, 2, 7, 2");
      
      List<BwaCboItem> hoehen = new ArrayList<BwaCboItem>();
      hoehen.add(createCboItem(HoeheArt.BETRAG));
      hoehen.add(createCboItem(HoeheArt.ANTEIL_GEHALT));
      hoeheCombo = new BwaComboBox(hoehen);
      hoeheCombo.setValue(createCboItem(neuesModell.getHoeheArt()));
      // Keeps the unit label beside the value field in step with the chosen HoeheArt.
      hoeheCombo.addActionListener(new ActionListener(){
         @Override
         public void actionPerformed(ActionEvent e) {
            updateHoeheEinheit();
         }});
      // The combo spans columns 1 to 3 under the label, while the value and unit follow in columns
      // 5 and 7.
      add(hoeheCombo, "1, 4, 3, 4");
      
      hoeheWertField = new BwaInputField(neuesModell.getHoeheWert());
      add(hoeheWertField, "5, 4");
      
      hoeheEinheitField = new BwaOutputField(neuesModell.getHoeheArt().getEinheit().getDisplayString());
      add(hoeheEinheitField, "7, 4");
      
      BwaOutputField durchfuehrungLabel = new BwaOutputField("Durchführungsweg (Dfw) für die Arbeitgeberfinanzierung:");
      add(durchfuehrungLabel, "1, 6");
      
      List<BwaCboItem> durchfuehrungswege = new ArrayList<BwaCboItem>();
      for (Durchfuehrungsweg dfWeg : possibleDfWege) {
         durchfuehrungswege.add(createCboItem(dfWeg));
      }
      durchfuehrungCombo = new BwaComboBox(durchfuehrungswege);
      durchfuehrungCombo.setValue(createCboItem(neuesModell.getDurchfuehrungsweg()));
      add(durchfuehrungCombo, "3, 6");
      
      BwaActionButton addModellButton = new BwaActionButton("Hinzufügen");
      addModellButton.addActionListener(new ActionListener(){
         @Override
         public void actionPerformed(ActionEvent e) {
            addModell();
         }});
      add(addModellButton, "5, 6, 7, 6");
      
      modelleTableModel = new VersorgungAgTableModel(modelleListe);
      modelleTable = new BwaTable(modelleTableModel);
      // getMinSelectionIndex() returns -1 when nothing is selected, so Löschen is enabled exactly
      // while a row is selected.
      modelleTable.getSelectionModel().addListSelectionListener(new ListSelectionListener () {
         @Override
         public void valueChanged(ListSelectionEvent e) {
            ListSelectionModel lsm = (ListSelectionModel)e.getSource();
            enanbleDeleteButton(lsm.getMinSelectionIndex() != -1);
         }});
      JScrollPane tableScrollPane = new JScrollPane(modelleTable);
      tableScrollPane.setBorder(BorderFactory.createLineBorder(Color.GRAY));
      tableScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      tableScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      add(tableScrollPane, "1, 8, 7, 8");
      
      deleteButton = new BwaActionButton("Löschen");
      deleteButton.addActionListener(new ActionListener(){
         @Override
         public void actionPerformed(ActionEvent e) {
            deleteModell();
         }});
      deleteButton.setToolTipText("Um ein Versorgungsmodell zu löschen, markieren Sie dieses zunächst in der Liste");
      // Starts disabled because no row is selected yet.
      deleteButton.setEnabled(false);
      add(deleteButton, "5, 10, 7, 10");
   }

   private void enanbleDeleteButton(boolean enabled) {
      deleteButton.setEnabled(enabled);
      
   }

   private void deleteModell() {
      // The -1 check covers a click with no selection. List.remove(Object) removes the first
      // element equal to the row's model, and the table model is then refreshed from the same
      // list.
      int selectedRow = modelleTable.getSelectedRow();
      if (selectedRow != -1) {
         Versorgungsmodell selectedModell = modelleTableModel.getObjectFromRow(selectedRow);
         modelleListe.remove(selectedModell);
         modelleTableModel.update(modelleListe);
      }
      
   }
   
   private BwaCboItem createCboItem(HoeheArt hoehe) {
      return new BwaCboItem(hoehe, hoehe.getDisplayString(), hoehe.getDisplayString());
   }
   
   private BwaCboItem createCboItem(Durchfuehrungsweg durchfuehrungsweg) {
      return new BwaCboItem(durchfuehrungsweg, durchfuehrungsweg.getDisplayString(), "");
   }

   private void initData() {
      // The default draft is of kind AGFIN, with amount type BETRAG, value 0 and Dfw DV.
      neuesModell = new Versorgungsmodell(Versorgungsmodell.VersorgungArt.AGFIN);
      neuesModell.setHoeheArt(HoeheArt.BETRAG);
      neuesModell.setHoeheWert(0);
      neuesModell.setDurchfuehrungsweg(Durchfuehrungsweg.DV);
   }
   
   private void updateHoeheEinheit() {
      // The combo key is the HoeheArt that createCboItem stored, so the cast matches the items
      // added above.
      HoeheArt art = (HoeheArt) hoeheCombo.getValue().getKey();
      hoeheEinheitField.setText(art.getEinheit().getDisplayString());
   }
   
   private void addModell() {
     
      // Any exception while reading the inputs, such as a ClassCastException when the value field
      // does not return an Integer, shows an error and returns before anything is added. Setters
      // that already ran leave their values on the draft.
      try {
         neuesModell.setHoeheArt((HoeheArt)hoeheCombo.getValue().getKey());
         neuesModell.setHoeheWert((Integer)hoeheWertField.getValue());
         neuesModell.setDurchfuehrungsweg((Durchfuehrungsweg)durchfuehrungCombo.getValue().getKey());
         // Every model added here gets no precondition (KEINE) and applies to the group "Alle".
         neuesModell.setVoraussetzungArt(VoraussetzungArt.KEINE);
         neuesModell.setZulaessigFuerGruppe("Alle");
      } catch (Exception e) {
         BwaMessageDialog.showMessageDialog(this, "Fehler bei der Daten-Eingabe!\nDaten werden nicht übernommen!", "Fehler", JOptionPane.ERROR_MESSAGE);
         return;
      }
      
      modelleListe.add(neuesModell);
      modelleTableModel.update(modelleListe);
      
      // The stored object stays in the list, and later setter calls go to its clone, which starts
      // with the same values. As a result, the next add builds on the last entry without altering
      // it.
      neuesModell = (Versorgungsmodell) neuesModell.clone();
   }
}
