/*
 * Starts the application and checks its opening state: the window title, the company header label,
 * the three navigation buttons in their fixed order, and the first page's button for entering
 * employee data in groups.
 */
package de.lanrinex.avanti.bav.bwa;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.lanrinex.avanti.bav.bwa.presentation.BavBwaMainFrame;
import de.lanrinex.avanti.bav.bwa.presentation.NavigationButton;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class StartTest {

  @Test
  void startOpensMainWindowWithHeaderAndTasks() throws Exception {
    BavBwaMainFrame frame = BwaUi.start();

    assertEquals("bAV BWA clever - Version 4.2.0 - WWK Pensionsmanagement", frame.getTitle());
    BwaUi.label(frame, "Max Mustermann GmbH");
    List<String> tasks = BwaUi.call(() -> BwaUi.all(frame, NavigationButton.class).stream()
        .map(NavigationButton::getText).collect(Collectors.toList()));
    assertEquals(List.of("Mitarbeiterdaten", "Versorgungsmodelle", "Berechnung/Druck"), tasks);
    BwaUi.button(frame, "Ich möchte die Mitarbeiterdaten in Gruppen eingeben (Kurzform)");
  }
}
