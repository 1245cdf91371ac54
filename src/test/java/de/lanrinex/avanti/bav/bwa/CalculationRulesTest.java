/*
 * Runs the calculator on models built in code, without the window, and checks pension-phase PSV
 * amounts, the refusal of birth years beyond the mortality table, support fund costs and where the
 * result table ends. Row i of the result table holds year JAHR + i.
 */
package de.lanrinex.avanti.bav.bwa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.lanrinex.avanti.bav.bwa.application.Result;
import de.lanrinex.avanti.bav.bwa.calculation.BwaCalulator;
import de.lanrinex.avanti.bav.bwa.calculation.Jahreswerte;
import de.lanrinex.avanti.bav.bwa.calculation.Vorgabewerte;
import de.lanrinex.avanti.bav.bwa.model.BwaModel;
import de.lanrinex.avanti.bav.bwa.model.FinanzierungArt;
import de.lanrinex.avanti.bav.bwa.model.MaEingabeArt;
import de.lanrinex.avanti.bav.bwa.model.Mitarbeiter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The calculation rules, run through BwaCalulator as BavBwaApplication.calculate runs it. */
class CalculationRulesTest {

  /**
   * Read from the clock, so the expected row indexes move each year; the tests need the current
   * year to lie before the 65th birthdays used.
   */
  private static final int JAHR = Calendar.getInstance().get(Calendar.YEAR);

  private static Mitarbeiter mitarbeiter(int geburtsjahr, double pf, double uk) {
    Mitarbeiter ma = new Mitarbeiter();
    ma.setName("MA " + geburtsjahr);
    ma.setGruppenName("N.N.");
    ma.setGeburtsdatum(new GregorianCalendar(geburtsjahr, Calendar.MARCH, 1).getTime());
    ma.setEintritt(new GregorianCalendar(2010, Calendar.JANUARY, 1).getTime());
    ma.setGehalt(40000);
    ma.setKvSatz(0.146);
    ma.setBetragEuPf(pf);
    ma.setBetragEuUk(uk);
    ma.setGewichtung(1);
    return ma;
  }

  private static BwaModel model(Mitarbeiter... mitarbeiter) {
    BwaModel model = new BwaModel();
    model.setAuswahlMaEingabe(MaEingabeArt.LISTE);
    model.setMitarbeiterListe(new ArrayList<>(List.of(mitarbeiter)));
    model.setAuswahlFinanzierung(FinanzierungArt.ENTGELT);
    model.setModelleEu(new ArrayList<>());
    model.setModelleAg(new ArrayList<>());
    return model;
  }

  private static List<Jahreswerte> calculate(BwaModel model) {
    Result result = new BwaCalulator().calculate(model);
    assertTrue(result.isOk(), String.valueOf(result.getErrorMessages()));
    return model.getResultTable();
  }

  @Test
  void pensionsfondsPensionPaysPsvFromTheHeubeckTable() {
    // The younger colleague keeps the result table running into the pension phase.
    List<Jahreswerte> table = calculate(model(mitarbeiter(1970, 1200, 0), mitarbeiter(1995, 0, 0)));
    // Index of the year of the 65th birthday: as many rows as years remain until then.
    int rente = 1970 + 65 - JAHR;

    double first = table.get(rente).getBeitragPsv();
    double next = table.get(rente + 1).getBeitragPsv();
    assertTrue(first > 0);
    // Row 32 is birth year 1970; the PSV amount grows 2 % a year and follows the annuity value, so
    // the second pension year over the first must equal 1.02 times the value at 66 over that at
    // 65.
    double[] zeile = Vorgabewerte.HEUBECK_TAFEL[1970 - 1938];
    assertEquals(1.02 * zeile[1] / zeile[0], next / first, 1e-9);
  }

  @Test
  void pensionsfondsForBirthYearOutsideTheTableEndsTheCalculation() {
    // 2000 lies one year past the table's last birth year, 1999.
    BwaModel model = model(mitarbeiter(2000, 1200, 0));

    Result result = new BwaCalulator().calculate(model);

    assertFalse(result.isOk());
    assertEquals(List.of("Wert Geburtsjahr (2000) ungültig!"), result.getErrorMessages());
  }

  @Test
  void supportFundCostsFiveEurosAYearAndFortyAtPensionStart() {
    List<Jahreswerte> table = calculate(model(mitarbeiter(1990, 0, 600), mitarbeiter(1995, 0, 0)));
    int rente = 1990 + 65 - JAHR;

    // 5 a year in the first and the last row before pension start, 40 in the pension start row.
    assertEquals(5.0, table.get(0).getVerwaltungUkasse());
    assertEquals(5.0, table.get(rente - 1).getVerwaltungUkasse());
    assertEquals(40.0, table.get(rente).getVerwaltungUkasse());
  }

  @Test
  void resultTableStopsBeforeTheFirstYearWithoutSalary() {
    // With no younger colleague the table ends with the year this employee turns 64, the last year
    // with salary, so it has 1970 + 65 - JAHR rows.
    List<Jahreswerte> table = calculate(model(mitarbeiter(1970, 0, 0)));

    assertEquals(1970 + 65 - JAHR, table.size());
    assertEquals(1970 + 64, table.get(table.size() - 1).getJahr());
  }
}
