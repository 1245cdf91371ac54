/*
 * Modal dialog for editing the company's name, street, postal code and town. The constructor
 * fetches the Firma object from the application model, builds the form and copies that object's
 * four values into the input fields. OK writes the field values back into the same object and sets
 * the status to OK, while Abbrechen closes without writing anything. The status starts as CANCEL,
 * so closing the window in any other way also reports CANCEL through getStatus.
 */
package de.lanrinex.avanti.bav.bwa.presentation;

import de.lanrinex.avanti.bav.bwa.model.Firma;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaActionButton;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaHeaderField;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaInputField;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaLayoutConstants;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaOutputField;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaStyleConstants;

import info.clearthought.layout.TableLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class FirmaDlg extends JDialog {

	private static final long serialVersionUID = -3085412335783855277L;
	/**
	 * Record edited in place: saveData writes into this object rather than into a copy, so changes
	 * reach it only through OK.
	 */
	private final Firma firma;
	private BwaInputField nameField;
	private BwaInputField strasseField;
	private BwaInputField plzField;
	private BwaInputField ortField;
	
	/**
	 * Result of the dialog; only saveAndExit changes it, so every other way of closing leaves
	 * CANCEL.
	 */
	private DlgStatus status = DlgStatus.CANCEL;


	public FirmaDlg(final BavBwaMainFrame mainFrame) {
		super(mainFrame, "Firmendaten bearbeiten", true);
		this.firma = mainFrame.getApplication().getModel().getFirma();
		// The fields must exist before loadData fills them, and pack needs the finished content
		// pane to compute the dialog size.
		createComponents();
		loadData();
		pack();
		setLocationRelativeTo(mainFrame);
	}

	private void createComponents() {
		JPanel contentPanel = new JPanel();
		// Columns 0 and 6 are outer margins, 1 holds the labels, 3 the narrow postal-code field
		// and 5 the town field, with 2 and 4 as gaps; name and street span columns 3 to 5. Rows 1,
		// 3, 5 and 7 carry the header, name, street and postal code/town, and the rows between
		// them are spacing.
		TableLayout layout = new TableLayout(new double[][] {
				{
						BwaStyleConstants.ABSTAND_AUSSEN_SPALTE, // Gesamt-Einrueckung links
						BwaLayoutConstants.getAdjustedWidth(90), // Label
						BwaStyleConstants.ABSTAND_SPALTEN,
						BwaLayoutConstants.getAdjustedWidth(45),
						BwaStyleConstants.ABSTAND_SPALTEN / 2,
						BwaLayoutConstants.getAdjustedWidth(200),
						BwaStyleConstants.ABSTAND_AUSSEN_SPALTE // Gesamt-Einrueckung rechts 
				}, { 
						BwaStyleConstants.ABSTAND_AUSSEN_ZEILE, // Gesamt-Einrueckung oben
						BwaStyleConstants.HOEHE_ZEILE, // Gruppentitel
						BwaStyleConstants.ABSTAND_ZEILEN * 2,
						BwaStyleConstants.HOEHE_ZEILE, // Firmenname
						BwaStyleConstants.ABSTAND_ZEILEN, 
						BwaStyleConstants.HOEHE_ZEILE, // Strasse
						BwaStyleConstants.ABSTAND_ZEILEN, 
						BwaStyleConstants.HOEHE_ZEILE, // Plz / Ort
						BwaStyleConstants.ABSTAND_AUSSEN_ZEILE // Gesamt-Einrueckung unten
				}
			});
		contentPanel.setLayout(layout);

		BwaHeaderField dialogHeader = new BwaHeaderField("Firmendaten", true);
		contentPanel.add(dialogHeader, "1, 1, 5, 1");
		
		BwaOutputField nameLabel = new BwaOutputField("Name");
		contentPanel.add(nameLabel, "1, 3");
		this.nameField = new BwaInputField();
		contentPanel.add(this.nameField, "3, 3, 5, 3");
		
		BwaOutputField strasseLabel = new BwaOutputField("Straße");
		contentPanel.add(strasseLabel, "1, 5");
		this.strasseField = new BwaInputField();
		contentPanel.add(this.strasseField, "3, 5, 5, 5");
		
		BwaOutputField plzLabel = new BwaOutputField("Postleitzahl / Ort");
		contentPanel.add(plzLabel, "1, 7");
		this.plzField = new BwaInputField();
		// Limits the postal code field to five characters.
		this.plzField.setMaxLength(5);
		contentPanel.add(this.plzField, "3, 7");
		this.ortField = new BwaInputField();
		contentPanel.add(this.ortField, "5, 7");
		
		
		JPanel buttonPanel = new JPanel();
		// The FILL column takes all spare width and pushes both buttons to the right edge.
		TableLayout buttonsLayout = new TableLayout(new double[][] {
				{
					BwaStyleConstants.ABSTAND_AUSSEN_SPALTE, // Gesamt-Einrueckung links
					TableLayout.FILL, 
					BwaStyleConstants.BREITE_BUTTONS, // OK-Button 
					BwaStyleConstants.ABSTAND_SPALTEN, 
					BwaStyleConstants.BREITE_BUTTONS, // ABBRECHEN-Button
					BwaStyleConstants.ABSTAND_AUSSEN_SPALTE // Gesamt-Einrueckung rechts
				}, {
					BwaStyleConstants.HOEHE_ZEILE, // OK-Button, ABBRECHEN-Button
					BwaStyleConstants.ABSTAND_AUSSEN_ZEILE // Gesamt-Einrueckung unten
				}
			});
		buttonPanel.setLayout(buttonsLayout);
		
		BwaActionButton okButton = new BwaActionButton("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				saveAndExit();
			}
		});
		buttonPanel.add(okButton, "2, 0");

		BwaActionButton cancelButton = new BwaActionButton("Abbrechen");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancel();
			}
		});
		buttonPanel.add(cancelButton, "4, 0");

		JPanel dialogPanel = new JPanel();
		dialogPanel.setLayout(new BoxLayout(dialogPanel, BoxLayout.Y_AXIS));
		dialogPanel.add(contentPanel);
		dialogPanel.add(buttonPanel);
		
		setContentPane(dialogPanel);
		// Pressing Enter in the dialog fires OK and so saves the data.
		getRootPane().setDefaultButton(okButton);
	}
	
	private void saveAndExit() {
		// The data is written before the status changes and the window closes, so code reading the
		// Firma after the modal dialog returns sees the saved values.
		saveData();
		this.status = DlgStatus.OK;
		setVisible(false);
		dispose();
	}

	private void cancel() {
		setVisible(false);
		dispose();
	}

	/**
	 * Each field value is cast to String; a value of another type would raise ClassCastException
	 * before all four values are stored.
	 */
	private void saveData() {
		this.firma.setName((String)this.nameField.getValue());
		this.firma.setStrasse((String)this.strasseField.getValue());
		this.firma.setPlz((String)this.plzField.getValue());
		this.firma.setOrt((String)this.ortField.getValue());
	}
	
	private void loadData() {
		this.nameField.setValue(this.firma.getName());
		this.strasseField.setValue(this.firma.getStrasse());
		this.plzField.setValue(this.firma.getPlz());
		this.ortField.setValue(this.firma.getOrt());
	}

	/**
	 * Meant to be read once the modal dialog has closed: OK means the Firma was updated, CANCEL
	 * means it was left unchanged.
	 */
	public DlgStatus getStatus() {
		return this.status;
	}

}
