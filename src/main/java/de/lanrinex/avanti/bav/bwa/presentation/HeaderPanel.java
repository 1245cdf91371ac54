/*
 * Shows the company data and the intermediary data side by side in two bordered, light-green
 * panels laid out along the x-axis. The constructor takes the Firma and Vermittler instances once
 * from the application model and builds both panels, which creates the output fields. It then
 * fills those fields through updateData. Each panel's edit button opens the matching dialog with
 * the main frame as parent. The fields are refreshed from the same held instances only when the
 * dialog reports OK.
 */
package de.lanrinex.avanti.bav.bwa.presentation;

import de.lanrinex.avanti.bav.bwa.model.BwaModel;
import de.lanrinex.avanti.bav.bwa.model.Firma;
import de.lanrinex.avanti.bav.bwa.model.Vermittler;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaEditButton;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaLayoutConstants;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaOutputField;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaStyleConstants;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Kopfbereich mit den Firmen- und Vermittlerdaten
 *
 */
public class HeaderPanel extends JPanel {

	private static final long serialVersionUID = 3936250997297249147L;
	
	/**
	 * Captured once in the constructor; every later refresh reads these same instances rather than
	 * asking the model again.
	 */
	private final Firma firma;
	private final Vermittler vermittler;
	
	/**
	 * Kept as the parent for the edit dialogs and as the route to the application model.
	 */
	private final BavBwaMainFrame mainFrame;
	
	private BwaOutputField firmaNameField;
	private BwaOutputField firmaStrasseField;
	private BwaOutputField firmaPlzOrtField;
	
	private BwaOutputField vermittlerNameField;
	private BwaOutputField vermittlerTitelField;
	private BwaOutputField vermittlerStrasseField;
	private BwaOutputField vermittlerPlzOrtField;
	private BwaOutputField vermittlerNrField;
	private BwaOutputField vermittlerTelField;
	private BwaOutputField vermittlerFaxField;
	private BwaOutputField vermittlerEmailField;
	private BwaOutputField vermittlerAstArtField;
	
	public HeaderPanel(BavBwaMainFrame mainFrame) {
		this.mainFrame = mainFrame;
		BwaModel model = mainFrame.getApplication().getModel();
		this.firma = model.getFirma();
		this.vermittler = model.getVermittler();
		
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		JPanel firmaPanel = createFirmaPanel();
		add(firmaPanel);
		JPanel vermittlerPanel = createVermittlerPanel();
		add(vermittlerPanel);
		
		// Must run after both create methods, because the update methods write into the field
		// references those methods assign.
		updateData();
	}
	
	private JPanel createFirmaPanel() {
		JPanel firmaPanel = new JPanel();
		
		// Columns: outer margin, company text column, gap, button column sized to its preferred
		// width, outer margin. Rows: margin, four content rows at indices 1, 3, 5 and 7 (a gap
		// only after the heading), then margin. Cell strings such as "1, 5" address these indices.
		TableLayout layout = new TableLayout(new double[][] {{	
				BwaStyleConstants.ABSTAND_OUTPUT_AUSSEN_SPALTE, BwaStyleConstants.BREITE_FIRMA,
				BwaStyleConstants.ABSTAND_OUTPUT_SPALTEN, TableLayout.PREFERRED,
				BwaStyleConstants.ABSTAND_OUTPUT_AUSSEN_SPALTE},
			{	BwaStyleConstants.ABSTAND_OUTPUT_AUSSEN_ZEILE, BwaStyleConstants.HOEHE_OUTPUT_ZEILE,
				BwaStyleConstants.ABSTAND_OUTPUT_ZEILEN, BwaStyleConstants.HOEHE_OUTPUT_ZEILE,
				0, BwaStyleConstants.HOEHE_OUTPUT_ZEILE,
				0, BwaStyleConstants.HOEHE_OUTPUT_ZEILE,
				BwaStyleConstants.ABSTAND_OUTPUT_AUSSEN_ZEILE}});
		
		firmaPanel.setLayout(layout);
		
		BwaOutputField firmaHeader = new BwaOutputField("Firmendaten:", true);
		firmaPanel.add(firmaHeader, "1, 1");
		
		// Button mit Bezug auf das erste und dritte Feld
		BwaEditButton editFirmaButton = new BwaEditButton();
		editFirmaButton.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				showFirmaDlg();
			}
		});
		// The constraint spans column 3 from row 1 to row 3, so the button sits beside the heading
		// and the name line.
		firmaPanel.add(editFirmaButton, "3, 1, 3, 3");
		
		firmaNameField = new BwaOutputField(true);
		firmaPanel.add(firmaNameField, "1, 3");
		
		firmaStrasseField = new BwaOutputField();
		firmaPanel.add(firmaStrasseField, "1, 5");
		
		firmaPlzOrtField = new BwaOutputField();
		firmaPanel.add(firmaPlzOrtField, "1, 7");
		
		firmaPanel.setBackground(BwaStyleConstants.STANDARD_HELLGRUEN);
		// The white border width goes through getAdjustedWidth, so it scales like the rest of the
		// layout.
		firmaPanel.setBorder(BorderFactory.createLineBorder(Color.white, BwaLayoutConstants.getAdjustedWidth(1)));
		
		return firmaPanel;
	}

	private void showVermittlerDlg() {
		// ...ändern
		VermittlerDlg vermittlerDlg = new VermittlerDlg(mainFrame);
		vermittlerDlg.setVisible(true);
		// The status is read right after setVisible returns. Refreshing only on OK leaves the
		// shown values untouched when the dialog is cancelled.
		if (vermittlerDlg.getStatus().equals(DlgStatus.OK)) {
			updateVermittler();
			repaint();
		}
	}
	
	private void showFirmaDlg() {
		// ...ändern
		FirmaDlg firmaDlg = new FirmaDlg(mainFrame);
		firmaDlg.setVisible(true);
		if (firmaDlg.getStatus().equals(DlgStatus.OK)) {
			updateFirma();
			repaint();
		}
	}
	
	private JPanel createVermittlerPanel() {
		JPanel vermittlerPanel = new JPanel();
		
		// Columns: margin, left text column, gap, right text column, gap, button column at
		// preferred width, margin. Rows: margin, five content rows at indices 1 to 9 with no gaps,
		// margin. Left column 1 holds name and address; column 3 holds number and contact lines.
		TableLayout layout = new TableLayout(new double[][] {{	
				BwaStyleConstants.ABSTAND_OUTPUT_AUSSEN_SPALTE, BwaStyleConstants.BREITE_VERMITTLER_LEFT,
				BwaStyleConstants.ABSTAND_OUTPUT_SPALTEN, BwaStyleConstants.BREITE_VERMITTLER_RIGHT,
				BwaStyleConstants.ABSTAND_OUTPUT_SPALTEN, TableLayout.PREFERRED,
				BwaStyleConstants.ABSTAND_OUTPUT_AUSSEN_SPALTE},
			{	BwaStyleConstants.ABSTAND_OUTPUT_AUSSEN_ZEILE, BwaStyleConstants.HOEHE_OUTPUT_ZEILE,
				0, BwaStyleConstants.HOEHE_OUTPUT_ZEILE,
				0, BwaStyleConstants.HOEHE_OUTPUT_ZEILE,
				0, BwaStyleConstants.HOEHE_OUTPUT_ZEILE,
				0, BwaStyleConstants.HOEHE_OUTPUT_ZEILE,
				BwaStyleConstants.ABSTAND_OUTPUT_AUSSEN_ZEILE}});
		
		vermittlerPanel.setLayout(layout);
		
		vermittlerAstArtField = new BwaOutputField();
		vermittlerPanel.add(vermittlerAstArtField, "1, 1, 5, 1");

		// Button mit Bezug auf das erste und dritte Feld
		BwaEditButton editVermittlerButton = new BwaEditButton();
		editVermittlerButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				showVermittlerDlg();
			}
		});
		// The button occupies column 5 across rows 1 to 3 only, which leaves column 5 free further
		// down.
		vermittlerPanel.add(editVermittlerButton, "5, 1, 5, 3");
		
		vermittlerNameField = new BwaOutputField(true);
		vermittlerPanel.add(vermittlerNameField, "1, 3");
		
		vermittlerNrField = new BwaOutputField();
		vermittlerPanel.add(vermittlerNrField, "3, 3");
		
		vermittlerTitelField = new BwaOutputField();
		vermittlerPanel.add(vermittlerTitelField, "1, 5");

		vermittlerTelField = new BwaOutputField();
		// Telephone, fax and e-mail span columns 3 to 5, using the width below the button's rows.
		vermittlerPanel.add(vermittlerTelField, "3, 5, 5, 5");
		
		vermittlerStrasseField = new BwaOutputField();
		vermittlerPanel.add(vermittlerStrasseField, "1, 7");

		vermittlerFaxField = new BwaOutputField();
		vermittlerPanel.add(vermittlerFaxField, "3, 7, 5, 7");
		
		vermittlerPlzOrtField = new BwaOutputField();
		vermittlerPanel.add(vermittlerPlzOrtField, "1, 9");

		vermittlerEmailField = new BwaOutputField();
		vermittlerPanel.add(vermittlerEmailField, "3, 9, 5, 9");
		
		vermittlerPanel.setBackground(BwaStyleConstants.STANDARD_HELLGRUEN);
		vermittlerPanel.setBorder(BorderFactory.createLineBorder(Color.white, BwaLayoutConstants.getAdjustedWidth(1)));
		
		return vermittlerPanel;
		
	}

	private void updateData() {
		updateFirma();
		updateVermittler();
	}

	private void updateFirma() {
		firmaNameField.setValue(firma.getName());
		firmaStrasseField.setValue(firma.getStrasse());
		StringBuffer plz = new StringBuffer();
		// The "D - " prefix and the postal code are added only when the code is non-blank. Postal
		// code "12345" and city "Köln" give "D - 12345 Köln", and a blank code gives just "Köln".
		// A null city is appended by StringBuffer as the text null.
		if (firma.getPlz() != null && firma.getPlz().trim().length() > 0) {
			plz.append("D - " + firma.getPlz() + " ");
		}
		plz.append(firma.getOrt());
		firmaPlzOrtField.setValue(plz.toString());
	}
	
	private void updateVermittler() {
		vermittlerAstArtField.setValue(vermittler.getAstArt().getDisplay());
		StringBuffer text = new StringBuffer();
		// The first name and its trailing space are added only when non-blank, so "Anna" and
		// "Meier" give "Anna Meier", and a blank first name leaves no leading space.
		if (vermittler.getVorname() != null && vermittler.getVorname().trim().length() > 0) {
			text.append(vermittler.getVorname());
			text.append(" ");
		}
		text.append(vermittler.getNachname());
		vermittlerNameField.setValue(text.toString());
		// String concatenation renders any null part as the text null, and the space separator is
		// always present.
		vermittlerNrField.setValue(vermittler.getAstnr() + " " + vermittler.getVermittlernr());
		vermittlerTitelField.setValue(vermittler.getTitel());
		// The "Tel.: " and "Fax: " labels are written even when the number parts are empty.
		vermittlerTelField.setValue("Tel.: " + vermittler.getTelVorwahl() + " " + vermittler.getTelefon());
		vermittlerStrasseField.setValue(vermittler.getStrasse());
		vermittlerFaxField.setValue("Fax: " + vermittler.getFaxVorwahl() + " " + vermittler.getFax());
		// A fresh buffer is used so the name text built above does not leak into the address line.
		text = new StringBuffer();
		if (vermittler.getPlz() != null && vermittler.getPlz().trim().length() > 0) {
			text.append("D - ");
			text.append(vermittler.getPlz());
			text.append(" ");
		}
		text.append(vermittler.getOrt());
		vermittlerPlzOrtField.setValue(text.toString());
		vermittlerEmailField.setValue("E-Mail: " + vermittler.getEmail());
	}

}
