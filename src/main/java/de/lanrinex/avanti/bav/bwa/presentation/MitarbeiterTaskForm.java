/*
 * Lets the user choose whether employee data is entered as groups or loaded from a CSV list, and
 * shows the matching sub-panel. loadData copies the mode, group list and list file from the model
 * into fields. display relies on these fields: it builds the title, the hint and two grouped radio
 * buttons, then calls toggleSubPanels to show the group panel in layout row 7 or the list panel in
 * row 11. The list panel pushes the chosen path into the model and asks the application to load
 * employees, reporting the count or the error. saveData writes everything back and warns when the
 * application reports that existing models were switched.
 */
package de.lanrinex.avanti.bav.bwa.presentation;

import de.lanrinex.avanti.bav.bwa.application.BavBwaApplication;
import de.lanrinex.avanti.bav.bwa.model.BwaModel;
import de.lanrinex.avanti.bav.bwa.model.MaEingabeArt;
import de.lanrinex.avanti.bav.bwa.model.MaGruppe;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaActionButton;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaHeaderField;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaInputField;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaLayoutConstants;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaMessageDialog;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaOutputField;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaRadioButton;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaStyleConstants;

import info.clearthought.layout.TableLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

/**
 * Form zur Eingabe der Mitarbeiterdaten
 *
 */
public class MitarbeiterTaskForm extends TaskForm {

	private static final long serialVersionUID = 7562172974296518688L;
	
	private MaEingabeArt auswahlEingabe;
	private List<MaGruppe> gruppenListe;
	private File maListeFile;
	
	private TableLayout layout;
	
	private GruppenPanel gruppenPanel;
	private ListePanel listePanel;
	
	/**
	 * One listener serves both radio buttons; it tells them apart by their action commands.
	 */
	private AuswahlEingabeActionListener auswahlEingabeActionListener = new AuswahlEingabeActionListener();

	public MitarbeiterTaskForm(BavBwaApplication application) {
		super(application);
	}

	public void display() {
		super.display();
		
		// The indices that constraint strings and toggleSubPanels depend on are: row 1 title, 3
		// hint, 5 group radio button, 7 group panel, 9 list radio button, 11 list panel, and 12
		// absorbs the remaining height.
		layout = new TableLayout(new double[][] {
			{	BwaStyleConstants.ABSTAND_AUSSEN_SPALTE, TableLayout.FILL, BwaStyleConstants.ABSTAND_AUSSEN_SPALTE},
			{	BwaStyleConstants.ABSTAND_AUSSEN_ZEILE, 
				BwaStyleConstants.HOEHE_ZEILE,		//Header Titel
				BwaStyleConstants.ABSTAND_ZEILEN,
				BwaStyleConstants.HOEHE_ZEILE,		//Text
				BwaStyleConstants.ABSTAND_ZEILEN,
				BwaStyleConstants.HOEHE_ZEILE,		// RadioBox
				BwaStyleConstants.ABSTAND_ZEILEN,
				TableLayout.PREFERRED,	// Panel1
				BwaStyleConstants.ABSTAND_ZEILEN, 
				BwaStyleConstants.HOEHE_ZEILE,		// RadioBox
				BwaStyleConstants.ABSTAND_ZEILEN, 
				TableLayout.PREFERRED,	// Panel2
				TableLayout.FILL}});
		setLayout(layout);
		
		// Titel-Anzeige
		BwaHeaderField titleField = new BwaHeaderField(getTask().getDisplayName(), true);
		add(titleField, "1, 1, f, f");
		
		BwaHeaderField infoField = new BwaHeaderField(
				"Bitte wählen Sie aus, wie die Mitarbeiterdaten eingegeben werden",  false);
		add(infoField, "1, 3");
		
		// Auswahl Gruppendateneingabe oder Listendaten
		BwaRadioButton auswahlEingabeGruppe = new BwaRadioButton(
				"Ich möchte die Mitarbeiterdaten in Gruppen eingeben (Kurzform)",
				MaEingabeArt.GRUPPE.getCommand());
		auswahlEingabeGruppe.addActionListener(auswahlEingabeActionListener);
		// Each button's initial selection comes from the mode set by loadData; a null mode would
		// throw at this equals call.
		auswahlEingabeGruppe.setSelected(auswahlEingabe.equals(MaEingabeArt.GRUPPE));
		add(auswahlEingabeGruppe, "1, 5");
		
		setCompToFocus(auswahlEingabeGruppe);
		
		BwaRadioButton auswahlEingabeListe = new BwaRadioButton(
				"Ich möchte die Mitarbeiterdaten aus einer Liste übernehmen (Detailform)",
				MaEingabeArt.LISTE.getCommand());
		auswahlEingabeListe.addActionListener(auswahlEingabeActionListener);
		auswahlEingabeListe.setSelected(auswahlEingabe.equals(MaEingabeArt.LISTE));
		add(auswahlEingabeListe, "1, 9");
		
		// The ButtonGroup keeps the two choices mutually exclusive, and each click still reaches
		// the shared listener.
		ButtonGroup auswahlGroup = new ButtonGroup();
		auswahlGroup.add(auswahlEingabeGruppe);
		auswahlGroup.add(auswahlEingabeListe);
		
		// Shows the sub-panel for the loaded mode before the user clicks anything.
		toggleSubPanels();
		
	}
	
	private class AuswahlEingabeActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// getInstance maps the command string given to the radio button back to the
			// MaEingabeArt value.
			auswahlEingabe = MaEingabeArt.getInstance(e.getActionCommand());
			toggleSubPanels();
		}
		
	};
	
	/**
	 * Each call removes both panels and builds a fresh one for the chosen mode. The hidden row
	 * is set to height 0 so it takes no space. validate is needed so the layout takes up the
	 * changed rows and components.
	 */
	private void toggleSubPanels() {
		if (gruppenPanel != null) {
			remove(gruppenPanel);
		}
		if (listePanel != null) {
			remove(listePanel);
		}
		if (auswahlEingabe.equals(MaEingabeArt.GRUPPE)) {
			// The panel receives the form's group list reference, the same one that saveData later
			// hands back to the model.
			gruppenPanel = new GruppenPanel(gruppenListe);
			add(gruppenPanel, "1, 7");
			layout.setRow(7, TableLayout.PREFERRED);
			layout.setRow(11, 0);
		}
		else {
			layout.setRow(7, 0);
			// Because the ListePanel constructor calls loadMaListe, each switch to list mode
			// reloads employees from the field's path.
			listePanel = new ListePanel();
			add(listePanel, "1, 11");
			layout.setRow(11, TableLayout.PREFERRED);
		}
		validate();
		repaint();
		
	}

	private class ListePanel extends JPanel {
		
		private static final long serialVersionUID = 7515597288380543027L;
		
		private BwaInputField listeFileField;
		private BwaOutputField statusField;
		
		/**
		 * createComponents must run first, because loadMaListe reads listeFileField and writes
		 * statusField.
		 */
		public ListePanel() {
			createComponents();
			loadMaListe();
		}

		private void createComponents() {
			
			// Columns: indent, file-name field filling the width, gap, two 120-wide buttons
			// separated by a gap, 50-wide spacer, outer margin. Rows: hint text, double gap, file
			// field row 2, gap, double-height status row 4, margin.
			TableLayout groupLayout = new TableLayout(new double[][] {
				{	BwaStyleConstants.ABSTAND_INDENT,	TableLayout.FILL, BwaStyleConstants.ABSTAND_SPALTEN, 
					BwaLayoutConstants.getAdjustedWidth(120), BwaStyleConstants.ABSTAND_SPALTEN, 
					BwaLayoutConstants.getAdjustedWidth(120), BwaLayoutConstants.getAdjustedWidth(50),
					BwaStyleConstants.ABSTAND_AUSSEN_SPALTE},
				{	TableLayout.PREFERRED,			// Text
					BwaStyleConstants.ABSTAND_ZEILEN * 2,
					BwaStyleConstants.HOEHE_ZEILE, 	// Feld Dateiname
					BwaStyleConstants.ABSTAND_ZEILEN, 
					BwaStyleConstants.HOEHE_ZEILE * 2,	// Text
					BwaStyleConstants.ABSTAND_AUSSEN_ZEILE}});
			setLayout(groupLayout);
			
			String hinweisText = "<HTML>In diesem Fall werden die Mitarbeiter aus einer Excel-Tabelle übernommen. " +
					"Die Excel-Tabelle muss im csv-Format abgespeichert<br>werden. Eine Vorlage finden Sie im Verzeichnis " + 
					getApplication().getAppDir() + "</HTML>";
			BwaOutputField hinweisLabel = new BwaOutputField(hinweisText);
			add(hinweisLabel, "1, 0, 5, 0");

			// With no stored file the field starts empty, and the initial load then builds a File
			// from that empty text.
			String fileName = "";
			if (maListeFile != null) {
				fileName = maListeFile.getPath();
			}
			listeFileField = new BwaInputField(fileName);
			// Leaving the field reloads the list, so a typed path takes effect without pressing a
			// button.
			listeFileField.addFocusListener(new FocusListener() {
				
				public void focusLost(FocusEvent e) {
					loadMaListe();
				}
				
				public void focusGained(FocusEvent e) {
					// nichts tun
					
				}
			});
			add(listeFileField, "1, 2");
			
			BwaActionButton openFileDlgButton = new BwaActionButton("Datei suchen");
			openFileDlgButton.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					openFileDlg();
				}
			});
			add(openFileDlgButton, "3, 2");
			
			BwaActionButton openListeFileButton = new BwaActionButton("Datei bearbeiten");
			openListeFileButton.addActionListener(new ActionListener() {
				
				public void actionPerformed(ActionEvent e) {
					openListeFile();
				}
			});
			add(openListeFileButton, "5, 2");
			
			statusField = new BwaOutputField();
			add(statusField, "1, 4, l, t");
		}

		private void openFileDlg() {
			JFileChooser fileOpenDlg = new JFileChooser();
			fileOpenDlg.setFileFilter(new CsvFileFilter());
			// Turning off the accept-all filter leaves CsvFileFilter as the only filter offered.
			fileOpenDlg.setAcceptAllFileFilterUsed(false);
			fileOpenDlg.setCurrentDirectory(maListeFile.getParentFile());
			fileOpenDlg.setSelectedFile(maListeFile);
			fileOpenDlg.setDialogTitle("Mitarbeiterdaten öffnen");
			int retVal = fileOpenDlg.showOpenDialog(this);
			if (retVal == JFileChooser.APPROVE_OPTION) {
				File selectedFile = fileOpenDlg.getSelectedFile();
				// The path is applied only for an existing file; otherwise the field, the file and
				// the loaded data stay as they were.
				if (selectedFile != null && selectedFile.exists()) {
					listeFileField.setText(selectedFile.getAbsolutePath());
					maListeFile = selectedFile;
					loadMaListe();
					repaint();
				}
			}
		}
		
		private void openListeFile() {
			getApplication().openFile(maListeFile);
		}
		
		private void loadMaListe() {
			// The file is rebuilt from the field text on every load, so the text field decides the
			// path. It is stored in the model before loadMitarbeiter runs, and that call takes no
			// argument.
			maListeFile = new File(listeFileField.getText());
			getModel().setMaListeFile(maListeFile);
			String error = getApplication().loadMitarbeiter();
			// A null result means success. Otherwise the returned text is shown as the error,
			// after an HTML line break.
			if (error == null) {
				statusField.setText(getModel().getMitarbeiterListe().size() + " Mitarbeiter geladen");
			}
			else {
				statusField.setText("<html>Mitarbeiterdaten konnten nicht geladen werden:<br>" + error);
			}
			repaint();
		}

		public BwaInputField getListeFileField() {
			return listeFileField;
		}
		
	}
	
	private class CsvFileFilter extends FileFilter {

		public CsvFileFilter() {
		}

		/**
		 * Directories are accepted so the chooser can navigate. The extension is the text after
		 * the last dot, and only when that dot is neither first nor last: "liste.CSV" gives "csv"
		 * and is accepted, while ".csv" and "liste." are rejected.
		 */
		public boolean accept(File f) {
	        if (f.isDirectory()) {
	            return true;
	        }
	
	        String extension = null;
			String fileName = f.getName();
	        int i = fileName.lastIndexOf('.');
	
	        if (i > 0 &&  i < fileName.length() - 1) {
	            extension = fileName.substring(i+1).toLowerCase();
	        }
	
	        if (extension != null) {
	            return extension.equals("csv");
	        }
	        return false;
	    }
		
	    public String getDescription() {
	        return "CSV Dateien (*.csv)";
	    }
		
	}

	/**
	 * Fills the fields that display and toggleSubPanels read, so it has to run before them.
	 */
	protected void loadData() {
		BwaModel model = getModel();
		auswahlEingabe = model.getAuswahlMaEingabe();
		gruppenListe = model.getGruppenListe();
		maListeFile = model.getMaListeFile();
	}

	public void saveData() {
		BwaModel model = getModel();
		// Wechsel der Eingabeart kann bestehende Versorgungsmodelle
		// auf Direktversicherung umstellen
		model.setAuswahlMaEingabe(auswahlEingabe);
		// The mode is stored first so that the application sees the new mode. A true result means
		// existing models were switched, which triggers the information dialog.
		boolean modelleChanged = getApplication().maEingabeArtChanged();
		if (modelleChanged) {
			BwaMessageDialog.showMessageDialog(this, 
					"Die bestehenden Versorgungsmodelle für den Arbeitgeberzuschuss\n" + 
					"wurden auf den Durchführungsweg \"Direktversicherung\" umgestellt!",
					"bAV BWA",
					JOptionPane.INFORMATION_MESSAGE);
		}
		
		model.setGruppenListe(gruppenListe);
		// listePanel is non-null once list mode has been shown, and it is kept after switching
		// back to groups. The path last typed there is therefore still saved.
		if (listePanel != null) {
			model.setMaListeFile(new File(listePanel.getListeFileField().getText()));
		}
	}

}
