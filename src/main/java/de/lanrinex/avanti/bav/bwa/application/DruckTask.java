package de.lanrinex.avanti.bav.bwa.application;

import de.lanrinex.avanti.bav.bwa.presentation.DruckTaskForm;

/**
 * Task für den Druck und die Erzeugung der Grafik.
 */
public class DruckTask extends Task {
  public DruckTask(BavBwaApplication application) {
    super("Berechnung/Druck", "Berechnugsergebnisse/Druckerzeugung", null, new DruckTaskForm(application), application);
  }

  /**
   * Startet die Berechnung.
   */
  @Override
  public Result begin() {
    // Entering this task runs the calculation; a failed result keeps the previous task current.
    return getApplication().calculate();
  }
}
