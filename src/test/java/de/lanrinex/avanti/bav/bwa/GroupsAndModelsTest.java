/*
 * Exercises the employee group editor, the navigation checks and the salary-conversion and
 * employer model editors in the real window. Each test starts with stored intermediary data
 * deleted; the default data holds one group of 10 employees named "Alle" and one salary-conversion
 * model, so counts start at 1. Fields, tables and combo boxes are found by their index in the
 * component tree, so reordering the panels shifts the indexes used below.
 */
package de.lanrinex.avanti.bav.bwa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.lanrinex.avanti.bav.bwa.application.MitarbeiterTask;
import de.lanrinex.avanti.bav.bwa.application.VersorgungTask;
import de.lanrinex.avanti.bav.bwa.model.Durchfuehrungsweg;
import de.lanrinex.avanti.bav.bwa.model.HoeheArt;
import de.lanrinex.avanti.bav.bwa.model.Versorgungsmodell;
import de.lanrinex.avanti.bav.bwa.presentation.BavBwaMainFrame;
import de.lanrinex.avanti.bav.bwa.presentation.NavigationButton;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaComboBox;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaInputField;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaTable;

import java.util.List;

import org.junit.jupiter.api.Test;

class GroupsAndModelsTest {

  /**
   * The input error boxes checked here start with this line.
   */
  private static final String FEHLER = "Fehler bei der Daten-Eingabe!\n";

  private static Object task(BavBwaMainFrame frame) {
    return frame.getApplication().getTaskManger().getCurrentTask();
  }

  @Test
  void groupsAreAddedCheckedAndDeleted() throws Exception {
    BavBwaMainFrame frame = BwaUi.start();
    // Choosing the mode already shown replaces its panel instead of adding a second one.
    BwaUi.click(BwaUi.button(frame, "Ich möchte die Mitarbeiterdaten in Gruppen eingeben (Kurzform)"));
    List<BwaInputField> fields = BwaUi.all(frame, BwaInputField.class);
    BwaInputField name = fields.get(0);
    BwaInputField anzahl = fields.get(1);
    // The second table shows the sums; cell 0,0 is the employee count over all groups.
    BwaTable summen = BwaUi.all(frame, BwaTable.class).get(1);

    BwaUi.type(name, "Vertrieb");
    BwaUi.type(anzahl, "5");
    BwaUi.click(BwaUi.button(frame, "Hinzufügen"));
    assertEquals(2, BwaUi.model(frame).getGruppenListe().size());
    assertEquals(2, BwaUi.all(frame, BwaTable.class).size());
    // 10 employees of the default group plus the 5 just added.
    assertEquals(15, summen.getValueAt(0, 0));

    // Both the default group's name and the one just added are refused.
    for (String used : new String[] {"Alle", "Vertrieb"}) {
      BwaUi.type(name, used);
      BwaUi.click(BwaUi.button(frame, "Hinzufügen"));
      assertTrue(BwaUi.answer("Fehler").startsWith(FEHLER + "Der Gruppenname wird schon verwendet."), used);
    }
    BwaUi.type(name, "Technik");
    // A count that is not a number is refused and no group is added.
    BwaUi.type(anzahl, "zehn");
    BwaUi.click(BwaUi.button(frame, "Hinzufügen"));
    assertEquals(FEHLER + "Daten werden nicht übernommen!", BwaUi.answer("Fehler"));
    assertEquals(2, BwaUi.model(frame).getGruppenListe().size());

    BwaUi.type(name, "1234567890123456");
    // replaceSelection takes the path of typed input: with 16 characters in place, a 17th is
    // refused.
    BwaUi.run(() -> name.replaceSelection("7"));
    assertEquals("1234567890123456", name.getText());

    // Row 1 of the groups table is the group added above.
    BwaUi.select(frame, 0, 1);
    BwaUi.click(BwaUi.button(frame, "Löschen"));
    assertEquals(1, BwaUi.model(frame).getGruppenListe().size());
    // Back to the 10 of the default group.
    assertEquals(10, summen.getValueAt(0, 0));
  }

  @Test
  void navigationMovesOnlyWithValidData() throws Exception {
    BavBwaMainFrame frame = BwaUi.start();
    // The default data is valid, so Next moves on at once.
    BwaUi.click(BwaUi.button(frame, "Nächste >"));
    assertInstanceOf(VersorgungTask.class, task(frame));
    BwaUi.click(BwaUi.button(frame, "< Vorherige"));
    assertInstanceOf(MitarbeiterTask.class, task(frame));

    // Deleting the only row leaves no employee data.
    BwaUi.select(frame, 0, 0);
    BwaUi.click(BwaUi.button(frame, "Löschen"));
    BwaUi.click(BwaUi.button(frame, "Nächste >"));

    assertEquals("Keine Mitarbeiterdaten vorhanden!\n", BwaUi.answer("bAV BWA clever"));
    assertInstanceOf(MitarbeiterTask.class, task(frame));
    assertFalse(BwaUi.button(frame, NavigationButton.class, "Versorgungsmodelle").isEnabled());
    assertFalse(BwaUi.button(frame, NavigationButton.class, "Berechnung/Druck").isEnabled());
  }

  @Test
  void subsidyAndEmployerModelsAreAddedAndDeleted() throws Exception {
    BavBwaMainFrame frame = BwaUi.start();
    BwaUi.click(BwaUi.button(frame, "Nächste >"));
    // The list is fetched before editing; the size checks below show the panel changes the model's
    // list in place.
    List<Versorgungsmodell> modelleEu = BwaUi.model(frame).getModelleEu();
    // Combo 3 picks the kind of amount, input 1 takes the amount and input 2 the maximum.
    BwaComboBox hoehe = BwaUi.all(frame, BwaComboBox.class).get(3);
    BwaInputField maximum = BwaUi.all(frame, BwaInputField.class).get(2);

    BwaUi.run(() -> hoehe.setSelectedItem(HoeheArt.BETRAG.getDisplayString()));
    assertFalse(maximum.isVisible());
    BwaUi.type(BwaUi.all(frame, BwaInputField.class).get(1), "20");
    BwaUi.click(BwaUi.button(frame, "Hinzufügen"));

    assertEquals(2, modelleEu.size());
    assertEquals(HoeheArt.BETRAG, modelleEu.get(1).getHoeheArt());
    assertEquals(20, modelleEu.get(1).getHoeheWert());
    // Row 1 of the models table shows the new model as text built from its amount.
    assertEquals("Festbetrag in Höhe von mtl. 20 EUR", BwaUi.all(frame, BwaTable.class).get(0).getValueAt(1, 1));
    BwaUi.select(frame, 0, 1);
    BwaUi.click(BwaUi.button(frame, "Löschen"));
    assertEquals(1, modelleEu.size());

    // The employer panel replaces the salary-conversion one, so its amount field is input 0 and
    // its model list starts empty.
    BwaUi.click(BwaUi.button(frame, "Arbeitgeberfinanzierung"));
    BwaUi.type(BwaUi.all(frame, BwaInputField.class).get(0), "100");
    BwaUi.click(BwaUi.button(frame, "Hinzufügen"));
    List<Versorgungsmodell> modelleAg = BwaUi.model(frame).getModelleAg();
    assertEquals(1, modelleAg.size());
    assertEquals(100, modelleAg.get(0).getHoeheWert());
    BwaUi.select(frame, 0, 0);
    BwaUi.click(BwaUi.button(frame, "Löschen"));
    assertTrue(modelleAg.isEmpty());
  }

  @Test
  void groupModeTurnsModelsIntoDirektversicherung() throws Exception {
    // A PK model added in list mode is switched to DV when the user goes back, picks group mode
    // and moves on again; a message box says so and the task still advances.
    BavBwaMainFrame frame = BwaUi.start();
    BwaUi.click(BwaUi.button(frame, "Ich möchte die Mitarbeiterdaten aus einer Liste übernehmen (Detailform)"));
    BwaUi.click(BwaUi.button(frame, "Nächste >"));
    // Combo 4 picks the Durchfuehrungsweg in list mode.
    BwaComboBox dfw = BwaUi.all(frame, BwaComboBox.class).get(4);
    BwaUi.run(() -> dfw.setSelectedItem(Durchfuehrungsweg.PK.getDisplayString()));
    BwaUi.click(BwaUi.button(frame, "Hinzufügen"));
    List<Versorgungsmodell> modelleEu = BwaUi.model(frame).getModelleEu();
    assertEquals(Durchfuehrungsweg.PK, modelleEu.get(1).getDurchfuehrungsweg());

    BwaUi.click(BwaUi.button(frame, "< Vorherige"));
    BwaUi.click(BwaUi.button(frame, "Ich möchte die Mitarbeiterdaten in Gruppen eingeben (Kurzform)"));
    BwaUi.click(BwaUi.button(frame, "Nächste >"));

    assertTrue(BwaUi.answer("bAV BWA").endsWith("auf den Durchführungsweg \"Direktversicherung\" umgestellt!"));
    assertEquals(Durchfuehrungsweg.DV, modelleEu.get(1).getDurchfuehrungsweg());
    assertInstanceOf(VersorgungTask.class, task(frame));
  }
}
