/*
 * Drives the main window through the BwaUi helpers to check two file actions. The print step's PDF
 * export is found by comparing the temp directory before and after the click, then read back with
 * OpenPDF. The second test checks that editing an employee list file that does not exist is
 * refused.
 */
package de.lanrinex.avanti.bav.bwa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import de.lanrinex.avanti.bav.bwa.presentation.BavBwaMainFrame;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaInputField;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class OpenFileTest {

  private static List<File> pdfs() {
    // listFiles returns null when the temp directory cannot be read, so that case becomes an empty
    // list; only names starting with bwaPrognose count as exports.
    File[] files = new File(System.getProperty("java.io.tmpdir")).listFiles((dir, name) -> name.startsWith("bwaPrognose"));
    return files == null ? List.of() : Arrays.asList(files);
  }

  @Test
  void pdfHasFivePagesWithCompanyAndModelName() throws Exception {
    BavBwaMainFrame frame = PrintTaskTest.startInPrintTask();
    BwaInputField bezeichnung = BwaUi.all(frame, BwaInputField.class).get(1);
    BwaUi.type(bezeichnung, "Szenario 1");
    BwaUi.leave(bezeichnung);
    List<File> before = pdfs();

    BwaUi.click(BwaUi.button(frame, "PDF anzeigen"));

    // File equality compares paths, so files present before the click drop out and exactly one new
    // export must remain.
    List<File> created = pdfs().stream().filter(f -> !before.contains(f)).collect(Collectors.toList());
    assertEquals(1, created.size());
    PdfReader reader = new PdfReader(created.get(0).getPath());
    assertEquals(5, reader.getNumberOfPages());
    // Page 1 is the title page, which must carry the company header and the scenario name typed
    // above.
    String title = new PdfTextExtractor(reader).getTextFromPage(1);
    assertTrue(title.contains("Max Mustermann GmbH"), title);
    assertTrue(title.contains("Szenario 1"), title);
    reader.close();
  }

  @Test
  void editingMissingListFileIsRefused() throws Exception {
    BavBwaMainFrame frame = BwaUi.start();
    BwaUi.click(BwaUi.button(frame, "Ich möchte die Mitarbeiterdaten aus einer Liste übernehmen (Detailform)"));
    // Nothing creates this file, so the expected message names its absolute path.
    File missing = new File("target/fehlt.csv");
    EmployeeListTest.typePath(frame, missing);

    BwaUi.click(BwaUi.button(frame, "Datei bearbeiten"));

    assertEquals("Die Datei " + missing.getAbsolutePath() + " existiert nicht!\n", BwaUi.answer("bAV BWA clever"));
  }
}
