/*
 * Starts the bAV BWA program and serves as the controller that its Swing frame and tasks call back
 * into. Start-up configures Log4j and fills the shared BwaModel with defaults. It then restores
 * the saved intermediary from a serialized file, stops if the licence has expired, registers three
 * tasks in a fixed order and opens the main frame on the Swing event thread. The public navigation
 * methods all go through switchToTask, which saves and checks the current form and then enables or
 * locks the tasks that follow. Employee rows come from a semicolon-separated CSV file, and a
 * successful calculation turns the model's result table into a bar chart that is stored back in
 * the model.
 */
package de.lanrinex.avanti.bav.bwa.application;

import de.lanrinex.avanti.bav.bwa.calculation.BwaCalulator;
import de.lanrinex.avanti.bav.bwa.calculation.Jahreswerte;
import de.lanrinex.avanti.bav.bwa.model.AussenstellenArt;
import de.lanrinex.avanti.bav.bwa.model.BwaModel;
import de.lanrinex.avanti.bav.bwa.model.DruckOptionen;
import de.lanrinex.avanti.bav.bwa.model.Durchfuehrungsweg;
import de.lanrinex.avanti.bav.bwa.model.FinanzierungArt;
import de.lanrinex.avanti.bav.bwa.model.Firma;
import de.lanrinex.avanti.bav.bwa.model.HoeheArt;
import de.lanrinex.avanti.bav.bwa.model.Lizenz;
import de.lanrinex.avanti.bav.bwa.model.MaEingabeArt;
import de.lanrinex.avanti.bav.bwa.model.MaGruppe;
import de.lanrinex.avanti.bav.bwa.model.Mitarbeiter;
import de.lanrinex.avanti.bav.bwa.model.Vermittler;
import de.lanrinex.avanti.bav.bwa.model.Versorgungsmodell;
import de.lanrinex.avanti.bav.bwa.model.VoraussetzungArt;
import de.lanrinex.avanti.bav.bwa.model.VoraussetzungDfWeg;
import de.lanrinex.avanti.bav.bwa.presentation.BavBwaMainFrame;
import de.lanrinex.avanti.bav.bwa.presentation.GrafikDlg;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaMessageDialog;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaStyleConstants;
import de.lanrinex.avanti.bav.bwa.printing.PdfPrinter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.config.ConfigurationSource;
import org.apache.logging.log4j.core.config.Configurator;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.block.BlockBorder;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.StandardBarPainter;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.category.DefaultCategoryDataset;

public class BavBwaApplication {
  /**
   * The logger is named after the runtime class, so a subclass would log under its own name.
   */
  private final Logger log = LogManager.getLogger(this.getClass().getName());
  /**
   * This is the one model for the whole run. It is final and handed out through getModel, so every
   * caller sees the same object and the same changes.
   */
  private final BwaModel model = new BwaModel();
  /**
   * Holds the ordered task list and the current task. init fills it before any navigation method
   * can run.
   */
  private TaskManager taskManger = new TaskManager();
  /**
   * Assigned only inside the Runnable queued by the constructor, so it is null until the event
   * thread runs that. Methods that show errors on it must not be called before then.
   */
  private BavBwaMainFrame mainFrame;

  /**
   * Main Methode
   */
  public static void main(String[] args) {
    // All work happens in the constructor; main returns once the GUI start has been queued.
    new BavBwaApplication();
  }

  /**
   * Konstruktor
   */
  private BavBwaApplication() {
    // The anonymous Runnable needs the outer instance to hand to the frame, so it is captured
    // here.
    final BavBwaApplication theApp = this;

    // init runs on the calling thread before the frame is queued, so the model, intermediary and
    // tasks exist by the time the frame receives this application.
    init();

    // Starten der Swing GUI
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        // Created on the event thread as Swing requires. toFront brings the window above others
        // once it is visible.
        mainFrame = new BavBwaMainFrame(theApp);
        mainFrame.setVisible(true);
        mainFrame.toFront();
      }
    });
  }

  private void init() {
    // An IOException or NullPointerException while loading log4j2.xml is only printed. Start-up
    // goes on without that configuration.
    try {
      // Einlesen des Logger Files
      InputStream is = this.getClass().getClassLoader().getResourceAsStream("log4j2.xml");
      final ConfigurationSource source = new ConfigurationSource(is);
      Configurator.initialize(null, source);
    } catch (IOException | NullPointerException e) {
      e.printStackTrace();
    }

    // UI defaults are set here, before any Swing component is created.
    BavBwaMainFrame.setUiDefaults();

    // initiere Firma
    Firma firma = new Firma();
    // The address fields are set to empty strings, so later code sees "" rather than whatever
    // Firma starts with.
    firma.setName("Max Mustermann GmbH");
    firma.setStrasse("");
    firma.setPlz("");
    firma.setOrt("");
    model.setFirma(firma);

    // Initiere Vermittler
    Result res = loadVermittler();
    // A saved intermediary is used when it can be read. If the file is missing or reading fails, a
    // built-in sample intermediary is set up instead.
    if (!res.isOk()) {
      Vermittler vermittler = new Vermittler();
      vermittler.setNachname("Muster");
      vermittler.setVorname("Max");
      vermittler.setTitel("Dipl. Betriebswirt (FH)");
      vermittler.setStrasse("Beispielstraße 1");
      vermittler.setPlz("12345");
      vermittler.setOrt("Musterstadt");
      vermittler.setTelVorwahl("030");
      vermittler.setTelefon("1234 - 0");
      vermittler.setFaxVorwahl("030");
      vermittler.setFax("1234 - 0");
      vermittler.setEmail("bav@beratung.example");
      vermittler.setAstArt(AussenstellenArt.LEER);
      vermittler.setAstnr("599");
      vermittler.setVermittlernr("0000");
      // The licence comes from a fixed key, and its expiry date decides below whether the program
      // may start at all.
      vermittler.setLizenz(Lizenz.getLizenz("eiuYSVdq"));
      vermittler.setDruckoptionen();
      model.setVermittler(vermittler);
    }
    
    // Initiere default Einstellungen
    Calendar now = Calendar.getInstance();
    // Both calendars carry a full timestamp, and after() is strict, so the licence counts as
    // expired from the first moment past its end time.
    now.setTime(new Date());
    Calendar gueltigBis = Calendar.getInstance();
    gueltigBis.setTime(model.getVermittler().getLizenz().getGueltigBis());
    //check if licence is expired
    if (now.after(gueltigBis)) {
      // The dialog has a null parent because the main frame does not exist yet.
      BwaMessageDialog.showMessageDialog(null, "Ihre Lizenz für die bAV BWA Anwendung ist abgelaufen!\n\nBitte wenden Sie sich an das Beispiel bAV-Kompetenz-Center\nunter der Rufnummer 030/1234-5678.", "bAV BWA", 0);
      // Exits with -1 before any task is registered or any window is built.
      System.exit(-1);
    }
    // Start-up uses group entry with one default group. The CSV path is only recorded here, under
    // the working directory from getAppDir; nothing is read until loadMitarbeiter runs.
    model.setAuswahlMaEingabe(MaEingabeArt.GRUPPE);
    model.getGruppenListe().add(MaGruppe.getDefaultInstance());
    model.setMaListeFile(new File(getAppDir() + File.separator + "bav_bwa.csv"));
    model.setAuswahlFinanzierung(FinanzierungArt.ENTGELT);
    model.setModelleEu(new ArrayList<>());
    model.setModelleAg(new ArrayList<>());
    // Default salary-conversion model with route DV and VoraussetzungDfWeg ALLE. In group mode
    // maEingabeArtChanged keeps DV but resets that condition to KEINE_ANGABE.
    Versorgungsmodell defaultEuModell = new Versorgungsmodell(Versorgungsmodell.VersorgungArt.ENTGELT);
    defaultEuModell.setVoraussetzungArt(VoraussetzungArt.EU_SV_ERSPARNIS);
    defaultEuModell.setVoraussetzungWert(0);
    defaultEuModell.setVoraussetzungDfWeg(VoraussetzungDfWeg.ALLE);
    defaultEuModell.setHoeheArt(HoeheArt.ANTEIL_EU);
    defaultEuModell.setHoeheWert(15);
    defaultEuModell.setDurchfuehrungsweg(Durchfuehrungsweg.DV);
    defaultEuModell.setZulaessigFuerGruppe("Alle");
    model.getModelleEu().add(defaultEuModell);
    // The rate is stored as a fraction. createChart turns 0.05 into the legend text "5.0" or
    // "5,0", depending on the default locale.
    model.setZinssatz(0.05);

    // Initiere Tasks
    Task firstTask = new MitarbeiterTask(this);
    // Only the first task is explicitly enabled here. switchToTask enables each following task
    // once its predecessor validates.
    firstTask.setEnabled(true);
    taskManger.add(firstTask);
    Task nextTask = new VersorgungTask(this);
    taskManger.add(nextTask);
    nextTask = new DruckTask(this);
    taskManger.add(nextTask);
    // Makes the first task current directly, without calling its begin.
    taskManger.setCurrentTask(firstTask);
  }

  /**
   * Wechselt in die uebergebene Task.
   * 
   * @param neueTask
   */
  public void switchToTask(Task neueTask) {
    // Steps: save the form, validate it, unlock the next task on success, then begin the target if
    // it is enabled. On failure all later tasks are locked and the current task stays, so the user
    // cannot move on with invalid data.
    Task currentTask = taskManger.getCurrentTask();

    // Speichere aktuelle Daten
    currentTask.getTaskForm().saveData();

    // pruefe die Daten in der aktuellen Task
    Result result = currentTask.validate();

    if (result.isOk()) {
      // freigeben
      if (!taskManger.isLast(currentTask)) {
        // The successor is unlocked before the target is checked, so moving forward from a valid
        // task always finds the next task enabled.
        taskManger.getSuccessor(currentTask).setEnabled(true);
      }

      // Starte die neue Task
      if (neueTask.isEnabled()) {
        // If begin fails, as when DruckTask's calculation fails, the current task stays unchanged
        // and begin's errors are shown.
        result = neueTask.begin();
        if (result.isOk()) {
          taskManger.setCurrentTask(neueTask);
        }
      } else {
        log.error("Neue Task ist noch nicht freigeschaltet!");
        // The target is not unlocked yet, so the user lands on the task right after the current
        // one. result still holds the passed validation here.
        taskManger.setCurrentTask(taskManger.getSuccessor(currentTask));
      }
    } else {
      // Nachfolgende Tasks sperren
      taskManger.disableSuccessors(currentTask);
    }

    // Ansicht aktualisieren
    mainFrame.updateContent();
    // Runs for every outcome and shows whichever Result was last assigned: the validation result,
    // or the result of the target's begin.
    mainFrame.showErrorMessage(result.getErrorMessages());
  }

  public void switchToNextTask() {
    Task currentTask = taskManger.getCurrentTask();
    // Does nothing on the last task. Otherwise the move goes through the same save-and-validate
    // path as any switch.
    if (taskManger.isLast(currentTask)) {
      return;
    }
    Task nextTask = taskManger.getSuccessor(currentTask);
    switchToTask(nextTask);
  }

  public void switchToPrevTask() {
    Task currentTask = taskManger.getCurrentTask();
    // Moving back also validates the current form, so invalid data blocks backward moves as well
    // and locks the tasks after it.
    if (taskManger.isFirst(currentTask)) {
      return;
    }
    Task prevTask = taskManger.getPredecessor(currentTask);
    switchToTask(prevTask);
  }

  public boolean hasPrevTask() {
    Task currentTask = taskManger.getCurrentTask();
    return !taskManger.isFirst(currentTask);
  }

  public boolean hasNextTask() {
    Task currentTask = taskManger.getCurrentTask();
    return !taskManger.isLast(currentTask);
  }

  /**
   * @return Fehlermeldung, <code>null</code> wenn alles ok.
   */
  public String loadMitarbeiter() {
    // Returns null on success and a message on failure. On failure the model's employee list is
    // left as it was.
    String errorMessage = null;
    File maListeFile = model.getMaListeFile();

    // Lese Mitarbeiter Daten ein
    if (maListeFile == null || !maListeFile.exists()) {
      errorMessage = "Mitarbeiter Datei nicht gefunden!";
      log.error(errorMessage);
      return errorMessage;
    }

    // Rows are collected in a new list and only stored after the whole file has parsed, so one bad
    // row rejects the whole file.
    List<Mitarbeiter> mitarbeiterListe = new ArrayList<Mitarbeiter>();
    BufferedReader reader = null;
    try {

      reader = new BufferedReader(new FileReader(maListeFile));
      // Header Zeile ueberspringen
      String line = reader.readLine();
      // The first readLine above dropped the header. A file with only a header gives an empty
      // employee list.
      while (reader.ready()) {
        line = reader.readLine();
        // Blank lines give null and are skipped. A wrong field count or an unparsable value throws
        // IllegalArgumentException, which the catch below turns into the returned message.
        Mitarbeiter ma = createMaFromCsv(line);
        if (ma != null) {
          mitarbeiterListe.add(ma);
        }
      }
    } catch (IOException | IllegalArgumentException e) {
      errorMessage = "Fehler beim Laden der Mitarbeiter Daten: ";
      log.error(errorMessage, e);
      // The message for the user ends with the exception's own text.
      return errorMessage + e.getMessage();
    } finally {
      if (reader != null) {
        try {
          // A failed close is ignored; by then the data has already been read.
          reader.close();
        } catch (IOException e) {
        }
      }
    }

    // Replaces the whole list, including any employees that were there before.
    model.setMitarbeiterListe(mitarbeiterListe);
    return null;
  }

  /**
   * Builds one employee from a row of 9 or 10 fields in a fixed order: name, birth date, salary,
   * entry date, KV rate in percent, then the DV, PK, PF and UK amounts, and an optional group
   * name.
   */
  private Mitarbeiter createMaFromCsv(String line) throws IllegalArgumentException {
    // An empty field keeps its place, so "a;;b" gives three values and no column moves. Empty
    // fields at the end of the line are not counted, and an empty line gives no values.
    String[] values = line.isEmpty() ? new String[0] : line.split(";");
    Iterator<String> tokenizer = Arrays.asList(values).iterator();
    // Example: nine values with no group name pass; a tenth value is read as the group; 8 or 11
    // values throw.
    int tokenCount = values.length;
    if (tokenCount == 0) {
      return null;
    } else if (tokenCount != 9 && tokenCount != 10) {
      throw new IllegalArgumentException("Zeile in der CSV Datei hat falsche Anzahl an Werten!");
    }

    Mitarbeiter newMa = new Mitarbeiter();

    // Daten parsen
    DateFormat dateFormatter = DateFormat.getDateInstance();
    // Both formatters use the default locale, so the dates and decimal separators in the file must
    // match the machine's locale settings.
    NumberFormat numberFormatter = NumberFormat.getInstance();
    try {
      newMa.setName(tokenizer.next());
      newMa.setGeburtsdatum(dateFormatter.parse(tokenizer.next()));
      // The amount is cut to an int: 2500.9 becomes 2500. The same holds for the four amount
      // fields.
      newMa.setGehalt(numberFormatter.parse(tokenizer.next()).intValue());
      newMa.setEintritt(dateFormatter.parse(tokenizer.next()));
      // The file gives percent: 14.6 in the file becomes 0.146 in the model.
      newMa.setKvSatz(numberFormatter.parse(tokenizer.next()).doubleValue() / 100.0);
      newMa.setBetragEuDv(numberFormatter.parse(tokenizer.next()).intValue());
      newMa.setBetragEuPk(numberFormatter.parse(tokenizer.next()).intValue());
      // The PF column is always present. Without a PF licence its value is skipped unparsed, so a
      // non-number there causes no error.
      if (model.getVermittler().getLizenz().isPfEnabled()) {
        newMa.setBetragEuPf(numberFormatter.parse(tokenizer.next()).intValue());
      } else {
        tokenizer.next(); // tokenizer immer weiterruecken
        newMa.setBetragEuPf(0.0); // sicherstellen, dass Feld zurueckgesetzt ist.
      }
      newMa.setBetragEuUk(numberFormatter.parse(tokenizer.next()).intValue());
      // A tenth field, if present, is taken as the group name as it stands.
      if (tokenizer.hasNext()) {
        newMa.setGruppenName(tokenizer.next());
      } else {
        // Standardgruppe, falls die Datei noch gar keine Gruppen enthaelt.
        newMa.setGruppenName("N.N.");
      }
    } catch (ParseException e) {
      // The ParseException is wrapped so that loadMitarbeiter catches it together with field-count
      // errors.
      String errorMessage = "Daten in der CSV Datei sind fehlerhaft!";
      log.error(errorMessage, e);
      throw new IllegalArgumentException(errorMessage, e);
    }
    // Every employee read from the file gets weight 1.
    newMa.setGewichtung(1);
    return newMa;
  }

  public Result calculate() {
    // A new calculator is used on each call. createChart then reads the result table from the
    // model.
    BwaCalulator calculator = new BwaCalulator();
    Result res = calculator.calculate(model);
    if (res.isOk()) {
      // The chart is rebuilt only after a successful calculation. On failure any earlier chart
      // stays in the model.
      createChart();
    }
    return res;
  }

  public void showPdf() {
    // The printer is given the application itself; only a failed print is reported here.
    PdfPrinter printer = new PdfPrinter(this);
    Result res = printer.print();
    if (!res.isOk()) {
      mainFrame.showErrorMessage(res.getErrorMessages());
    }
  }

  public void openFile(File file) {
    if (!file.exists()) {
      StringBuffer errorText = new StringBuffer();
      errorText.append("Die Datei ");
      errorText.append(file.getAbsolutePath());
      errorText.append(" existiert nicht!");
      ArrayList<String> errorListe = new ArrayList<String>();
      errorListe.add(errorText.toString());
      mainFrame.showErrorMessage(errorListe);
      return;
    }
    try {
      // Passes the path to the rundll32 URL handler of Windows, which opens the file with its
      // associated program. Failures are only logged, not shown.
      Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + file.getAbsolutePath());
    } catch (IOException e) {
      log.error("Fehler beim Oeffnen der Datei " + file.getAbsolutePath(), e);
    }
  }

  public void saveVermittler() {
    // Writes the current intermediary as a Java-serialized object. Any old file is deleted first
    // and missing parent folders are created.
    Result res = new Result();
    FileOutputStream fos = null;
    ObjectOutputStream out = null;
    File outFile = getVermittlerFile();
    if (outFile.exists()) {
      outFile.delete();
    }
    try {
      if (!outFile.getParentFile().exists()) {
        outFile.getParentFile().mkdirs();
      }
      outFile.createNewFile();
      fos = new FileOutputStream(outFile);
      out = new ObjectOutputStream(fos);
      out.writeObject(model.getVermittler());
      out.close();
    } catch (IOException e) {
      log.error("Fehler beim Speichern der Vermittlerdaten: ", e);
      res.setOk(false);
      res.addErrorMessage("Fehler beim Speichern der Vermittlerdaten:\n" + e.getMessage());
    } finally {
      if (fos != null) {
        try {
          fos.close();
        } catch (IOException e) {
        }
      }
    }
    if (!res.isOk()) {
      // Errors are shown on the frame, so this method needs the frame to exist.
      mainFrame.showErrorMessage(res.getErrorMessages());
    }

  }

  public Result loadVermittler() {
    // Reports problems as a Result instead of throwing. init uses a failed Result to fall back to
    // the sample intermediary.
    Result res = new Result();
    FileInputStream fis = null;
    ObjectInputStream in = null;
    File inFile = getVermittlerFile();
    if (!inFile.exists()) {
      res.setOk(false);
      res.addErrorMessage("Vermittler Datei nicht vorhanden!");
      return res;
    }
    try {
      fis = new FileInputStream(inFile);
      in = new ObjectInputStream(fis);
      Vermittler vermittler = (Vermittler) in.readObject();
      // updateGueltigBis runs before the model is set, so the expiry check in init sees the
      // updated date.
      vermittler.getLizenz().updateGueltigBis();
      if (vermittler.getDruckoptionen() == null) {
        // A deserialized object may carry null print options. createChart reads them, so a default
        // set is filled in here.
        vermittler.setDruckoptionen(new DruckOptionen("initialize"));
      }
      // The model changes only when the whole read and cast succeeded.
      model.setVermittler(vermittler);
      in.close();
    } catch (IOException | ClassNotFoundException e) {
      log.error("Fehler beim Laden der Vermittlerdaten: ", e);
      res.setOk(false);
      res.addErrorMessage("Fehler beim Laden der Vermittlerdaten:\n" + e.getMessage());
    } finally {
      if (fis != null) {
        try {
          fis.close();
        } catch (IOException e) {
        }
      }
    }
    return res;
  }

  private File getVermittlerFile() {
    // Builds a path inside a fixed hidden folder under the user's home. Unlike the CSV, it does
    // not depend on the working directory.
    StringBuffer path = new StringBuffer();
    path.append(System.getProperty("user.home"));
    path.append(File.separator);
    path.append(".wwk");
    path.append(File.separator);
    path.append("bAV_BWA");
    path.append(File.separator);
    path.append("Vermittler.ser");

    return new File(path.toString());
  }

  /**
   * Wird aufgerufen, wenn die Lizenz geaendert wurde.
   */
  public void lizenzChanged() {
    // aktuelle Task nochmal Daten abholen
    taskManger.getCurrentTask().getTaskForm().saveData();

    // Brings the model in line with a changed licence: drop a financing choice that is no longer
    // allowed, reload the CSV, and remove PF models. It then checks the current task again through
    // switchToTask.
    Lizenz lizenz = model.getVermittler().getLizenz();

    // Finanzierung anpassen
    switch (model.getAuswahlFinanzierung()) {
      case ENTGELT:
        // nichts tun
        break;
      case AGFIN:
        if (!lizenz.isAgEnabled()) {
          model.setAuswahlFinanzierung(FinanzierungArt.ENTGELT);
        }
        break;
      case BEIDES:
        if (!lizenz.isBeideEnabled()) {
          model.setAuswahlFinanzierung(FinanzierungArt.ENTGELT);
        }
        break;
      default:
        // Any new FinanzierungArt constant needs a case here, or a licence change throws.
        throw new IllegalArgumentException("Ungültige Finanzierungsart!");
    }

    // Reloading reapplies the PF rule in createMaFromCsv, so without a PF licence every PF amount
    // becomes 0. A load error is ignored here.
    if (model.getAuswahlMaEingabe().equals(MaEingabeArt.LISTE)) {
      // auf jeden Fall die Mitarbeiterdaten neu mit der CSV updaten.
      loadMitarbeiter();
    }

    if (!lizenz.isPfEnabled()) {
      // alle Modelle mit Durchfuehrungsweg Pensionsfonds loeschen
      for (int i = model.getModelleEu().size() - 1; i >= 0; i--) {
        // Walks backwards so that removing index i does not shift the items still to be visited.
        Versorgungsmodell versModell = model.getModelleEu().get(i);
        if (versModell.getDurchfuehrungsweg().equals(Durchfuehrungsweg.PF)) {
          model.getModelleEu().remove(i);
        }
      }
      for (int i = model.getModelleAg().size() - 1; i >= 0; i--) {
        Versorgungsmodell versModell = model.getModelleAg().get(i);
        if (versModell.getDurchfuehrungsweg().equals(Durchfuehrungsweg.PF)) {
          model.getModelleAg().remove(i);
        }
      }
    }
    mainFrame.setFrameTitle();
    taskManger.getCurrentTask().getTaskForm().display();

    // Switching to the current task saves and validates again and reruns its begin, so errors
    // caused by the changed model show at once.
    switchToTask(taskManger.getCurrentTask());
  }

  /**
   * Wird aufgerufen, wenn die Eingabeart der Mitarbeiter geaendert wurde. Passt die Entgeltumwandlungs-Modelle an die Eingabeart an.
   * 
   * @return Hinweis, ob Daten geaendert wurden.
   */
  public boolean maEingabeArtChanged() {
    // Only a change of route sets the flag. Resetting the VoraussetzungDfWeg condition alone does
    // not.
    boolean changed = false;

    for (Versorgungsmodell versModell : model.getModelleEu()) {
      if (model.getAuswahlMaEingabe().equals(MaEingabeArt.GRUPPE)) {
        // Gruppeneingabe
        if (!versModell.getDurchfuehrungsweg().equals(Durchfuehrungsweg.DV)) {
          versModell.setDurchfuehrungsweg(Durchfuehrungsweg.DV);
          changed = true;
        }
        // Group mode forces KEINE_ANGABE, and list mode turns it back into ALLE, the same value
        // init uses for its default model.
        if (versModell.getVoraussetzungDfWeg() != VoraussetzungDfWeg.KEINE_ANGABE) {
          versModell.setVoraussetzungDfWeg(VoraussetzungDfWeg.KEINE_ANGABE);
        }
      } else {
        // Mitarbeiterliste
        if (versModell.getVoraussetzungDfWeg() == VoraussetzungDfWeg.KEINE_ANGABE) {
          versModell.setVoraussetzungDfWeg(VoraussetzungDfWeg.ALLE);
        }
      }
    }

    return changed;
  }

  public List<Durchfuehrungsweg> getPossibleDurchfuehrungswege(Versorgungsmodell.VersorgungArt art) {
    // Example: an ENTGELT model in group mode gets only DV. An AGFIN model, or any model in list
    // mode, gets DV, PK and UK, plus PF when the licence allows it.
    List<Durchfuehrungsweg> liste = new ArrayList<>();
    liste.add(Durchfuehrungsweg.DV); // DV geht immer
    if (art.equals(Versorgungsmodell.VersorgungArt.AGFIN) || model.getAuswahlMaEingabe().equals(MaEingabeArt.LISTE)) {
      liste.add(Durchfuehrungsweg.PK); // wenn Entgeltumwandlung,
                                       // auswahlbar ab Mitarbeiterliste
      liste.add(Durchfuehrungsweg.UK); // wenn Entgeltumwandlung,
                                       // auswahlbar ab Mitarbeiterliste
      if (model.getVermittler().getLizenz().isPfEnabled()) { // PF ist ggf. nicht auswahlbar, wenn keine Lizenz
        liste.add(Durchfuehrungsweg.PF); // wenn Entgeltumwandlung, auswahlbar
                                         // ab Mitarbeiterliste
      }
    }
    return liste;
  }

  public String getAppDir() {
    // The JVM working directory, where the default employee CSV is expected.
    return System.getProperty("user.dir");
  }

  public BwaModel getModel() {
    return model;
  }

  public TaskManager getTaskManger() {
    return taskManger;
  }

  private void createChart() {
    // One category per result year, each with two or three series.
    DefaultCategoryDataset dataset = new DefaultCategoryDataset();
    List<Jahreswerte> results = model.getResultTable();
    int anzahl = results.size();

    NumberFormat formatter = NumberFormat.getNumberInstance();
    formatter.setMinimumFractionDigits(1);
    formatter.setMaximumFractionDigits(1);
    // 0.05 times 100 becomes "5.0" or "5,0" with exactly one decimal place, for use in the legend
    // label.
    String zinsString = formatter.format(model.getZinssatz() * 100.0);

    // Needs at least one result row. Last year's cumulative impact decides whether the interest
    // series is shown: -1200 hides it, while 0 or more shows it.
    Jahreswerte ergebnisse = getModel().getResultTable().get(getModel().getResultTable().size() - 1);
    boolean showVerzinst = ergebnisse.getAuswirkungKumul() >= 0.0;

    // make dataset
    for (int i = 0; i < anzahl; i++) {
      Jahreswerte jahreswerte = results.get(i);
      String jahreszahl = String.valueOf(jahreswerte.getJahr());
      dataset.addValue(jahreswerte.getSvErsparnisKumul(), "Kumulierte SV-Ersparnis", jahreszahl);
      dataset.addValue(jahreswerte.getAuswirkungKumul(), "Kumulierte Liquiditätsauswirkung (0 %)", jahreszahl);
      if (showVerzinst) {
        // This series is added only when showVerzinst is set, so the chart has two or three series
        // in all.
        dataset.addValue(jahreswerte.getAuswirkungKumulZins(), "Kumulierte Liquiditätsauswirkung (" + zinsString + " %)", jahreszahl);
      }
    }

    // This will create the chart object
    JFreeChart chart = ChartFactory.createBarChart( //
        null, //
        "Jahr", "Euro", //
        dataset, PlotOrientation.VERTICAL, //
        true, //
        true, //
        false //
    );

    // oeffentliche Komponenten holen, um Veraenderungen durchzufuehren
    CategoryPlot plot = chart.getCategoryPlot();
    CategoryAxis domainAxis = plot.getDomainAxis();
    ValueAxis rangeAxis = plot.getRangeAxis();

    // Schriften der Achsen setzen
    domainAxis.setTickLabelFont(BwaStyleConstants.SCHRIFT_MINI);
    domainAxis.setLabelFont(BwaStyleConstants.SCHRIFT_FETT);
    rangeAxis.setTickLabelFont(BwaStyleConstants.SCHRIFT_NORMAL);
    rangeAxis.setLabelFont(BwaStyleConstants.SCHRIFT_FETT);

    LegendTitle legend = chart.getLegend();
    legend.setItemFont(BwaStyleConstants.SCHRIFT_NORMAL);
    legend.setFrame(new BlockBorder(1.0, 1.0, 1.0, 1.0));

    // Eigenschaften der Balken
    BarRenderer renderer = (BarRenderer) plot.getRenderer();
    renderer.setBarPainter(new StandardBarPainter());
    // Series indexes follow the order of addValue: 0 is the SV savings, 1 the impact at 0 %, 2 the
    // impact with interest. Index 2 is only used when that series exists.
    boolean printInDescentColours = model.getVermittler().getDruckoptionen().isUseOfDecentColours();
    if (printInDescentColours) {
      renderer.setSeriesPaint(0, BwaStyleConstants.DUNKEL_GRAU);
      renderer.setSeriesPaint(1, BwaStyleConstants.ETWAS_DUKLERES_HELL_GRAU);
      renderer.setSeriesPaint(2, BwaStyleConstants.SCHWARZ);
    } else {
      renderer.setSeriesPaint(0, BwaStyleConstants.STANDARD_GRUEN);
      renderer.setSeriesPaint(1, BwaStyleConstants.STANDARD_ORANGE);
      renderer.setSeriesPaint(2, BwaStyleConstants.RAHMEN_LILA);
    }
    renderer.setShadowVisible(false);
    // With three series the bars are spaced apart. With two they touch.
    if (showVerzinst) {
      // in diesem Fall deutlichere Abgrenzung zwischen den Balken
      renderer.setItemMargin(0.1);
    } else {
      renderer.setItemMargin(0.0);
    }

    // Replaces any earlier chart in the model; nothing is drawn here.
    model.setGrafik(chart);
  }

  public void showGrafik() {
    // The dialog is created with the main frame as its owner.
    GrafikDlg grafikDlg = new GrafikDlg(mainFrame);
    grafikDlg.setVisible(true);
  }

  public BavBwaMainFrame getMainFrame() {
    return mainFrame;
  }

  private List<String> getResourceFiles(String path) throws IOException {
    // Each line of the resource is taken as one file name, in order.
    List<String> filenames = new ArrayList<>();

    try (InputStream in = getResourceAsStream(path); BufferedReader br = new BufferedReader(new InputStreamReader(in))) {
      String resource;

      while ((resource = br.readLine()) != null) {
        filenames.add(resource);
      }
    }

    return filenames;
  }

  private InputStream getResourceAsStream(String resource) {
    final InputStream in = getContextClassLoader().getResourceAsStream(resource);
    // Tries the thread's context class loader first, then this class. Class.getResourceAsStream
    // resolves a name without a leading "/" relative to this class's package.
    return in == null ? getClass().getResourceAsStream(resource) : in;
  }

  private ClassLoader getContextClassLoader() {
    return Thread.currentThread().getContextClassLoader();
  }
}
