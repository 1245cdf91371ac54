/*
 * Opens the calculation and print step with default or newly entered employee data and checks what
 * it shows. The checks cover the first-year and thirty-year totals, the percentage after adding an
 * employee group, the interest-rate field with its slider and range check, and the chart dialog's
 * dataset. One test checks that a calculation with no models leaves the previous task active.
 * startInPrintTask is shared with the PDF export test.
 */
package de.lanrinex.avanti.bav.bwa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.lanrinex.avanti.bav.bwa.application.VersorgungTask;
import de.lanrinex.avanti.bav.bwa.presentation.BavBwaMainFrame;
import de.lanrinex.avanti.bav.bwa.presentation.NavigationButton;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaInputField;

import java.util.List;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.jfree.data.category.CategoryDataset;
import org.junit.jupiter.api.Test;

class PrintTaskTest {

  static BavBwaMainFrame startInPrintTask() throws Exception {
    BavBwaMainFrame frame = BwaUi.start();
    BwaUi.click(BwaUi.button(frame, NavigationButton.class, "Berechnung/Druck"));
    return frame;
  }

  /** Asserts that a line with exactly this text takes room on the screen. */
  private static void shown(BavBwaMainFrame frame, String text) throws Exception {
    // A label counts as shown only when its text matches exactly and layout has given it a height
    // above zero, so a hidden label with the same text fails the check.
    boolean found = BwaUi.call(() -> BwaUi.all(frame, JLabel.class).stream()
        .anyMatch(label -> text.equals(label.getText()) && label.getHeight() > 0));
    assertTrue(found, "nicht angezeigt: " + text);
  }

  @Test
  void defaultDataShowsFirstYearAndThirtyYears() throws Exception {
    BavBwaMainFrame frame = startInPrintTask();

    shown(frame, "SV-Ersparnis");
    shown(frame, "1.269,00 EUR");
    shown(frame, "AG-Zuschuss");
    shown(frame, "./. 900,00 EUR");
    // 369,00 is the 1.269,00 saving minus the 900,00 employer subsidy.
    shown(frame, "= 369,00 EUR");
    shown(frame, "Ergebniszusammenfassung - Betrachtungszeitraum: 30 Jahre");
    shown(frame, "Summe SV-Ersparnis");
    // Thirty years of 1.269,00 give 38.070,00 and of 900,00 give 27.000,00; their difference is
    // the 11.070,00 checked below.
    shown(frame, "38.070,00 EUR");
    shown(frame, "Summe AG-Zuschuss");
    shown(frame, "./. 27.000,00 EUR");
    shown(frame, "= 11.070,00 EUR");
  }

  @Test
  void firstYearPercentageDividesByFirstYearWageSum() throws Exception {
    BavBwaMainFrame frame = BwaUi.start();
    List<BwaInputField> fields = BwaUi.all(frame, BwaInputField.class);
    // These values fill the first six input fields in order before the group is added.
    String[] alt = {"Alt", "5", "40.000", "60", "10", "100"};
    for (int i = 0; i < alt.length; i++) {
      BwaUi.type(fields.get(i), alt[i]);
    }
    BwaUi.click(BwaUi.button(frame, "Hinzufügen"));
    BwaUi.click(BwaUi.button(frame, NavigationButton.class, "Berechnung/Druck"));

    shown(frame, "= 738,00 EUR");
    shown(frame, "0,15\u00a0%");
  }

  @Test
  void failedCalculationKeepsPreviousTask() throws Exception {
    BavBwaMainFrame frame = BwaUi.start();
    BwaUi.click(BwaUi.button(frame, "Nächste >"));
    BwaUi.click(BwaUi.button(frame, "Arbeitgeberfinanzierung"));

    BwaUi.click(BwaUi.button(frame, "Nächste >"));

    assertEquals("Keine Versorgungsmodelle vorhanden!\n", BwaUi.answer("bAV BWA clever"));
    // After the refused calculation the task manager still holds the VersorgungTask instead of
    // switching to the print step.
    assertInstanceOf(VersorgungTask.class, frame.getApplication().getTaskManger().getCurrentTask());
  }

  @Test
  void interestRateRecalculatesWithinZeroToSixPercent() throws Exception {
    BavBwaMainFrame frame = startInPrintTask();
    BwaInputField zinsField = BwaUi.all(frame, BwaInputField.class).get(0);

    BwaUi.type(zinsField, "3,0");
    assertTrue(BwaUi.call(() -> zinsField.getInputVerifier().verify(zinsField)));
    // An empty task run through BwaUi.run lets events queued by the accepted value finish before
    // the labels are checked.
    BwaUi.run(() -> { });

    shown(frame, "Kumulierte Liquiditätsauswirkung (Verzinsung der Liquiditätsauswirkung mit 3,0 % Zins)");
    shown(frame, "17.555,33 EUR");
    // The slider follows the field, so 3,0 % shows as 30.
    assertEquals(30, BwaUi.all(frame, JSlider.class).get(0).getValue());

    BwaUi.type(zinsField, "7,0");
    // The out-of-range check is posted without waiting, because it opens the message dialog that
    // BwaUi.answer then reads on the test thread.
    SwingUtilities.invokeLater(() -> zinsField.getInputVerifier().verify(zinsField));
    assertEquals("<html>Der Zinssatz der Liquiditätsauswirkung muss<br>im Bereich von 0,0 % bis 6,0 % liegen!</html>\n",
        BwaUi.answer("bAV BWA clever"));
    // The refused 7,0 leaves the model at the last accepted rate, stored as the fraction 0.03.
    assertEquals(0.03, BwaUi.model(frame).getZinssatz(), 1e-9);
  }

  @Test
  void chartShowsThreeSeriesOverThirtyYears() throws Exception {
    BavBwaMainFrame frame = startInPrintTask();

    BwaUi.click(BwaUi.button(frame, "Grafik"));

    JDialog dialog = BwaUi.dialog("Grafische Darstellung der Ergebnisse");
    CategoryDataset data = ((ChartPanel) dialog.getContentPane()).getChart().getCategoryPlot().getDataset();
    // Rows are the chart's three series, and the thirty columns give one category per year of the
    // period.
    assertEquals(3, data.getRowCount());
    assertEquals(30, data.getColumnCount());
    BwaUi.run(dialog::dispose);
  }
}
