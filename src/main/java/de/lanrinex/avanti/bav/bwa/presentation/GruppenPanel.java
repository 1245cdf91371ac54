/*
 * Panel for entering employee groups and managing the list of them. It works directly on the list
 * passed to the constructor: Hinzufügen validates the form and appends a group, Löschen removes
 * the selected row, and after each change both the group table and the totals table are refreshed
 * from that same list. The form is backed by editGruppe, a working object prefilled from a clone
 * of the first existing group or from a default instance. After each successful add, a fresh clone
 * replaces it.
 */
package de.lanrinex.avanti.bav.bwa.presentation;

import de.lanrinex.avanti.bav.bwa.model.MaGruppe;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaActionButton;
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
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

public class GruppenPanel extends JPanel {

	private static final long serialVersionUID = -5038080453919564638L;
	/**
	 * The caller's list is held without copying, so additions and removals here change it.
	 */
	private final List<MaGruppe> gruppenListe;
	/**
	 * Working object behind the form. Once it has been added to gruppenListe it is replaced by a
	 * clone, so the next edit cannot change the entry already in the list.
	 */
	private MaGruppe editGruppe;
	private BwaInputField anzahlField;
	private BwaInputField einkommenField;
	private BwaInputField alterField;
	private BwaInputField zugehoerigkeitField;
	private BwaInputField umwandlungsbetragField;
	private BwaInputField gruppennameField;
	private BwaTable gruppenTable;
	private GruppeTableModel gruppenTableModel;
	private GruppenSummenTableModel summenTableModel;
	private BwaActionButton deleteButton;

	public GruppenPanel(final List<MaGruppe> gruppenListe) {
		this.gruppenListe = gruppenListe;
		createComponents();
	}

	private void createComponents() {
		// editGruppe must be set before the input fields are created, because each field is
		// initialised from it.
		loadGruppenData();
		// Columns 1 and 7 hold labels, 3 and 9 inputs, and 5 and 11 unit texts; the fractional
		// widths share the space left after the fixed gaps. Rows: 0 heading, 2 name, 4 count and
		// tenure, 6 income and conversion, 8 age and the add button, 10 list heading, 12 group
		// table, 14 totals table, 16 delete button.
		TableLayout groupLayout = new TableLayout(new double[][] {
				{
					BwaStyleConstants.ABSTAND_INDENT, // Indent
					0.35, // Gruppendaten Label
					BwaStyleConstants.ABSTAND_SPALTEN, // Indent
					0.10, // Gruppendaten Input
					BwaStyleConstants.ABSTAND_SPALTEN, // Indent
					0.05, // Gruppendaten weitere Werte
					BwaStyleConstants.ABSTAND_SPALTEN * 2, // Indent
					0.35, // Gruppendaten Label
					BwaStyleConstants.ABSTAND_SPALTEN, // Indent
					0.10, // Gruppendaten Input
					BwaStyleConstants.ABSTAND_SPALTEN, // Indent
					0.05, // Gruppendaten weitere Werte
					BwaStyleConstants.ABSTAND_AUSSEN_SPALTE // Indent
				}, { 
					BwaStyleConstants.HOEHE_ZEILE, // Gruppeneingabe
					BwaStyleConstants.ABSTAND_ZEILEN, // Indent
					BwaStyleConstants.HOEHE_ZEILE, // Gruppenname
					BwaStyleConstants.ABSTAND_ZEILEN, // Indent
					BwaStyleConstants.HOEHE_ZEILE, // Anzahl MA, Zugehoerigkeit
					BwaStyleConstants.ABSTAND_ZEILEN, // Indent
					BwaStyleConstants.HOEHE_ZEILE, // Einkommen, Umwandlung
					BwaStyleConstants.ABSTAND_ZEILEN, // Indent
					BwaStyleConstants.HOEHE_ZEILE, // Alter, Hinzufuegen
					BwaStyleConstants.ABSTAND_ZEILEN * 2, // Indent
					BwaStyleConstants.HOEHE_ZEILE, // Gruppenliste
					BwaStyleConstants.ABSTAND_ZEILEN, // Indent
					BwaLayoutConstants.getAdjustedHeight( 84 ), // Gruppentabelle
					BwaLayoutConstants.getAdjustedHeight( 1 ),
					TableLayout.PREFERRED, // Summentabelle
					BwaStyleConstants.ABSTAND_ZEILEN, // Indent
					BwaStyleConstants.HOEHE_ZEILE, // Loeschen
					BwaStyleConstants.ABSTAND_AUSSEN_ZEILE // Indent
				}
			});
		setLayout(groupLayout);

		BwaHeaderField eingabeLabel = new BwaHeaderField("Gruppeneingabe", false);
		add(eingabeLabel, "1, 0");
		
		BwaOutputField gruppenname = new BwaOutputField("Gruppenname");
		add(gruppenname,"1, 2");
		this.gruppennameField = new BwaInputField(new String(this.editGruppe.getGruppenname()));
		// Matches the 16-character limit that addGruppe checks again before it accepts a name.
		this.gruppennameField.setMaxLength(16);
		add(this.gruppennameField, "3, 2, 5, 2");

		BwaOutputField anzahlLabel = new BwaOutputField("Anzahl der Mitarbeiter");
		add(anzahlLabel, "1, 4");
		this.anzahlField = new BwaInputField(this.editGruppe.getAnzahl());
		add(this.anzahlField, "3, 4");

		BwaOutputField einkommenLabel = new BwaOutputField("Durchschnittliches Jahreseinkommen");
		einkommenLabel.setToolTipText("Durchschnittliches Jahreseinkommen pro Mitarbeiter");
		add(einkommenLabel, "1, 6");
		this.einkommenField = new BwaInputField(this.editGruppe.getEinkommen());
		add(this.einkommenField, "3, 6");
		BwaOutputField einkommenZusatz = new BwaOutputField("EUR");
		add(einkommenZusatz, "5, 6");

		BwaOutputField alterLabel = new BwaOutputField("Durchschnittliches Alter");
		alterLabel.setToolTipText("Durchschnittliches Alter pro Mitarbeiter");
		add(alterLabel, "1, 8");
		this.alterField = new BwaInputField(this.editGruppe.getAlter());
		add(this.alterField, "3, 8");
		BwaOutputField alterZusatz = new BwaOutputField("Jahre");
		add(alterZusatz, "5, 8");

		BwaOutputField zugehoerigkeitLabel = new BwaOutputField("Durchschnittliche Betriebszugehörigkeit");
		zugehoerigkeitLabel.setToolTipText("Durchschnittliche Betriebszugehörigkeit pro Mitarbeiter");
		add(zugehoerigkeitLabel, "7, 4");
		this.zugehoerigkeitField = new BwaInputField(this.editGruppe.getZugehoerigkeit());
		add(this.zugehoerigkeitField, "9, 4");		

		BwaOutputField umwandlungsbetragLabel = new BwaOutputField("Durchschnittliche Entgeltumwandlung");
		umwandlungsbetragLabel.setToolTipText("Durchschnittlicher mtl. Entgeltumwandlungsbetrag pro Mitarbeiter");
		add(umwandlungsbetragLabel, "7, 6");
		this.umwandlungsbetragField = new BwaInputField(this.editGruppe.getUmwandlungsbetrag());
		add(this.umwandlungsbetragField, "9, 6");
		BwaOutputField umwandlungsbetragZusatz = new BwaOutputField("EUR");
		add(umwandlungsbetragZusatz, "11, 6");
		
		
		BwaActionButton addGruppeButton = new BwaActionButton("Hinzufügen");
		addGruppeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addGruppe();
			}
		});
		add(addGruppeButton, "9, 8, 11, 6");

		BwaHeaderField listeLabel = new BwaHeaderField("Guppenliste", false);
		add(listeLabel, "1, 10");

		this.gruppenTableModel = new GruppeTableModel(this.gruppenListe);
		this.gruppenTable = new BwaTable(this.gruppenTableModel);
		// The delete button is enabled exactly while at least one row is selected;
		// getMinSelectionIndex returns -1 when nothing is selected.
		this.gruppenTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			// Ausgewaehlte Zeile
			public void valueChanged(ListSelectionEvent e) {
				ListSelectionModel lsm = (ListSelectionModel)e.getSource();
				enanbleDeleteButton(lsm.getMinSelectionIndex() != -1);
			}
		});
		JScrollPane tableScrollPane = new JScrollPane(this.gruppenTable); 
		tableScrollPane.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		// Because the vertical scrollbar is always shown, the viewport width stays the same when
		// the rows outgrow the visible height.
		tableScrollPane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		tableScrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		add(tableScrollPane, "1, 12, 11, 10");
		
		
		this.summenTableModel = new GruppenSummenTableModel(this.gruppenListe);
		// Totals row below the group table. It has no header, and each column takes its preferred
		// width from the totals model; the gray top and left border joins it to the scroll pane
		// above.
		BwaTable summenTable = new BwaTable(this.summenTableModel);
		summenTable.setTableHeader(null);
		summenTable.setBorder(BorderFactory.createMatteBorder(BwaLayoutConstants.getAdjustedHeight(1), BwaLayoutConstants.getAdjustedWidth(1), 0, 0, Color.GRAY));
		TableColumn column = null;
		for (int i = 0; i < this.summenTableModel.getColumnCount(); i++) {
			column = summenTable.getColumnModel().getColumn(i);
            column.setPreferredWidth(this.summenTableModel.getColumnWidth(i));
		}
		add(summenTable, "1, 14, 11, 12");
		
		
		
		this.deleteButton = new BwaActionButton("Löschen");
		this.deleteButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deleteGruppe();
			}
		});
		this.deleteButton.setToolTipText("Um eine Gruppe zu löschen, markieren Sie diese zunächst in der Liste");
		this.deleteButton.setEnabled(false);
		add(this.deleteButton, "9, 16, 11, 14");
	}
	
	/**
	 * With at least one group, the form starts with a clone of the first group's values; otherwise
	 * it starts from the default instance.
	 */
	private void loadGruppenData() {// GruppenDaten
		if (this.gruppenListe.size() > 0) {
			this.editGruppe = (MaGruppe)this.gruppenListe.get(0).clone();
		} else {
			this.editGruppe = MaGruppe.getDefaultInstance();
		}
	}

	private void addGruppe() {
		// Each numeric field value is cast to Integer. Any exception here is reported and aborts
		// the add, but values already set on editGruppe before the failure stay set, and nothing
		// is added to the list.
		try {
			this.editGruppe.setAnzahl(((Integer)this.anzahlField.getValue()));
			this.editGruppe.setEinkommen(((Integer)this.einkommenField.getValue()));
			this.editGruppe.setAlter(((Integer)this.alterField.getValue()));
			this.editGruppe.setZugehoerigkeit(((Integer)this.zugehoerigkeitField.getValue()));
			this.editGruppe.setUmwandlungsbetrag(((Integer)this.umwandlungsbetragField.getValue()));
			this.editGruppe.setGruppenname(this.gruppennameField.getText());
		} catch (Exception exc) {
			BwaMessageDialog.showMessageDialog(this, "Fehler bei der Daten-Eingabe!\nDaten werden nicht übernommen!", "Fehler", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// The name checks run in this order and stop at the first failure: longer than 16
		// characters, invalid characters, then a reserved or already used name. A rejected name
		// leaves editGruppe holding the new values without adding it.
		if (this.gruppennameField.getText().length()>16) {
			BwaMessageDialog.showMessageDialog(this, "Fehler bei der Daten-Eingabe!\nDer Gruppenname ist zu lang. Es sind nur 16 Zeichen erlaubt.\nDaten werden nicht übernommen!", "Fehler", JOptionPane.ERROR_MESSAGE);
			return;
		} else if (!checkGroupValidName(this.gruppennameField.getText())) {
			BwaMessageDialog.showMessageDialog(this, "Fehler bei der Daten-Eingabe!\nDer Gruppenname enthält ungültige Zeichen. \nDaten werden nicht übernommen!", "Fehler", JOptionPane.ERROR_MESSAGE);
			return;
		} else if (isGroupNameUsed(this.gruppennameField.getText())) {
			BwaMessageDialog.showMessageDialog(this, "Fehler bei der Daten-Eingabe!\nDer Gruppenname wird schon verwendet. \nDaten werden nicht übernommen!", "Fehler", JOptionPane.ERROR_MESSAGE);
			return;
		} else {
			// The group is appended to the shared list and both models are refreshed. The clone
			// that follows matters, because the list now holds this very object and further edits
			// would otherwise change the added row.
			this.gruppenListe.add(this.editGruppe);
			updateTables();

			// fuer naechsten Eintrag anlegen
			this.editGruppe = (MaGruppe)this.editGruppe.clone();
		}
	}
	
	private void deleteGruppe() {
		// getSelectedRow is -1 when nothing is selected. Otherwise the row is mapped to its
		// MaGruppe through the table model, and List.remove(Object) removes the first element
		// equal to it.
		int selectedRow = this.gruppenTable.getSelectedRow();
		if (selectedRow != -1) {
			MaGruppe selectedGruppe = this.gruppenTableModel.getObjectFromRow(selectedRow);
			this.gruppenListe.remove(selectedGruppe);
			updateTables();
		}
	}
	
	/**
	 * Both models are given the same list, which keeps the group rows and the totals row
	 * consistent after every add or delete.
	 */
	private void updateTables() {
		this.gruppenTableModel.update(this.gruppenListe);
		this.summenTableModel.update(this.gruppenListe);
	}
	private void enanbleDeleteButton(boolean enabled) {
		this.deleteButton.setEnabled(enabled);
	}

    // true, wenn der Name reserviert ist oder bereits verwendet wird
    private boolean isGroupNameUsed (String newGroupnameToAdd){
		// Matches are exact and case-sensitive; the loop visits every group without stopping
		// early, and any match makes the result true. Example: with groups A and B, adding B
		// returns true and adding b returns false.
		boolean returnvalue = false;
		if (newGroupnameToAdd.equals("Alle")) return true;
		Iterator <MaGruppe> it = this.gruppenListe.iterator();
		while (it.hasNext()){
			MaGruppe nameUsed = it.next();
			if (nameUsed.getGruppenname().equals(newGroupnameToAdd)) {
				returnvalue = true;				
			}
		}
		return returnvalue;
	
    }
    private boolean checkGroupValidName (String newGroupnameToAdd){
		boolean returnvalue = true; // derzeit sind alle Zeichen erlaubt
    	
    	return returnvalue;
    }


}
