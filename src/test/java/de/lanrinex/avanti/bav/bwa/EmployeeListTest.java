/*
 * Drives list-mode employee input through the real window: the shipped list, a missing file, a
 * file picked in the chooser and files with bad lines. Each test starts the program afresh,
 * switches to list mode and loads by typing a path and letting the field lose focus. After a
 * failed load, Next refuses to leave the employee task and the later navigation entries stay
 * disabled.
 */
package de.lanrinex.avanti.bav.bwa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.lanrinex.avanti.bav.bwa.application.DruckTask;
import de.lanrinex.avanti.bav.bwa.application.MitarbeiterTask;
import de.lanrinex.avanti.bav.bwa.presentation.BavBwaMainFrame;
import de.lanrinex.avanti.bav.bwa.presentation.NavigationButton;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaInputField;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JFileChooser;

import org.junit.jupiter.api.Test;

class EmployeeListTest {

  private static final String LISTE = "Ich möchte die Mitarbeiterdaten aus einer Liste übernehmen (Detailform)";
  /**
   * Header and one valid line in the number format the reader accepts: dot for thousands, comma
   * for decimals.
   */
  private static final String KOPF_UND_ANNA = "Name;Geburtsdatum;Gehalt;Eintritt;KV;DV;PK;PF;UK\n"
      + "Anna;01.01.1980;30.000;01.01.2010;14,6;600;0;0;0\n";

  /**
   * Clicking the mode button already loads the shipped list, as the first test's label shows.
   */
  private static BavBwaMainFrame startInListMode() throws Exception {
    BavBwaMainFrame frame = BwaUi.start();
    BwaUi.click(BwaUi.button(frame, LISTE));
    return frame;
  }

  /** Types a path into the file field and leaves it, which loads the file. */
  static void typePath(BavBwaMainFrame frame, File file) throws Exception {
    // The path field is the first BwaInputField in the frame while list mode is shown.
    BwaInputField field = BwaUi.all(frame, BwaInputField.class).get(0);
    BwaUi.type(field, file.getAbsolutePath());
    // The load runs on focus loss, so typing alone would not load anything.
    BwaUi.leave(field);
  }

  @Test
  void shippedListIsLoadedAndCalculated() throws Exception {
    BavBwaMainFrame frame = startInListMode();

    // The label lookup fails the test when no such label exists, so it serves as the assertion.
    BwaUi.label(frame, "5 Mitarbeiter geladen");
    assertEquals(5, BwaUi.model(frame).getMitarbeiterListe().size());
    // Choosing list mode again replaces its panel instead of adding a second one.
    BwaUi.click(BwaUi.button(frame, LISTE));
    assertEquals(1, BwaUi.all(frame, BwaInputField.class).size());
    // Two steps forward from a valid list reach the print task.
    BwaUi.click(BwaUi.button(frame, "Nächste >"));
    BwaUi.click(BwaUi.button(frame, "Nächste >"));
    assertInstanceOf(DruckTask.class, frame.getApplication().getTaskManger().getCurrentTask());
  }

  @Test
  void missingFileLocksLaterTasks() throws Exception {
    BavBwaMainFrame frame = startInListMode();
    typePath(frame, new File("target/fehlt.csv"));
    BwaUi.label(frame, "<html>Mitarbeiterdaten konnten nicht geladen werden:<br>Mitarbeiter Datei nicht gefunden!");

    BwaUi.click(BwaUi.button(frame, "Nächste >"));

    // The message box is modal; answer waits for it, returns its text and closes it.
    assertEquals("Mitarbeiter Datei nicht gefunden!\n", BwaUi.answer("bAV BWA clever"));
    assertInstanceOf(MitarbeiterTask.class, frame.getApplication().getTaskManger().getCurrentTask());
    assertFalse(BwaUi.button(frame, NavigationButton.class, "Versorgungsmodelle").isEnabled());
    assertFalse(BwaUi.button(frame, NavigationButton.class, "Berechnung/Druck").isEnabled());
  }

  @Test
  void fileChosenInTheDialogIsLoaded() throws Exception {
    File file = new File("target/auswahl.csv");
    Files.writeString(file.toPath(), KOPF_UND_ANNA);
    BavBwaMainFrame frame = startInListMode();

    BwaUi.click(BwaUi.button(frame, "Datei suchen"));
    JFileChooser chooser = BwaUi.all(BwaUi.dialog("Mitarbeiterdaten öffnen"), JFileChooser.class).get(0);
    BwaUi.run(() -> {
      chooser.setSelectedFile(file.getAbsoluteFile());
      chooser.approveSelection();
    });
    // One more empty event-thread round lets the work queued by the approval finish before the
    // label is checked.
    BwaUi.run(() -> { });

    BwaUi.label(frame, "1 Mitarbeiter geladen");
    assertEquals(file.getAbsoluteFile(), BwaUi.model(frame).getMaListeFile());
  }

  @Test
  void unreadableLinesAreRefusedAndLockLaterTasks() throws Exception {
    // Each bad line comes after a valid one, so one bad line is enough to refuse the whole file.
    String[][] cases = {
        {"Bert;01.01.1980;30.000\n", "Zeile in der CSV Datei hat falsche Anzahl an Werten!"},
        {"Bert;3/9/1990;30.000;01.01.2010;14,6;600;0;0;0\n", "Daten in der CSV Datei sind fehlerhaft!"},
        // An empty cell keeps its column, so the group "5" is not read as the UK amount.
        {"Bert;01.01.1980;30.000;01.01.2010;14,6;600;;0;0;5\n", "Daten in der CSV Datei sind fehlerhaft!"}};
    File file = new File("target/falsch.csv");
    BavBwaMainFrame frame = startInListMode();

    for (String[] c : cases) {
      Files.writeString(file.toPath(), KOPF_UND_ANNA + c[0]);
      // The same file is rewritten and reloaded for each case.
      typePath(frame, file);
      assertTrue(BwaUi.label(frame, "<html>Mitarbeiterdaten konnten nicht geladen werden:").getText()
          .endsWith("Fehler beim Laden der Mitarbeiter Daten: " + c[1]), c[0]);
    }
    BwaUi.click(BwaUi.button(frame, "Nächste >"));

    // Next repeats the error of the last load.
    assertTrue(BwaUi.answer("bAV BWA clever").endsWith("Daten in der CSV Datei sind fehlerhaft!\n"));
    assertInstanceOf(MitarbeiterTask.class, frame.getApplication().getTaskManger().getCurrentTask());
    assertFalse(BwaUi.button(frame, NavigationButton.class, "Versorgungsmodelle").isEnabled());
  }
}
