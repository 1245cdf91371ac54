/*
 * A modal dialog that copies the Vermittler object from the application model into Swing fields
 * and lets the user edit contact data, enter a new licence key and choose print options. The
 * constructor first builds the widgets, then fills them through loadData. On OK, saveAndExit calls
 * saveData, which writes the widget values back into the same Vermittler reference. saveData also
 * checks the licence key and the RGB values and collects any errors in a Result, which saveAndExit
 * shows before closing. The caller reads getStatus after the modal dialog returns to learn whether
 * OK was used.
 */
package de.lanrinex.avanti.bav.bwa.presentation;

import de.lanrinex.avanti.bav.bwa.application.BavBwaApplication;
import de.lanrinex.avanti.bav.bwa.application.DruckTask;
import de.lanrinex.avanti.bav.bwa.application.Result;
import de.lanrinex.avanti.bav.bwa.model.AussenstellenArt;
import de.lanrinex.avanti.bav.bwa.model.DruckOptionen;
import de.lanrinex.avanti.bav.bwa.model.Lizenz;
import de.lanrinex.avanti.bav.bwa.model.Vermittler;
import de.lanrinex.avanti.bav.bwa.presentation.ui.AdjustedIconSizeCheckBox;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaActionButton;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaCboItem;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaComboBox;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaHeaderField;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaInputField;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaLayoutConstants;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaLinkLabel;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaMessageDialog;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaOutputField;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaStyleConstants;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Dialog zur Bearbeitung der Vermittlerdaten.
 */
public class VermittlerDlg extends JDialog {

  private static final long serialVersionUID = 864459996684174647L;

  /**
   * Source of the model and task manager, and of the calculate, saveVermittler and lizenzChanged
   * callbacks used after saving.
   */
  private final BavBwaApplication application;

  /**
   * The object fetched from the model in the constructor; saveData and the reset button both write
   * into this reference.
   */
  private final Vermittler vermittler;

  /**
   * Each item's key is the AussenstellenArt value itself, so saveData can cast the selected key
   * straight back to that type.
   */
  private BwaComboBox astArtCombo;

  private BwaInputField nachnameField;

  private BwaInputField vornameField;

  private BwaInputField titelField;

  private BwaInputField strasseField;

  private BwaInputField plzField;

  private BwaInputField ortField;

  private BwaInputField telVorwahlField;

  private BwaInputField telefonField;

  private BwaInputField faxVorwahlField;

  private BwaInputField faxField;

  private BwaInputField emailField;

  private BwaInputField astNrField;

  private BwaInputField vermittlerNrField;

  /**
   * Read-only display of the stored licence type; loadData fills it, and saveData never reads it.
   */
  private BwaOutputField lizenzKeyField;

  private BwaOutputField lizenzGueltigField;

  /**
   * Takes a new licence key of at most 8 characters; saveData applies it only when the trimmed
   * text is not empty.
   */
  private BwaInputField lizenzKeyNeuField;

  /**
   * Checkbox DruckWWKLogo.
   */
  private AdjustedIconSizeCheckBox WWKLogoCheckbox;

  /**
   * Checkbox Neutral Farbtöne.
   */
  private AdjustedIconSizeCheckBox neutralColoursCheckbox;

  /**
   * Field für Rote Farb-Einstellung Tabellenüberschrift.
   */
  private BwaInputField colourTableHeadingsRed;

  /**
   * Field für Grüne Farb-Einstellung Tabellenüberschrift.
   */
  private BwaInputField colourTableHeadingsGreen;

  /**
   * Field für Blaue Farb-Einstellung Tabellenüberschrift.
   */
  private BwaInputField colourTableHeadingsBlue;

  /**
   * Field für Rote Farb-Einstellung Seitenüberschrift.
   */
  private BwaInputField colourSidegroupHeadingsRed;

  /**
   * Field für Grüne Farb-Einstellung Seitenüberschrift.
   */
  private BwaInputField colourSidegroupHeadingsGreen;

  /**
   * Field für Blaue Farb-Einstellung Seitenüberschrift.
   */
  private BwaInputField colourSidegroupHeadingsBlue;

  /**
   * Starts as CANCEL, and only saveAndExit changes it to OK, so Abbrechen or closing the window
   * leaves CANCEL.
   */
  private DlgStatus status = DlgStatus.CANCEL;

  /**
   * Konstruktor des Vermittlerdialogs.
   * 
   * @param mainFrame Referenz auf das mainFrame
   */
  public VermittlerDlg(final BavBwaMainFrame mainFrame) {
    // The third argument makes the dialog modal, so the caller's setVisible(true) blocks until
    // saveAndExit or cancel hides the dialog.
    super(mainFrame, "Vermittlerdaten bearbeiten", true);
    this.application = mainFrame.getApplication();
    this.vermittler = this.application.getModel().getVermittler();

    // This order is required: loadData writes into fields that createComponents creates, and pack
    // must come after both so the sizes reflect the loaded contents.
    createComponents();
    loadData();

    pack();
    setLocationRelativeTo(mainFrame);
  }

  /**
   * Erzeugt die GUI-Komponenten für diesen Dialog.
   */
  private void createComponents() {
    JPanel vermittlerPanel = new JPanel();
    // Even column and row indexes are gaps and odd ones hold components; placements are "column,
    // row" or "c1, r1, c2, r2" spans. The left block uses columns 1 to 5 (label 90, narrow 45,
    // wide 280) and the right block uses columns 7 to 11. Contact rows run at 3, 5, …, 13.
    TableLayout vermittlerLayout = new TableLayout(new double[][] {
        { BwaStyleConstants.ABSTAND_AUSSEN_SPALTE, BwaLayoutConstants.getAdjustedWidth(90), BwaStyleConstants.ABSTAND_SPALTEN,
          BwaLayoutConstants.getAdjustedWidth(45), BwaStyleConstants.ABSTAND_SPALTEN / 2, BwaLayoutConstants.getAdjustedWidth(280),
          BwaStyleConstants.ABSTAND_SPALTEN * 2, BwaLayoutConstants.getAdjustedWidth(100), BwaStyleConstants.ABSTAND_SPALTEN,
          BwaLayoutConstants.getAdjustedWidth(45), BwaStyleConstants.ABSTAND_SPALTEN / 2, BwaLayoutConstants.getAdjustedWidth(150),
          BwaStyleConstants.ABSTAND_AUSSEN_SPALTE },
        { BwaStyleConstants.ABSTAND_AUSSEN_ZEILE, BwaStyleConstants.HOEHE_ZEILE, BwaStyleConstants.ABSTAND_ZEILEN * 2,
          BwaStyleConstants.HOEHE_ZEILE, BwaStyleConstants.ABSTAND_ZEILEN, BwaStyleConstants.HOEHE_ZEILE, BwaStyleConstants.ABSTAND_ZEILEN,
          BwaStyleConstants.HOEHE_ZEILE, BwaStyleConstants.ABSTAND_ZEILEN, BwaStyleConstants.HOEHE_ZEILE, BwaStyleConstants.ABSTAND_ZEILEN,
          BwaStyleConstants.HOEHE_ZEILE, BwaStyleConstants.ABSTAND_ZEILEN, BwaStyleConstants.HOEHE_ZEILE,
          BwaStyleConstants.ABSTAND_AUSSEN_ZEILE } });
    vermittlerPanel.setLayout(vermittlerLayout);
    BwaHeaderField vermittlerHeader = new BwaHeaderField("Vermittlerdaten", true);
    // The header spans columns 1 through 11 on row 1, across both blocks.
    vermittlerPanel.add(vermittlerHeader, "1, 1, 11, 1");
    BwaOutputField astArtLabel = new BwaOutputField("Außenstelle");
    vermittlerPanel.add(astArtLabel, "1, 3");
    List<BwaCboItem> astArten = new ArrayList<BwaCboItem>();
    // Items appear in the order they are added here: ten entries, matching the maximum row count
    // set below.
    astArten.add(createCboItem(AussenstellenArt.LEER));
    astArten.add(createCboItem(AussenstellenArt.FIRMENBERATER));
    astArten.add(createCboItem(AussenstellenArt.PENSIONSMANAGER));
    astArten.add(createCboItem(AussenstellenArt.VERTRIEB_VORSORGE));
    astArten.add(createCboItem(AussenstellenArt.VERTRIEB_BAV));
    astArten.add(createCboItem(AussenstellenArt.VERKAUFSLEITUNG));
    astArten.add(createCboItem(AussenstellenArt.UNTERN_AGENTUR));
    astArten.add(createCboItem(AussenstellenArt.GENERALAGENTUR));
    astArten.add(createCboItem(AussenstellenArt.VERS_AGENTUR));
    astArten.add(createCboItem(AussenstellenArt.ZENTRALE));
    astArtCombo = new BwaComboBox(astArten);
    astArtCombo.setMaximumRowCount(10);
    // Spanning columns 3 to 5 lets the combo fill both the narrow 45 and wide 280 columns; the
    // name, title and street fields do the same.
    vermittlerPanel.add(astArtCombo, "3, 3, 5, 3");
    BwaOutputField nachnameLabel = new BwaOutputField("Nachname");
    vermittlerPanel.add(nachnameLabel, "1, 5");
    nachnameField = new BwaInputField();
    vermittlerPanel.add(nachnameField, "3, 5, 5, 5");
    BwaOutputField vornameLabel = new BwaOutputField("Vorname");
    vermittlerPanel.add(vornameLabel, "1, 7");
    vornameField = new BwaInputField();
    vermittlerPanel.add(vornameField, "3, 7, 5, 7");
    BwaOutputField titelLabel = new BwaOutputField("Titel");
    vermittlerPanel.add(titelLabel, "1, 9");
    titelField = new BwaInputField();
    vermittlerPanel.add(titelField, "3, 9, 5, 9");
    BwaOutputField strasseLabel = new BwaOutputField("Straße");
    vermittlerPanel.add(strasseLabel, "1, 11");
    strasseField = new BwaInputField();
    vermittlerPanel.add(strasseField, "3, 11, 5, 11");
    BwaOutputField plzOrtLabel = new BwaOutputField("Postleitzahl / Ort");
    vermittlerPanel.add(plzOrtLabel, "1, 13");
    plzField = new BwaInputField();
    // The postcode sits alone in the narrow column 3 with a five-character limit, and the town
    // takes the wide column 5 on the same row.
    plzField.setMaxLength(5);
    vermittlerPanel.add(plzField, "3, 13");
    ortField = new BwaInputField();
    vermittlerPanel.add(ortField, "5, 13");
    BwaOutputField telefonLabel = new BwaOutputField("Telefon");
    vermittlerPanel.add(telefonLabel, "7, 3");
    telVorwahlField = new BwaInputField();
    // Area codes take the narrow column 9 and the numbers take column 11; the e-mail field spans 9
    // to 11.
    vermittlerPanel.add(telVorwahlField, "9, 3");
    telefonField = new BwaInputField();
    vermittlerPanel.add(telefonField, "11, 3");
    BwaOutputField faxLabel = new BwaOutputField("Telefax");
    vermittlerPanel.add(faxLabel, "7, 5");
    faxVorwahlField = new BwaInputField();
    vermittlerPanel.add(faxVorwahlField, "9, 5");
    faxField = new BwaInputField();
    vermittlerPanel.add(faxField, "11, 5");
    BwaOutputField emailLabel = new BwaOutputField("E-Mail Adresse");
    vermittlerPanel.add(emailLabel, "7, 7");
    emailField = new BwaInputField();
    vermittlerPanel.add(emailField, "9, 7, 11, 7");
    BwaOutputField astNrLabel = new BwaOutputField("AST-Nr.");
    vermittlerPanel.add(astNrLabel, "7, 9");
    astNrField = new BwaInputField();
    // AST number is limited to 3 characters and the Vermittler number to 4; both occupy only the
    // narrow column 9.
    astNrField.setMaxLength(3);
    vermittlerPanel.add(astNrField, "9, 9");
    BwaOutputField vermittlerNrLabel = new BwaOutputField("Vermittlernummer");
    vermittlerPanel.add(vermittlerNrLabel, "7, 11");
    vermittlerNrField = new BwaInputField();
    vermittlerNrField.setMaxLength(4);
    vermittlerPanel.add(vermittlerNrField, "9, 11");

    JPanel lizenzPanel = new JPanel();
    // Columns are label 200, gap, 70 and FILL. The stored type and validity date span columns 3 to
    // 4 so they can use the remaining width, while the new-key field stays in column 3.
    TableLayout lizenzLayout = new TableLayout(new double[][] {
        { BwaStyleConstants.ABSTAND_AUSSEN_SPALTE, BwaLayoutConstants.getAdjustedWidth(200), BwaStyleConstants.ABSTAND_SPALTEN,
          BwaLayoutConstants.getAdjustedWidth(70), TableLayout.FILL, BwaStyleConstants.ABSTAND_SPALTEN },
        { BwaStyleConstants.ABSTAND_AUSSEN_ZEILE, BwaStyleConstants.HOEHE_ZEILE, BwaStyleConstants.ABSTAND_ZEILEN * 2,
          BwaStyleConstants.HOEHE_ZEILE, BwaStyleConstants.ABSTAND_ZEILEN, BwaStyleConstants.HOEHE_ZEILE, BwaStyleConstants.ABSTAND_ZEILEN,
          BwaStyleConstants.HOEHE_ZEILE, BwaStyleConstants.ABSTAND_AUSSEN_ZEILE } });
    lizenzPanel.setLayout(lizenzLayout);
    BwaHeaderField lizenzHeader = new BwaHeaderField("Lizenz", true);
    lizenzPanel.add(lizenzHeader, "1, 1, 4, 1");
    BwaOutputField lizenzKeyLabel = new BwaOutputField("Derzeit hinterlegter Lizenztyp");
    lizenzPanel.add(lizenzKeyLabel, "1, 3");
    lizenzKeyField = new BwaOutputField();
    lizenzPanel.add(lizenzKeyField, "3, 3, 4, 3");
    BwaOutputField lizenzGueltigLabel = new BwaOutputField("Gültig bis");
    lizenzPanel.add(lizenzGueltigLabel, "1, 5");
    lizenzGueltigField = new BwaOutputField();
    lizenzPanel.add(lizenzGueltigField, "3, 5, 4, 5");
    BwaOutputField lizenzKeyNeuLabel = new BwaOutputField("Neuer Lizenzschlüssel");
    lizenzPanel.add(lizenzKeyNeuLabel, "1, 7");
    lizenzKeyNeuField = new BwaInputField();
    lizenzKeyNeuField.setMaxLength(8);
    lizenzPanel.add(lizenzKeyNeuField, "3, 7");

    JPanel printOptionPanel = new JPanel();
    // Columns 3, 5 and 7 (50 each) hold red, green and blue. Rows 3 and 5 hold the checkboxes,
    // rows 7 and 9 hold the colour triples, and row 11 holds the link.
    TableLayout printOptionLayout = new TableLayout(new double[][] {
        { BwaStyleConstants.ABSTAND_AUSSEN_SPALTE, BwaLayoutConstants.getAdjustedWidth(250), BwaStyleConstants.ABSTAND_SPALTEN,
          BwaLayoutConstants.getAdjustedWidth(50), BwaStyleConstants.ABSTAND_SPALTEN, BwaLayoutConstants.getAdjustedWidth(50),
          BwaStyleConstants.ABSTAND_SPALTEN, BwaLayoutConstants.getAdjustedWidth(50), TableLayout.FILL, BwaStyleConstants.ABSTAND_SPALTEN },
        { BwaStyleConstants.ABSTAND_AUSSEN_ZEILE, BwaStyleConstants.HOEHE_ZEILE, BwaStyleConstants.ABSTAND_ZEILEN * 2,
          BwaStyleConstants.HOEHE_ZEILE, BwaStyleConstants.ABSTAND_ZEILEN, BwaStyleConstants.HOEHE_ZEILE, BwaStyleConstants.ABSTAND_ZEILEN,
          BwaStyleConstants.HOEHE_ZEILE, BwaStyleConstants.ABSTAND_ZEILEN, BwaStyleConstants.HOEHE_ZEILE, BwaStyleConstants.ABSTAND_ZEILEN,
          BwaStyleConstants.HOEHE_ZEILE, BwaStyleConstants.ABSTAND_AUSSEN_ZEILE } });
    printOptionPanel.setLayout(printOptionLayout);
    BwaHeaderField printOptionHeader = new BwaHeaderField("Druckoptionen", true);
    printOptionPanel.add(printOptionHeader, "1, 1, 8, 1");
    BwaOutputField WWKLogoLabel = new BwaOutputField("WWK-Logo ausblenden");
    printOptionPanel.add(WWKLogoLabel, "1, 3");
    WWKLogoCheckbox = new AdjustedIconSizeCheckBox();
    // Non-opaque so the panel's background shows behind the checkbox.
    WWKLogoCheckbox.setOpaque(false);
    printOptionPanel.add(WWKLogoCheckbox, "3,3");
    BwaOutputField neutralColoursLabel = new BwaOutputField("Grafik in neutralen Farben");
    printOptionPanel.add(neutralColoursLabel, "1, 5");
    neutralColoursCheckbox = new AdjustedIconSizeCheckBox();
    neutralColoursCheckbox.setOpaque(false);
    printOptionPanel.add(neutralColoursCheckbox, "3, 5");
    BwaOutputField MyTableHeaderColors = new BwaOutputField("Farbton für Tabellenüberschrift (RGB)");
    printOptionPanel.add(MyTableHeaderColors, "1, 7");

    // Controls Tabelle
    colourTableHeadingsRed = new BwaInputField();
    // Three characters allow values up to 999; the 0 to 255 range is enforced only later, by
    // checkColourValue in saveData.
    colourTableHeadingsRed.setMaxLength(3);
    printOptionPanel.add(colourTableHeadingsRed, "3,7");
    colourTableHeadingsGreen = new BwaInputField();
    colourTableHeadingsGreen.setMaxLength(3);
    printOptionPanel.add(colourTableHeadingsGreen, "5,7");
    colourTableHeadingsBlue = new BwaInputField();
    colourTableHeadingsBlue.setMaxLength(3);
    printOptionPanel.add(colourTableHeadingsBlue, "7,7");

    BwaOutputField MySideGroupHeaderColors = new BwaOutputField("Farbton für Seitenüberschrift (RGB)");
    printOptionPanel.add(MySideGroupHeaderColors, "1, 9");

    // Controls Seite
    colourSidegroupHeadingsRed = new BwaInputField();
    colourSidegroupHeadingsRed.setMaxLength(3);
    printOptionPanel.add(colourSidegroupHeadingsRed, "3,9");
    colourSidegroupHeadingsGreen = new BwaInputField();
    colourSidegroupHeadingsGreen.setMaxLength(3);
    printOptionPanel.add(colourSidegroupHeadingsGreen, "5,9");
    colourSidegroupHeadingsBlue = new BwaInputField();
    colourSidegroupHeadingsBlue.setMaxLength(3);
    printOptionPanel.add(colourSidegroupHeadingsBlue, "7,9");

    // Link zum Farbwähler
    try {
      // The URI constructor throws the checked URISyntaxException, so it must be wrapped; if it
      // were thrown, the panel would simply lack the link row.
      BwaLinkLabel colourPickerLink = new BwaLinkLabel(new URI("http://colorpicker.me"), "http://colorpicker.me");
      colourPickerLink.init();
      printOptionPanel.add(colourPickerLink, "1 ,  11 ");
    } catch (URISyntaxException e1) {
    }

    JPanel buttonPanel = new JPanel();
    // The FILL column 2 pushes OK and Abbrechen (columns 3 and 5) to the right edge, while the
    // reset button stays left in column 1. Row 1 is the bottom margin.
    TableLayout buttonsLayout = new TableLayout(new double[][] {
        { BwaStyleConstants.ABSTAND_AUSSEN_SPALTE, BwaStyleConstants.BREITE_BUTTONS, TableLayout.FILL, BwaStyleConstants.BREITE_BUTTONS,
          BwaStyleConstants.ABSTAND_SPALTEN, BwaStyleConstants.BREITE_BUTTONS, BwaStyleConstants.ABSTAND_AUSSEN_SPALTE },
        { BwaStyleConstants.HOEHE_ZEILE, BwaStyleConstants.ABSTAND_AUSSEN_ZEILE } });
    buttonPanel.setLayout(buttonsLayout);
    BwaActionButton setPrintingToDefaultButton = new BwaActionButton("zurücksetzen");
    setPrintingToDefaultButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        // Default print options are written into the model immediately, not on OK, so the reset
        // remains in place even if the dialog is then left with Abbrechen. The widgets are then
        // refreshed from the new options.
        vermittler.setDruckoptionen(new DruckOptionen("zurücksetzen"));
        WWKLogoCheckbox.setSelected(vermittler.getDruckoptionen().isDontShowWWKLogo());
        neutralColoursCheckbox.setSelected(vermittler.getDruckoptionen().isUseOfDecentColours());
        colourTableHeadingsRed.setValue(vermittler.getDruckoptionen().getTableHeading().getRed());
        colourTableHeadingsBlue.setValue(vermittler.getDruckoptionen().getTableHeading().getBlue());
        colourTableHeadingsGreen.setValue(vermittler.getDruckoptionen().getTableHeading().getGreen());
        colourSidegroupHeadingsRed.setValue(vermittler.getDruckoptionen().getSidegroupHeading().getRed());
        colourSidegroupHeadingsBlue.setValue(vermittler.getDruckoptionen().getSidegroupHeading().getBlue());
        colourSidegroupHeadingsGreen.setValue(vermittler.getDruckoptionen().getSidegroupHeading().getGreen());
        // Forces the repainted checkboxes and colour fields to show the reset values at once.
        printOptionPanel.repaint();
      }
    });
    buttonPanel.add(setPrintingToDefaultButton, "1 , 0");
    BwaActionButton okButton = new BwaActionButton("OK");
    okButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        saveAndExit();
      }
    });
    buttonPanel.add(okButton, "3, 0");
    BwaActionButton cancelButton = new BwaActionButton("Abbrechen");
    cancelButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        cancel();
      }
    });
    buttonPanel.add(cancelButton, "5, 0");

    JPanel dialogPanel = new JPanel();
    // Stacks the four panels top to bottom in the order they are added.
    dialogPanel.setLayout(new BoxLayout(dialogPanel, BoxLayout.Y_AXIS));
    dialogPanel.add(vermittlerPanel);
    dialogPanel.add(lizenzPanel);
    dialogPanel.add(printOptionPanel);
    dialogPanel.add(buttonPanel);

    setContentPane(dialogPanel);
    // Pressing Enter anywhere in the dialog triggers OK and therefore saveAndExit.
    getRootPane().setDefaultButton(okButton);
  }

  /**
   * Liefert ein BwaCboItem zum übergebenen AussenstellenArt Objekt.
   * 
   * @param astArt AussenstellenArt
   * @return BwaCboItem
   */
  private BwaCboItem createCboItem(final AussenstellenArt astArt) {
    // Key des CboItems wird das AussenstellenArt Objekt selbst
    return new BwaCboItem(astArt, astArt.getDisplay());
  }

  /**
   * Speichert die Eingaben, zeigt bei Fehlern eine Meldung an und schließt den Dialog.
   */
  private void saveAndExit() {
    // saveData writes every field even when it returns errors; only the licence key or the colour
    // settings are left unchanged on failure. The messages are joined one per line into a single
    // error dialog, after which the dialog still closes.
    Result res = saveData();

    if (!res.isOk()) {
      StringBuffer messages = new StringBuffer();
      for (String message : res.getErrorMessages()) {
        messages.append(message);
        messages.append("\n");
      }
      BwaMessageDialog.showMessageDialog(VermittlerDlg.this, messages.toString(), "bAV BWA", JOptionPane.ERROR_MESSAGE);
    }
    // A recalculation is triggered only when the current task is a DruckTask, so the print view
    // reflects the edited data.
    if (application.getTaskManger().getCurrentTask() instanceof DruckTask) {
      // Bei aktivem Druck-Task neu berechnen
      application.calculate();
    }
    // Set before hiding so that a caller unblocked by setVisible(false) already sees OK in
    // getStatus.
    status = DlgStatus.OK;
    setVisible(false);
    dispose();

  }

  /**
   * Verlassen des Dialogs ohne Speichern.
   */
  private void cancel() {
    // Bearbeitung war nicht erfolgreich
    setVisible(false);
    // Nothing is written here; status keeps its initial CANCEL value.
    dispose();
  }

  /**
   * Lädt die Daten aus dem Model in den Dialog.
   */
  private void loadData() {

    // A fresh item wraps the model's AussenstellenArt, and the combo is expected to select the
    // matching entry.
    astArtCombo.setValue(createCboItem(vermittler.getAstArt()));
    nachnameField.setValue(vermittler.getNachname());
    vornameField.setValue(vermittler.getVorname());
    titelField.setValue(vermittler.getTitel());
    strasseField.setValue(vermittler.getStrasse());
    plzField.setValue(vermittler.getPlz());
    ortField.setValue(vermittler.getOrt());
    telVorwahlField.setValue(vermittler.getTelVorwahl());
    telefonField.setValue(vermittler.getTelefon());
    faxVorwahlField.setValue(vermittler.getFaxVorwahl());
    faxField.setValue(vermittler.getFax());
    emailField.setValue(vermittler.getEmail());
    astNrField.setValue(vermittler.getAstnr());
    vermittlerNrField.setValue(vermittler.getVermittlernr());

    Lizenz lizenz = vermittler.getLizenz();
    // Shows the licence type's display string, not the raw key; the new-key field starts empty.
    lizenzKeyField.setValue(lizenz.getLizenztyp().getDisplayString());
    // Formats the expiry date as day.month.four-digit-year.
    SimpleDateFormat dateFormatter = new SimpleDateFormat("dd.MM.yyyy");
    lizenzGueltigField.setValue(dateFormatter.format(lizenz.getGueltigBis()));

    DruckOptionen druckoptionen = vermittler.getDruckoptionen();
    WWKLogoCheckbox.setSelected(druckoptionen.isDontShowWWKLogo());
    neutralColoursCheckbox.setSelected(druckoptionen.isUseOfDecentColours());
    // The colour components are ints, so these fields hold Integer values, which saveData later
    // casts back.
    colourSidegroupHeadingsRed.setValue(druckoptionen.getSidegroupHeading().getRed());
    colourSidegroupHeadingsBlue.setValue(druckoptionen.getSidegroupHeading().getBlue());
    colourSidegroupHeadingsGreen.setValue(druckoptionen.getSidegroupHeading().getGreen());

    colourTableHeadingsRed.setValue(druckoptionen.getTableHeading().getRed());
    colourTableHeadingsBlue.setValue(druckoptionen.getTableHeading().getBlue());
    colourTableHeadingsGreen.setValue(druckoptionen.getTableHeading().getGreen());
  }

  /**
   * Speichert die Daten der Bearbeitung ins Model.
   * 
   * @return Result mit Erfolgs- bzw. Fehlermeldungen.
   */
  private Result saveData() {
    // saveAndExit relies on isOk() of this Result; only the licence and colour branches below mark
    // it failed.
    Result res = new Result();

    // This cast works because createCboItem stores the AussenstellenArt itself as the item key.
    vermittler.setAstArt((AussenstellenArt)astArtCombo.getValue().getKey());
    // The text fields are stored as their values cast to String, with no trimming or validation.
    vermittler.setNachname((String)nachnameField.getValue());
    vermittler.setVorname((String)vornameField.getValue());
    vermittler.setTitel((String)titelField.getValue());
    vermittler.setStrasse((String)strasseField.getValue());
    vermittler.setPlz((String)plzField.getValue());
    vermittler.setOrt((String)ortField.getValue());
    vermittler.setTelVorwahl((String)telVorwahlField.getValue());
    vermittler.setTelefon((String)telefonField.getValue());
    vermittler.setFaxVorwahl((String)faxVorwahlField.getValue());
    vermittler.setFax((String)faxField.getValue());
    vermittler.setEmail((String)emailField.getValue());
    vermittler.setAstnr((String)astNrField.getValue());
    vermittler.setVermittlernr((String)vermittlerNrField.getValue());

    // Neuen Lizenzschlüssel übernehmen, falls einer eingegeben wurde
    if (lizenzKeyNeuField.getText().trim().length() > 0) {
      Lizenz lizenz = Lizenz.getLizenz(lizenzKeyNeuField.getText());
      if (lizenz != null) {
        vermittler.setLizenz(lizenz);
        // Lets the application react to the new licence right after it is set on the Vermittler.
        application.lizenzChanged();
      } else {
        res.setOk(false);
        res.addErrorMessage("Neuer Lizenzschlüssel ungültig!");
        res.addErrorMessage("Lizenzschlüssel bleibt unverändert!");
      }
    }

    // A fresh options object is assigned only if all six colour values pass. Otherwise it is
    // discarded, and the checkbox states are lost along with the colours, leaving the model's
    // previous print options untouched.
    DruckOptionen druckoptionen = new DruckOptionen();
    druckoptionen.setDontShowWWKLogo(WWKLogoCheckbox.isSelected());
    druckoptionen.setUseOfDecentColours(neutralColoursCheckbox.isSelected());
    // The && chain stops at the first failing value; for example, a red value of 300 makes the
    // whole test false and leads to the else branch.
    if (checkColourValue((Integer) colourSidegroupHeadingsRed.getValue())
        && checkColourValue((Integer) colourSidegroupHeadingsBlue.getValue())
        && checkColourValue((Integer) colourSidegroupHeadingsGreen.getValue())
        && checkColourValue((Integer) colourTableHeadingsRed.getValue())
        && checkColourValue((Integer) colourTableHeadingsBlue.getValue())
        && checkColourValue((Integer) colourTableHeadingsGreen.getValue())) {
      // Color takes red, green and blue in that order. Values outside 0 to 255 would make it
      // throw, which the checks above rule out.
      druckoptionen.setSidegroupHeading(new Color(Integer.valueOf(colourSidegroupHeadingsRed.getValue().toString()).intValue(),
          Integer.valueOf(colourSidegroupHeadingsGreen.getValue().toString()).intValue(),
          Integer.valueOf(colourSidegroupHeadingsBlue.getValue().toString()).intValue()));
      druckoptionen.setTableHeading(new Color(Integer.valueOf(colourTableHeadingsRed.getValue().toString()).intValue(),
          Integer.valueOf(colourTableHeadingsGreen.getValue().toString()).intValue(),
          Integer.valueOf(colourTableHeadingsBlue.getValue().toString()).intValue()));
      vermittler.setDruckoptionen(druckoptionen);
    } else {
      res.setOk(false);
      res.addErrorMessage("Mind. 1 RGB-Wert ist ungültig");
      res.addErrorMessage("Die Farbeinstellungen bleiben unverändert!");
    }

    // Called whether or not errors occurred, so all values that were set above are persisted.
    application.saveVermittler();
    return res;
  }

  /**
   * Liefert den Status des Dialogs.
   * 
   * @return Status des Dialogs
   */
  public DlgStatus getStatus() {
    // Meaningful after the modal dialog returns: OK only when closed through saveAndExit,
    // otherwise CANCEL.
    return this.status;
  }

  /**
   * Prüft, ob der angegebene Wert für einen Farbwert gültig ist (zwischen 0 und 255).
   * 
   * @param value Wert, null für Text, der keine Zahl darstellt
   * @return Wert ist gültig
   */
  private boolean checkColourValue(final Integer value) {
    // A null value, which the fields report for non-numeric text, fails the check. Both 0 and 255
    // pass, while -1 and 256 fail.
    boolean returnValue = false;
    if (value != null && value >= 0 && value < 256) { // RGB Colors are in range of 0-255
      returnValue = true;
    }
    return returnValue;
  }
}
