/*
 * Tests the company and intermediary dialogs opened from the header's edit buttons: OK writes to
 * model and header while cancel leaves them alone, intermediary data is saved in the user's home
 * and read back at the next start, a licence key is checked, print colours are range-checked, feed
 * the chart and can be reset, and the dialog offers one link. Edit button 0 opens the company
 * dialog, button 1 the intermediary dialog.
 */
package de.lanrinex.avanti.bav.bwa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.lanrinex.avanti.bav.bwa.model.DruckOptionen;
import de.lanrinex.avanti.bav.bwa.model.Lizenz;
import de.lanrinex.avanti.bav.bwa.model.Vermittler;
import de.lanrinex.avanti.bav.bwa.presentation.BavBwaMainFrame;
import de.lanrinex.avanti.bav.bwa.presentation.NavigationButton;
import de.lanrinex.avanti.bav.bwa.presentation.ui.AdjustedIconSizeCheckBox;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaEditButton;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaInputField;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaLinkLabel;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaStyleConstants;

import java.io.File;
import java.util.List;

import javax.swing.JDialog;

import org.jfree.chart.plot.CategoryPlot;
import org.junit.jupiter.api.Test;

class HeaderDialogsTest {

  // Field order in VermittlerDlg.
  private static final int NACHNAME = 0;
  private static final int VORNAME = 1;
  private static final int ORT = 5;
  private static final int LIZENZ = 13;
  /**
   * Red part of the table heading colour.
   */
  private static final int TABELLE_ROT = 14;

  private static JDialog open(BavBwaMainFrame frame, int editButton, String title) throws Exception {
    BwaUi.click(BwaUi.all(frame, BwaEditButton.class).get(editButton));
    return BwaUi.dialog(title);
  }

  private static JDialog openVermittler(BavBwaMainFrame frame) throws Exception {
    return open(frame, 1, "Vermittlerdaten bearbeiten");
  }

  private static List<BwaInputField> fields(JDialog dialog) {
    return BwaUi.all(dialog.getContentPane(), BwaInputField.class);
  }

  /** Opens VermittlerDlg, types into one field, moves on and presses OK. */
  private static void enter(BavBwaMainFrame frame, int field, String text) throws Exception {
    JDialog dialog = openVermittler(frame);
    BwaInputField input = fields(dialog).get(field);
    BwaUi.type(input, text);
    // Focus loss runs the dialog's field handling before OK, as when the user tabs on.
    BwaUi.leave(input);
    BwaUi.click(BwaUi.button(dialog, "OK"));
  }

  @Test
  void companyDataOkWritesModelAndHeaderCancelChangesNothing() throws Exception {
    BavBwaMainFrame frame = BwaUi.start();
    JDialog dialog = open(frame, 0, "Firmendaten bearbeiten");
    List<BwaInputField> fields = fields(dialog);
    BwaUi.type(fields.get(0), "Beispiel AG");
    BwaUi.type(fields.get(1), "Hauptstraße 5");
    BwaUi.type(fields.get(2), "12345");
    BwaUi.type(fields.get(3), "Musterstadt");

    BwaUi.click(BwaUi.button(dialog, "OK"));

    assertFalse(dialog.isShowing());
    assertEquals("Beispiel AG", BwaUi.model(frame).getFirma().getName());
    assertEquals("12345", BwaUi.model(frame).getFirma().getPlz());
    BwaUi.label(frame, "Beispiel AG");
    BwaUi.label(frame, "Hauptstraße 5");
    // The header builds the town line as "D - ", postal code, space, town.
    BwaUi.label(frame, "D - 12345 Musterstadt");

    dialog = open(frame, 0, "Firmendaten bearbeiten");
    BwaUi.type(fields(dialog).get(0), "Andere GmbH");
    // Cancel discards the typed name from both model and header.
    BwaUi.click(BwaUi.button(dialog, "Abbrechen"));

    assertEquals("Beispiel AG", BwaUi.model(frame).getFirma().getName());
    BwaUi.label(frame, "Beispiel AG");
  }

  @Test
  void intermediaryDataIsSavedAndLoadedAtNextStart() throws Exception {
    BavBwaMainFrame frame = BwaUi.start();
    JDialog dialog = openVermittler(frame);
    BwaUi.type(fields(dialog).get(NACHNAME), "Beispiel");
    BwaUi.type(fields(dialog).get(VORNAME), "Erika");
    BwaUi.type(fields(dialog).get(ORT), "Neustadt");

    BwaUi.click(BwaUi.button(dialog, "OK"));

    assertEquals("Beispiel", BwaUi.model(frame).getVermittler().getNachname());
    BwaUi.label(frame, "Erika Beispiel");
    BwaUi.label(frame, "D - 12345 Neustadt");
    // OK also writes the intermediary file in the user's home that start deletes.
    assertTrue(new File(System.getProperty("user.home"), ".wwk/bAV_BWA/Vermittler.ser").isFile());

    // startKeepingData leaves that file in place, so the new model is read from it.
    frame = BwaUi.startKeepingData();

    Vermittler loaded = BwaUi.model(frame).getVermittler();
    assertEquals("Erika", loaded.getVorname());
    assertEquals("Neustadt", loaded.getOrt());
    BwaUi.label(frame, "Erika Beispiel");
  }

  @Test
  void unknownLicenceKeyIsRefusedAndBuiltInKeyRunsLizenzChanged() throws Exception {
    BavBwaMainFrame frame = BwaUi.start();
    // The Lizenz object is kept to compare identity: a refused key must leave the same object in
    // place.
    Lizenz before = BwaUi.model(frame).getVermittler().getLizenz();
    // A key of eight letters that the program does not accept.
    enter(frame, LIZENZ, "abcdefgh");

    assertEquals("Neuer Lizenzschlüssel ungültig!\nLizenzschlüssel bleibt unverändert!\n", BwaUi.answer("bAV BWA"));
    assertSame(before, BwaUi.model(frame).getVermittler().getLizenz());

    // Without employee data the current task is invalid, so validating it again shows why.
    BwaUi.select(frame, 0, 0);
    BwaUi.click(BwaUi.button(frame, "Löschen"));
    // A key the program accepts; a new Lizenz object replaces the old one.
    enter(frame, LIZENZ, "eiuYSVdq");

    assertEquals("Keine Mitarbeiterdaten vorhanden!\n", BwaUi.answer("bAV BWA clever"));
    assertNotSame(before, BwaUi.model(frame).getVermittler().getLizenz());
    // An accepted key also changes the window title.
    assertEquals("bAV BWA clever - Version 4.2.0 - WWK Pensionsmanagement", frame.getTitle());
    // The failed check leaves the later tasks disabled.
    assertFalse(BwaUi.button(frame, NavigationButton.class, "Versorgungsmodelle").isEnabled());
  }

  @Test
  void printOptionsAreCheckedUsedByTheChartAndReset() throws Exception {
    BavBwaMainFrame frame = BwaUi.start();
    DruckOptionen before = BwaUi.model(frame).getVermittler().getDruckoptionen();
    // 256 is just above the 0 to 255 range of an RGB part and x is no number; both get the same
    // message and keep the old DruckOptionen object.
    for (String wrong : new String[] {"256", "x"}) {
      enter(frame, TABELLE_ROT, wrong);

      assertEquals("Mind. 1 RGB-Wert ist ungültig\nDie Farbeinstellungen bleiben unverändert!\n", BwaUi.answer("bAV BWA"));
      assertSame(before, BwaUi.model(frame).getVermittler().getDruckoptionen());
    }

    JDialog dialog = openVermittler(frame);
    // Checkbox 1 is the option DruckOptionen reports as isUseOfDecentColours.
    AdjustedIconSizeCheckBox neutral = BwaUi.all(dialog.getContentPane(), AdjustedIconSizeCheckBox.class).get(1);
    BwaUi.run(() -> neutral.setSelected(true));
    BwaUi.type(fields(dialog).get(TABELLE_ROT), "10");
    BwaUi.click(BwaUi.button(dialog, "OK"));
    // Opening the print task builds the chart from the current print options.
    BwaUi.click(BwaUi.button(frame, NavigationButton.class, "Berechnung/Druck"));

    assertEquals(10, BwaUi.model(frame).getVermittler().getDruckoptionen().getTableHeading().getRed());
    CategoryPlot plot = BwaUi.model(frame).getGrafik().getCategoryPlot();
    // With that option set, series 0 of the chart is dark grey instead of the standard green.
    assertEquals(BwaStyleConstants.DUNKEL_GRAU, plot.getRenderer().getSeriesPaint(0));

    dialog = openVermittler(frame);
    // Reset fills the dialog with the defaults, 207 for the red part here, and clears the
    // checkbox; OK then stores them.
    BwaUi.click(BwaUi.button(dialog, "zurücksetzen"));
    assertEquals("207", fields(dialog).get(TABELLE_ROT).getText());
    assertFalse(BwaUi.all(dialog.getContentPane(), AdjustedIconSizeCheckBox.class).get(1).isSelected());
    BwaUi.click(BwaUi.button(dialog, "OK"));

    DruckOptionen reset = BwaUi.model(frame).getVermittler().getDruckoptionen();
    assertFalse(reset.isUseOfDecentColours());
    // The defaults are the standard light green heading and a green first series.
    assertEquals(BwaStyleConstants.STANDARD_HELLGRUEN, reset.getTableHeading());
    assertEquals(BwaStyleConstants.STANDARD_GRUEN,
        BwaUi.model(frame).getGrafik().getCategoryPlot().getRenderer().getSeriesPaint(0));
  }

  @Test
  void dialogLinksToColourPicker() throws Exception {
    BavBwaMainFrame frame = BwaUi.start();
    JDialog dialog = openVermittler(frame);

    List<BwaLinkLabel> links = BwaUi.all(dialog.getContentPane(), BwaLinkLabel.class);

    // The dialog holds exactly one link, the colour picker site.
    assertEquals(1, links.size());
    assertTrue(links.get(0).getText().contains("http://colorpicker.me"));
    BwaUi.click(BwaUi.button(dialog, "Abbrechen"));
  }
}
