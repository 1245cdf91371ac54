/*
 * Projects yearly values for a set of employees and sums them into a result table. The employees
 * come either from the model's list or are built from group entries. Each employee gets 65 yearly
 * rows holding salary, conversion amounts, employer subsidies, Versorgungslohn, SV savings, Uk
 * administration costs and PSV contributions. The rows are then added up, weighted by each
 * employee's Gewichtung, into at most 30 yearly result rows attached to the model. calculate is
 * the only public method: it fills the fields model, maListe and modelleListe, then for each
 * employee sets mitarbeiter and runs calcAllJahreswerte before calcPsvBeitrag, because the PSV
 * methods read the finished table. Most helpers take no employee or row argument and read the
 * shared fields mitarbeiter and jahreswerte instead, so jahreswerte must point at the row being
 * worked on whenever they are called.
 */
package de.lanrinex.avanti.bav.bwa.calculation;

import de.lanrinex.avanti.bav.bwa.application.Result;
import de.lanrinex.avanti.bav.bwa.model.BwaModel;
import de.lanrinex.avanti.bav.bwa.model.Durchfuehrungsweg;
import de.lanrinex.avanti.bav.bwa.model.FinanzierungArt;
import de.lanrinex.avanti.bav.bwa.model.MaGruppe;
import de.lanrinex.avanti.bav.bwa.model.Mitarbeiter;
import de.lanrinex.avanti.bav.bwa.model.Versorgungsmodell;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Keeps all working state in instance fields between the steps of one calculation; calculate is
 * synchronized, which keeps concurrent calls on one instance from interleaving writes to these
 * fields.
 */
public class BwaCalulator {

    private static final Logger log = LogManager.getLogger(BwaCalulator.class);
    
    /**
     * Per-year BBG values indexed by jahrIndex 0..64, the same index as the employee rows, so
     * index 0 belongs to the current calendar year.
     */
    private Vector<Double> bbgVerlauf;
    
    /**
     * BBG series that caps the salary in calcKvBeitrag, indexed like bbgVerlauf.
     */
    private Vector<Double> bbgKvVerlauf;
    
    /**
     * BBG series that caps the salary in calcRvBeitrag, indexed like bbgVerlauf.
     */
    private Vector<Double> bbgRvVerlauf;
    
    //eingeagbene Daten
	private BwaModel model;
	
	//kompletter Moitarbeiterbestand
	private List<Mitarbeiter> maListe;
	
	//Liste mit Versorgungsmodellen
	private List<Versorgungsmodell> modelleListe;

	//aktueller Mitarbeiter
	private Mitarbeiter mitarbeiter;
	
	//aktuelle Jahreswerte
	private Jahreswerte jahreswerte;

    /**
     * Builds the three series once per instance, so they are reused by every later call to
     * calculate.
     */
    public BwaCalulator() {
        initStdWerte();
    }
    
    /**
     * Seeds each series with one start value and appends 64 more, each the previous entry times
     * dynamikFaktor, giving 65 entries to match the 65 rows per employee; with the factor 1.0
     * every entry equals its start value, e.g. bbgVerlauf entry 64 is still 4056.
     */
    private void initStdWerte() {
        bbgVerlauf = new Vector<>();
        bbgKvVerlauf = new Vector<>();
        bbgRvVerlauf = new Vector<>();
        //TODO feste Daten duerfen hier wohl kaum gespeichert sein!
        bbgVerlauf.add(4056D);
        bbgKvVerlauf.add(69750D);
        bbgRvVerlauf.add(101400D);
        double dynamikFaktor = 1.0;
        for (int i = 1; i < 65; i++) {
            Double next = bbgVerlauf.lastElement() * dynamikFaktor;
            bbgVerlauf.add(next);
            next = bbgKvVerlauf.lastElement() * dynamikFaktor;
            bbgKvVerlauf.add(next);
            next = bbgRvVerlauf.lastElement() * dynamikFaktor;
            bbgRvVerlauf.add(next);
        }
    }
    
    //liefert die BBG des gewuenschten Jahres
    private double getBbg(int jahrIndex) {
        // Vector.get throws for an index outside 0..64, and calculate turns that exception into an
        // error result.
        return bbgVerlauf.get(jahrIndex);
    }
    
    private double getBbgKv(int jahrIndex) {
        return bbgKvVerlauf.get(jahrIndex);
    }
    
    private double getBbgRv(int jahrIndex) {
        return bbgRvVerlauf.get(jahrIndex);
    }
	
	/**
	 * Returns the Result of the last step run; a step whose Result is not ok is returned
	 * unchanged, and any exception adds its message to the Result held at that moment.
	 */
	public synchronized Result calculate(BwaModel model) {
		Result res = new Result();
		// Stored before anything else because createMaListe, determineRelevantBeitrag and the row
		// calculations all read this field rather than a parameter.
		this.model = model;
		try {
			//Mitarbeiterdaten auslesen
			maListe = createMaListe();
			if (maListe == null || maListe.size()==0) {
				res.setOk(false);
				res.addErrorMessage("Keine Mitarbeiterdaten vorhanden!");
				return res;
			}
			//Versorgungsmodelle auslesen
			switch (model.getAuswahlFinanzierung()) {
			case ENTGELT:
				modelleListe = model.getModelleEu();
				break;
			case AGFIN:
				modelleListe = model.getModelleAg();
				break;
			case BEIDES:
				modelleListe = new ArrayList<Versorgungsmodell>();
				modelleListe.addAll(model.getModelleEu());
				modelleListe.addAll(model.getModelleAg());
				break;
			default:
				throw new IllegalArgumentException("Die Auswahl der Finanzierungsart ist ung\u00fcltig!");
			}
			if (modelleListe == null) {
				res.setOk(false);
				res.addErrorMessage("Keine Versorgungsmodelle vorhanden!");
				return res;
			}
			//Sonderfall AgFin 
			if (modelleListe.isEmpty() && model.getAuswahlFinanzierung().equals(FinanzierungArt.AGFIN)) {
				res.setOk(false);
				res.addErrorMessage("Keine Versorgungsmodelle vorhanden!");
				return res;
			}
			//Geburtsjahr in Jahr des Rentenbeginns umwandeln
			Calendar cal = Calendar.getInstance();
			for (Mitarbeiter aktMitarbeiter : maListe) {
				mitarbeiter = aktMitarbeiter;
				cal.setTime(mitarbeiter.getGeburtsdatum());
				// Retirement year is the birth year plus 65, written onto the employee object;
				// every later step compares row years or indices against this value.
				mitarbeiter.setJahrRente(cal.get(Calendar.YEAR) + 65);
				//Jahreswerte pro Mitarbeiter
				res = calcAllJahreswerte();
				if (!res.isOk()) {
					return res;
				}
				//Beitraege PSV
				res = calcPsvBeitrag();
				if (!res.isOk()) {
					return res;
				}
			}
			//Summenberechnung
			res = calcResultSummen();
		} catch (Exception e) {
			res.setOk(false);
			res.addErrorMessage(e.getMessage());
			log.error("", e);
		}
		return res;
	}
	
	//liefert je nach ausgewaehlter Finanzierungsart den relevanten Beitrag
	private double determineRelevantBeitrag(double beitragEu, double beitragAg) {
		//abhaengig von gewaehlter Finanzierungsart
		switch (model.getAuswahlFinanzierung()) {
		// BEIDES adds both parts, e.g. an Eu amount of 1200 and an Ag amount of 600 give 1800.
		case ENTGELT:
			return beitragEu;
		case AGFIN:
			return beitragAg;
		case BEIDES:
			return beitragEu + beitragAg;
		default:
			//Finanzierungsart unbekannt
			throw new IllegalArgumentException("Finanzierungsart unbekannt!");
		}
	}
	
	//Berechnung der PSV-Beitraege
	//darf nur aufgerufen werden, wenn alle Jahreswerte berechnet sind!
	private Result calcPsvBeitrag() {
		// Decides from row 0 alone whether each path gets PSV values: if the relevant first-year
		// Uk (or Pf) amount is not positive, that path's PSV fields are never set here for any
		// row. Uk runs before Pf, and the Result returned is that of the last path run, or this
		// fresh one if neither ran.
		Result res = new Result();
		
		//Zugesagte Entgeltumwandlungssumme ohne sozialv. Freibetrag
		
		Jahreswerte firstJahreswerte = mitarbeiter.getJahreswerteTabelle().get(0);
		double beitragEu = 
				firstJahreswerte.getBeitragEuUk() +
				firstJahreswerte.getAgZuschussUk();
		//Zugesagte Verpflichtungen aus Arbeitgeberfinanzierung ohne sozialv. Freibetrag
		double beitragAg = firstJahreswerte.getVersorgungslohnUk();
		
		//abhaengig von gewaehlter Finanzierungsart
		double beitrag = determineRelevantBeitrag(beitragEu, beitragAg);
		
		if (beitrag > 0.0) {
			//Beitragsberechnung PSV fuer Ukasse
			res = calcPsvBeitragUk();
			if (!res.isOk()) {
				return res;
			}
		}
		
		//Zugesagte Entgeltumwandlungssumme ohne sozialv. Freibetrag
		beitragEu = firstJahreswerte.getBeitragEuPf() + 
				firstJahreswerte.getAgZuschussPf();
		//Zugesagte Verpflichtungen aus Arbeitgeberfinanzierung ohne sozialv. Freibetrag
		beitragAg = firstJahreswerte.getVersorgungslohnPf();
		
		//abhaengig von gewaehlter Finanzierungsart
		beitrag = determineRelevantBeitrag(beitragEu, beitragAg);
		
		if (beitrag > 0.0) {
			//Beitragsberechnung PSV fuer Pensionsfonds
			res = calcPsvBeitragPf();
			if (!res.isOk()) {
				return res;
			}
		}
		
		return res;
	}
	
	//PSV-Beitrag fuer Ukasse berechnen
	private Result calcPsvBeitragUk() {
		// Walks the rows with one running capital per part: before indexRente each year grows both
		// capitals by 2% and adds that row's Uk amounts, after it they only grow by 2%. Each row
		// stores calcUkRente times a multiplier, 12 and 0.00245, the multiplier being 5.0 while
		// active and calc4dFaktor in retirement. Example, ENTGELT, Uk amount 1000 a year,
		// indexRente 5: in row 0 calcUkRente projects 1000 to 5101.005, times 0.002 gives 10.202,
		// times 0.147 gives about 1.50.
		Result res = new Result();
		
		// Years from the current calendar year to retirement, e.g. a retirement year 20 years
		// ahead gives 20; rows with a lower index are the active phase.
		int indexRente = getIndexRente();
		double kapUv = 0.0;
		double kapV = 0.0;
		
		//aktive Phase
		for (int jahrIndex = 0; jahrIndex < indexRente; jahrIndex++) {
			// Stored in the field because calcUkRente and calc4dFaktor read the row from
			// jahreswerte, not from a parameter.
			jahreswerte = mitarbeiter.getJahreswerteTabelle().get(jahrIndex);
			kapUv = erhoeheUmFaktor(kapUv, 0.02)
					+ jahreswerte.getBeitragEuUk() + jahreswerte.getAgZuschussUk();
			kapV = erhoeheUmFaktor(kapV, 0.02)
					+ jahreswerte.getVersorgungslohnUk();
			jahreswerte.setBeitragPsvUkasse(
					calcUkRente(kapUv, kapV)
					* 5.0
					* 12.0
					* 0.00245);
		}
		
		//Rentenphase
		for (int jahrIndex = indexRente; jahrIndex < 65; jahrIndex++) {
			jahreswerte = mitarbeiter.getJahreswerteTabelle().get(jahrIndex);
			kapUv = erhoeheUmFaktor(kapUv, 0.02);
			kapV = erhoeheUmFaktor(kapV, 0.02);
			jahreswerte.setBeitragPsvUkasse(
					calcUkRente(kapUv, kapV)
					* calc4dFaktor()
					* 12.0
					* 0.00245);
		}
		
		return res;
	}
	
	//Hilfsmethode zur Berechnung der Rente fuer Ukasse (Berechnung nach effekt. Verzinsung)
	private double calcUkRente(double kapitalUnverfallbar, double kapitalVerfallbar) {
		// Projects the given capitals from the current row to retirement at 1% a year, adding the
		// current row's Uk amounts each year, so it treats those amounts as constant for all
		// remaining years. In retirement rows indexAkt + 1 is not below indexRente, so the loop
		// adds nothing and only the 0.002 factor applies.
		double kapUv = kapitalUnverfallbar;
		double kapV = kapitalVerfallbar;
		int indexAkt = jahreswerte.getJahrIndex();
		int indexRente = getIndexRente();
		//Aufzinsung
		for (int jahrIndex = indexAkt + 1; jahrIndex < indexRente; jahrIndex++) {
			kapUv = erhoeheUmFaktor(kapUv, 0.01)
					+ jahreswerte.getBeitragEuUk() + jahreswerte.getAgZuschussUk();
			kapV = erhoeheUmFaktor(kapV, 0.01)
					+ jahreswerte.getVersorgungslohnUk();
		}
		
		double rentenkapital = 0.0;
		if (!model.getAuswahlFinanzierung().equals(FinanzierungArt.AGFIN)) {
			rentenkapital = kapUv;
		}
		if (!model.getAuswahlFinanzierung().equals(FinanzierungArt.ENTGELT)) {
			//Fall AG-Finanz: verfallbarer Rentenanspruch ab 21. Lj und 3 Jahren Beitragsdauer
			if (indexAkt >= 3 && getAlter() >= 21) {
				rentenkapital += kapV;
			}
		}
		return rentenkapital * 0.002;
	}

	//PSV-Beitrag fuer Pensionsfonds berechnen
	private Result calcPsvBeitragPf() {
		// Keeps two pairs of capitals: kapUv and kapV are plain sums of the Pf amounts used for
		// the active-phase Teilwert and Barwert, while kapUvZins and kapVZins grow by 2% a year
		// and feed the retirement-phase Teilwert. In retirement rows nothing is added and only the
		// interest-bearing pair grows.
		Result res = new Result();
		
		int indexRente = getIndexRente();
		//Summieren:
		double kapUv = 0.0;
		double kapV = 0.0;
		//Verzinsen:
		double kapUvZins = 0.0;
		double kapVZins = 0.0;
		
		//aktive Phase
		for (int jahrIndex = 0; jahrIndex < indexRente; jahrIndex++) {
			// Stored in the field because calcPsvTeilwertAktiv and calcPsvBarwert read the row
			// index and amounts from jahreswerte.
			jahreswerte = mitarbeiter.getJahreswerteTabelle().get(jahrIndex);
            
			kapUv += jahreswerte.getBeitragEuPf() + jahreswerte.getAgZuschussPf();
			kapV += jahreswerte.getVersorgungslohnPf();
			
			kapUvZins = erhoeheUmFaktor(kapUvZins, 0.02)
					+ jahreswerte.getBeitragEuPf() + jahreswerte.getAgZuschussPf();
			kapVZins = erhoeheUmFaktor(kapVZins, 0.02)
					+ jahreswerte.getVersorgungslohnPf();
			
			//PSV-Beitrag:
			
			//Max von Teilwert aktiv und PSV-Barwert
			double beitragEu = Math.max(calcPsvTeilwertAktiv(kapUv, true),
					calcPsvBarwert(kapUv, indexRente));
			//kein Barwert notwendig fuer AG-finanziert, da nur Teilwert beruecksichtigt werden muss!
			double beitragAg = 0.0;
			//verfallbarer Rentenanspruch ab 21. Lj und 3 Jahren Beitragsdauer
			if (jahrIndex >= 3 && getAlter() >= 21) {
				beitragAg = calcPsvTeilwertAktiv(kapV, false);
			}
			
			//abhaengig von gewaehlter Finanzierungsart
			double beitragRente = determineRelevantBeitrag(beitragEu, beitragAg);
						
			// Example: a combined value of 10000 stores 10000 times 0.2 times 0.00245, which is
			// 4.9.
			jahreswerte.setBeitragPsvPf(
					beitragRente
					* 0.2
					* 0.00245);
		}
		
		//Rentenphase
		for (int jahrIndex = indexRente; jahrIndex < 65; jahrIndex++) {
			jahreswerte = mitarbeiter.getJahreswerteTabelle().get(jahrIndex);
			kapUvZins = erhoeheUmFaktor(kapUvZins, 0.02);
			kapVZins = erhoeheUmFaktor(kapVZins, 0.02);
			//Teilwert Rente fuer summierte Versorgungszusage
			jahreswerte.setBeitragPsvPf(
					calcPsvTeilwertRente(
							//abhaengig von gewaehlter Finanzierungsart
							determineRelevantBeitrag(kapUvZins, kapVZins))
					* 0.2
					* 0.00245);
		}
		
		return res;
	}
	
	//PSV-Teilwert fuer die aktive Phase berechnen
	//Praemie ist konstant!
	private double calcPsvTeilwertAktiv(double kapital, boolean unverfallbar) {
		// Extends the capital to retirement by adding this year's amount for each remaining year
		// after the current one, then returns its present value at 6% minus the present value of a
		// level yearly premium. Example: capital 1000, yearly amount 1000, three remaining years,
		// ten years from relevant entry to retirement: capital 3000, present value 2518.86,
		// premium 227.60, premium present value 608.37, result about 1910.49.
		double rentenKapital = kapital;
		int restlaufzeit = getIndexRente() - jahreswerte.getJahrIndex();
		double jahresbeitrag;
		if (unverfallbar) {
			//Teilwert fuer unverfallbaren Rentenanspruch
			jahresbeitrag = jahreswerte.getBeitragEuPf() + jahreswerte.getAgZuschussPf();
		} else {
			//Teilwert fuer verfallbaren Rentenanspruch
			jahresbeitrag = jahreswerte.getVersorgungslohnPf();
		}
		rentenKapital += jahresbeitrag * (restlaufzeit-1);//erster Beitrag ist schon im Kapital enthalten
		
		//Jahr des Eintritts ins Unternehmen berechnen:
		Calendar cal = Calendar.getInstance();
		cal.setTime(mitarbeiter.getEintritt());
		int jahrEintritt = cal.get(Calendar.YEAR);
		//oder Eintrittsjahr in Versorgungssystem nach vollendetem 23. Lj, je nachdem, was spaeter liegt
		cal.setTime(mitarbeiter.getGeburtsdatum());
		int jahrGeb = cal.get(Calendar.YEAR);
		// Takes the later of the two years, e.g. someone who joined at 19 is counted from age 23,
		// someone who joined at 30 from the year of entry.
		int jahrEintrittRelevant = Math.max(jahrEintritt, jahrGeb+23);
				
		//Abzinsungsfaktor fuer die Restlaufzeit:
		double heubeckRestZins = Math.pow(1.06, restlaufzeit);
		//Teilwert berechnen:
		double jahrespraemie = 0.06 * rentenKapital / (Math.pow(1.06, mitarbeiter.getJahrRente()-jahrEintrittRelevant)-1);
		double anwartschaftsBarwert = rentenKapital / heubeckRestZins;
		// Present value of that premium paid at the end of each of the remaining years, discounted
		// at 6%.
		double barwertPraemien = jahrespraemie * (heubeckRestZins - 1) / (heubeckRestZins * 0.06);
		return anwartschaftsBarwert - barwertPraemien;
	}

	//PSV-Teilwert fuer die Rentenphase berechnen
	private double calcPsvTeilwertRente(double kapital) {
		// Past age 115 the value is zero; otherwise the capital times 0.002 times 12 is scaled by
		// the table value, e.g. a capital of 50000 gives 1200 times the table value.
		// getHeubeckWert throws for birth years outside 1938 to 1999, which ends the whole
		// calculation through calculate's catch.
		if (getAlter() > 115) {
			return 0.0;
		} else {
			Calendar cal = Calendar.getInstance();
			cal.setTime(mitarbeiter.getGeburtsdatum());
			int jahrGeb = cal.get(Calendar.YEAR);
			return getHeubeckWert(jahrGeb, getAlter())
					* (0.002 * kapital)
					* 12.0;
		}
	}
	
	/**
	 * Row is the birth year minus 1938 and column the age minus 65 in Vorgabewerte.HEUBECK_TAFEL,
	 * e.g. born 1960 and aged 70 reads row 22, column 5.
	 */
	private double getHeubeckWert(int jahrGeb, int alter) {
		if (jahrGeb < 1938 || jahrGeb > 1999) {
			throw new IllegalArgumentException("Wert Geburtsjahr (" + jahrGeb + ") ung\u00fcltig!");
		}
		//Alter innerhalb der Rentenphase
		if (alter < 64 || alter > 115) {
			//Beitragsberechnung fuer nicht-Rentner nicht gefordert!
			throw new IllegalArgumentException("Wert Alter (" + alter + ") ung\u00fcltig!");
		}
		int jahrIndex = jahrGeb - 1938;
		int alterIndex = alter - 65;
		return Vorgabewerte.HEUBECK_TAFEL[jahrIndex][alterIndex];
	}
	
	//PSV-Barwert berechnen
	private double calcPsvBarwert(double kapitalUnverfallbar, int indexRente) {
		// Discounts the unforfeitable capital at 6% over the remaining years, e.g. 5000 with four
		// years left gives 5000 / 1.26248 = 3960.47.
		int restlaufzeit = indexRente - jahreswerte.getJahrIndex();
		return kapitalUnverfallbar / (Math.pow(1.06, restlaufzeit));
	}
	
	//alle wichtigen Ergebniswerte aufaddieren
	//gewichtet nach Anzahl ma's
	private Result calcResultSummen() {
		// Builds one row per year starting with the current calendar year, adding row i of every
		// employee's table multiplied by Gewichtung, so a group of 12 counts twelve times. Every
		// employee table has 65 rows, so index i below 30 always exists.
		Result res = new Result();
		Jahreswerte ergebniswerte = null;
		double auswirkung = 0.0;
		double auswirkungKumul = 0.0;
		double auswirkungKumulZins = 0.0;
		double summeAgZuschussKumul = 0.0;
		double svErsparnisKumul = 0.0;
		double verwaltungUkasseKumul = 0.0;
		double beitragPsvKumul = 0.0;
		
		//Startjahr
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		int year = cal.get(Calendar.YEAR);
		
		List<Jahreswerte> resultTable = new ArrayList<Jahreswerte>();
		model.setResultTable(resultTable);
		
		// Upper bound of 30 result years; it is lowered below the current index once a year has no
		// summed salary, which ends the loop.
		int jahrEnde = 30;
		double zins = model.getZinssatz();
		
		for (int i = 0; i < jahrEnde; i++) {
			ergebniswerte = new Jahreswerte();
			ergebniswerte.setJahr(year + i);
			ergebniswerte.setJahrIndex(i);
			//ueber alle Mitarbeiter iterieren und Summen addieren
			for (Mitarbeiter aktMitarbeiter : maListe) {
				Jahreswerte aktWerte = aktMitarbeiter.getJahreswerteTabelle().get(i);
				int gewichtung = aktMitarbeiter.getGewichtung();
				ergebniswerte.setJahresgehalt(ergebniswerte.getJahresgehalt()
						+ aktWerte.getJahresgehalt() * gewichtung);
				ergebniswerte.setSummeBeitragEu(ergebniswerte.getSummeBeitragEu()
						+ aktWerte.getSummeBeitragEu() * gewichtung);
				ergebniswerte.setSummeAgZuschuss(ergebniswerte.getSummeAgZuschuss()
						+ aktWerte.getSummeAgZuschuss() * gewichtung);
				ergebniswerte.setSummeVersorgungslohn(ergebniswerte.getSummeVersorgungslohn()
						+ aktWerte.getSummeVersorgungslohn() * gewichtung);
				ergebniswerte.setVerwaltungUkasse(ergebniswerte.getVerwaltungUkasse()
						+ aktWerte.getVerwaltungUkasse() * gewichtung);
				// The PSV value per employee is the sum of the Uk and Pf values from
				// calcPsvBeitrag.
				ergebniswerte.setBeitragPsv(ergebniswerte.getBeitragPsv()
						+ (aktWerte.getBeitragPsvUkasse() + aktWerte.getBeitragPsvPf()) * gewichtung);
				//der Finanzierungsart folgend
				switch (model.getAuswahlFinanzierung()) {
				case ENTGELT:
					ergebniswerte.setSvErsparnis(ergebniswerte.getSvErsparnis()
							+ aktWerte.getSvErsparnisEu() * gewichtung);
					break;
				case AGFIN:
					ergebniswerte.setSvErsparnis(ergebniswerte.getSvErsparnis()
							+ aktWerte.getSvErsparnisAg() * gewichtung);
					break;
				case BEIDES:
					ergebniswerte.setSvErsparnis(ergebniswerte.getSvErsparnis()
							+ (aktWerte.getSvErsparnisEu() + aktWerte.getSvErsparnisAg()) * gewichtung);
					break;
				default:
					throw new IllegalArgumentException("Finanzierungsart ung\u00fcltig!");
				}
			}
			//Summenberechnung nur, wenn noch ein Gehalt vorhanden!
			if (ergebniswerte.getJahresgehalt() > 0.0) {
				//Errechnete Auswirkung
				auswirkung = ergebniswerte.getSvErsparnis() 
						- ergebniswerte.getSummeAgZuschuss() 
						- ergebniswerte.getVerwaltungUkasse()
						- ergebniswerte.getBeitragPsv();
				//kumulative Summen
				auswirkungKumul += auswirkung;
				// Compounds the earlier total by zins before adding this year, e.g. with zins 0.03
				// and an effect of 100 each year the values are 100, 203 and 309.09.
				auswirkungKumulZins = auswirkungKumulZins*(1+zins) + auswirkung;
				summeAgZuschussKumul += ergebniswerte.getSummeAgZuschuss();
				svErsparnisKumul += ergebniswerte.getSvErsparnis();
				verwaltungUkasseKumul += ergebniswerte.getVerwaltungUkasse();
				beitragPsvKumul += ergebniswerte.getBeitragPsv();
				
				ergebniswerte.setAuswirkung(auswirkung);
				ergebniswerte.setAuswirkungKumul(auswirkungKumul);
				ergebniswerte.setAuswirkungKumulZins(auswirkungKumulZins);
				ergebniswerte.setSummeAgZuschussKumul(summeAgZuschussKumul);
				ergebniswerte.setSvErsparnisKumul(svErsparnisKumul);
				ergebniswerte.setVerwaltungUkasseKumul(verwaltungUkasseKumul);
				ergebniswerte.setBeitragPsvKumul(beitragPsvKumul);
				
				resultTable.add(ergebniswerte);
			} else {
				// Example: if year index 7 has no salary, jahrEnde becomes 6 and after the
				// increment 8 < 6 fails, so no later year is summed or added even if it had salary
				// again.
				jahrEnde = i - 1;
			}
		}
		
		return res;
	}
	
	//Berechnet alle Jahreswerte in tabella
	private Result calcAllJahreswerte() {
		// Replaces the employee's table with a new list and fills rows 0..64 in order; the order
		// matters because each row after the first reads the previous row from that list.
		Result res = new Result();
		//Jahreswerte fuer jeden Mitarbeiter
		mitarbeiter.setJahreswerteTabelle(new ArrayList<Jahreswerte>());
		for (int i = 0; i < 65; i++) {//bis 64 Jahre
			res = calcSingleJahreswerte(i);
			if (!res.isOk()) {
				return res;
			}
		}
		
		return res;
	}
	
	//berechnet alle Jahreswerte fuer ein einzelnes Jahr
	private Result calcSingleJahreswerte(int jahrIndex) {
		// Creates one row, appends it before anything is computed so calcVerwaltungUk can reach
		// the previous row by index, and points jahreswerte at it. Row 0 takes the current
		// calendar year and the employee's entered amounts; later rows take the previous year plus
		// 1 and the previous amounts grown by the factor 0.0, so unchanged. Only rows before the
		// retirement year get salary, conversion amounts, subsidies and SV savings, but every row
		// goes through calcVerwaltungUk.
		Result res = new Result();
        
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
		
		//Bei erstem Durchlauf werden die Startwerte gesetzt,
		//in allen weiteren Durchlaeufen wird immer die
		//komplette dynamische Erhoehung auf die Vorgaengerwerte
		//durchgefuehrt
		jahreswerte = new Jahreswerte();
		mitarbeiter.getJahreswerteTabelle().add(jahreswerte);
		
		jahreswerte.setJahrIndex(jahrIndex);
        
        //Beitragssaetze, noetig fuer Berechnung AG-Zuschuss auf Umwandlung
        double summeSvSaetze = 0.212 + mitarbeiter.getKvSatz() + 0.036;
        // Equals BBG times s / (1 + s) with s half the summed rates, e.g. kvSatz 0.175 gives s =
        // 0.2115 and 4056 * 0.2115 / 1.2115 = 708.08.
        jahreswerte.setMaxAgZuschuss(getBbg(jahrIndex) / (1 + 1/(0.5 * summeSvSaetze)));
		
		if (jahrIndex == 0) {
           // The year must be set before isAktiverAnwaerter, which compares it with the retirement
           // year.
           jahreswerte.setJahr(now.get(Calendar.YEAR));
			//fix gesetzte Beitraege
			if (isAktiverAnwaerter()) {
				jahreswerte.setJahresgehalt(mitarbeiter.getGehalt());
				//zugesagte Entgeltumwandlungssumme ohne sozialv. Freibetrag
				jahreswerte.setBeitragEuDv(mitarbeiter.getBetragEuDv());
				jahreswerte.setBeitragEuPk(mitarbeiter.getBetragEuPk());
				jahreswerte.setBeitragEuUk(mitarbeiter.getBetragEuUk());
				jahreswerte.setBeitragEuPf(mitarbeiter.getBetragEuPf());
			}
		} else {
			Jahreswerte lastJahreswerte = mitarbeiter.getJahreswerteTabelle().get(jahrIndex-1);
			//nur durch die Anzahl von Jahren ab Start wird gezaehlt
			jahreswerte.setJahr(lastJahreswerte.getJahr() + 1);
			//dynamische Erhoehungen
			if (isAktiverAnwaerter()) {
				jahreswerte.setJahresgehalt(erhoeheUmFaktor(
						lastJahreswerte.getJahresgehalt(),
						0.0));
				//zugesagte Entgeltumwandlungssumme ohne sozialv. Freibetrag
				jahreswerte.setBeitragEuDv(erhoeheUmFaktor(
						lastJahreswerte.getBeitragEuDv(),
						0.0));
				jahreswerte.setBeitragEuPk(erhoeheUmFaktor(
						lastJahreswerte.getBeitragEuPk(),
						0.0));
				jahreswerte.setBeitragEuUk(erhoeheUmFaktor(
						lastJahreswerte.getBeitragEuUk(),
						0.0));
				jahreswerte.setBeitragEuPf(erhoeheUmFaktor(
						lastJahreswerte.getBeitragEuPf(),
						0.0));
			}
		}

		if (isAktiverAnwaerter()) {
			//Summe Beitrag EU
			jahreswerte.setSummeBeitragEu( 
				jahreswerte.getBeitragEuDv() +
				jahreswerte.getBeitragEuPk() +
				jahreswerte.getBeitragEuUk() +
				jahreswerte.getBeitragEuPf());
			
			//AG-Zuschuss fuer Entgeltumwandlung
			//und Beitraege nur wenn Rente noch nicht erreicht
			
			//Baustein AG-Zuschuss
			res = calcAllVersorgungsmodelle(false);
			if (!res.isOk()) {
				return res;
			}
			//Baustein SV-Ersparnis fuer Aufteilung EU und DF-Weg notwendig
			res = calcSvErsparnis(false);
			if (!res.isOk()) {
				return res;
			}
			//Baustein Versorgungslohn
			res = calcAllVersorgungsmodelle(true);
			if (!res.isOk()) {
				return res;
			}
			//AG-Zuschuss fuer Entgeltumwandlung auf DF-Wege inkl. UK aufsummieren!
			jahreswerte.setSummeAgZuschuss(
				jahreswerte.getAgZuschussDv() +
				jahreswerte.getAgZuschussPk() +
				jahreswerte.getAgZuschussUk() +
				jahreswerte.getAgZuschussPf());
			//Versorgungslohn auf DF-Wege inkl. UK aufsummieren!
			jahreswerte.setSummeVersorgungslohn(
				jahreswerte.getVersorgungslohnDv() +
				jahreswerte.getVersorgungslohnPk() +
				jahreswerte.getVersorgungslohnUk() +
				jahreswerte.getVersorgungslohnPf());
			//SV-Ersparnis wieder AGFin einsetzen
			res = calcSvErsparnis(true);
			if (!res.isOk()) {
				return res;
			}
		}
		
		//Verwaltungskosten Ukasse
		//muss zuletzt kommen wegen VK Rentenbeginn
		res = calcVerwaltungUk();

		return res;
	}
	
	//Verwaltungskosten fuer Ukasse
	private Result calcVerwaltungUk() {
		// A row with a positive relevant Uk amount costs 5.0, or 10.0 under BEIDES when both the
		// Eu and the Ag Uk amounts are positive. The row whose year equals the retirement year
		// gets 40.0 more when the previous row had a positive relevant Uk amount.
		Result res = new Result();
		
		double beitragEuUk = jahreswerte.getBeitragEuUk() + jahreswerte.getAgZuschussUk();
		double beitragAgUk = jahreswerte.getVersorgungslohnUk();
		double beitragUk = determineRelevantBeitrag(beitragEuUk, beitragAgUk);
		
		if (beitragUk > 0.0) {
			if (model.getAuswahlFinanzierung().equals(FinanzierungArt.BEIDES)
					&& beitragEuUk > 0.0 && beitragAgUk > 0.0) {
				jahreswerte.setVerwaltungUkasse(10.0);
			} else {
				jahreswerte.setVerwaltungUkasse(5.0);
			}
		}
		
		//Verwaltungskosten Rentenbeginn
		//nur, wenn Rente erreicht
		int jahrIndex = jahreswerte.getJahrIndex();
		// jahrIndex > 0 keeps the lookup of the previous row inside the table, so an employee
		// retiring in the current year gets no retirement-start cost.
		if (mitarbeiter.getJahrRente() == jahreswerte.getJahr() && jahrIndex > 0) {
			//nur, wenn im Vorjahr Beitraege zur Ukasse gezahlt wurden
			Jahreswerte lastJahreswerte = mitarbeiter.getJahreswerteTabelle().get(jahrIndex-1);
			beitragEuUk = lastJahreswerte.getBeitragEuUk() + lastJahreswerte.getAgZuschussUk();
			beitragAgUk = lastJahreswerte.getVersorgungslohnUk();
			beitragUk = determineRelevantBeitrag(beitragEuUk, beitragAgUk);
			
			if (beitragUk > 0.0) {
				jahreswerte.setVerwaltungUkasse(
						jahreswerte.getVerwaltungUkasse() + 40.0);
			}
		}

		return res;
	}

	//Berechnet den Faktor fuer die PSV-Beitragsberechnung in der Rentenzeit
	private double calc4dFaktor() {
		// Age is the row year minus the birth year; retirement rows start at the birth year plus
		// 65, so there it is at least 65. Example: age 78 gives 7.0 and age 80 gives 6.5, while an
		// age below 65 reaches the exception.
		Calendar cal = Calendar.getInstance();
		cal.setTime(mitarbeiter.getGeburtsdatum());
		int gebJahr = cal.get(Calendar.YEAR);
		int alter = jahreswerte.getJahr() - gebJahr;
		if (alter >= 65 && alter < 68) {
			return 10.5;
		} else if (alter >= 68 && alter < 72) {
			return 9.5;
		} else if (alter >= 72 && alter < 75) {
			return 8.5;
		} else if (alter >= 75 && alter < 78) {
			return 7.5;
		} else if (alter == 78) {
			return 7.0;
		} else if (alter >= 79 && alter < 82) {
			return 6.5;
		} else if (alter >= 82 && alter < 85) {
			return 5.5;
		} else if (alter >= 85 && alter < 88) {
			return 4.5;
		} else if (alter == 88) {
			return 4.0;
		} else if (alter >= 89 && alter < 91) {
			return 3.5;
		} else if (alter >= 91 && alter < 94) {
			return 3.0;
		} else if (alter == 94) {
			return 2.5;
		} else {
			if (alter >= 95) {
				return 2.0;
			}
		}
		throw new IllegalArgumentException("Falsches Alter fuer Berechnung der PSV-Beitrags in der Rentenzeit!");
	}
	
	//SV-Ersparnis auf EU in euro
	private Result calcSvErsparnis(boolean agFin) {
		// Computes how much calcKvBeitrag and calcRvBeitrag fall when the salary is reduced. The
		// non-Uk Eu amount only counts up to what the non-Uk subsidies and Versorgungslohn leave
		// of the BBG, plus the Uk Eu amount capped at the BBG. Example: BBG 4056, non-Uk Eu 3000,
		// non-Uk subsidy 1500, Uk Eu 0 gives room 2556, so summeEu is 2556.
		Result res = new Result();
		//die aktuelle bbg
		double aktBbg = getBbg(jahreswerte.getJahrIndex());
		
		//Umwandlungssumme ohne UK
		double summeBeitragEuOhneUk = 
			jahreswerte.getBeitragEuDv() +
			jahreswerte.getBeitragEuPk() +
			jahreswerte.getBeitragEuPf();
		//AG-Zuschuss ohne UK
		double summeAgZuschussOhneUk = 
			jahreswerte.getAgZuschussDv() +
			jahreswerte.getAgZuschussPk() +
			jahreswerte.getAgZuschussPf();
		//Verguetung ohne UK
		double summeVersorgungslohnOhneUk = 
			jahreswerte.getVersorgungslohnDv() +
			jahreswerte.getVersorgungslohnPk() +
			jahreswerte.getVersorgungslohnPf();
		
		//Zusammenrechnen nach Durchfuehrungswegart
		
		double summeEu = Math.min(summeBeitragEuOhneUk, 
				aktBbg - Math.min(summeAgZuschussOhneUk + summeVersorgungslohnOhneUk, aktBbg)
				) + Math.min(jahreswerte.getBeitragEuUk(), aktBbg);
		jahreswerte.setSvErsparnisEu(calcSvDiff(0.0, summeEu));
		
		if (agFin) {
			double summeAg = Math.min(summeVersorgungslohnOhneUk, aktBbg) + jahreswerte.getVersorgungslohnUk();
			// Compares the contributions on the salary reduced by summeEu minus summeAg with those
			// reduced by summeEu, e.g. salary 50000, summeEu 2000 and summeAg 1000 compare 49000
			// with 48000.
			jahreswerte.setSvErsparnisAg(calcSvDiff(summeEu - summeAg, summeEu));
		}
		
		return res;
	}
	
	/**
	 * Contributions after reducing the salary by abzugBasis minus contributions after reducing it
	 * by abzugHoch; with abzugBasis 0.0 this is the saving from a reduction of abzugHoch.
	 */
	private double calcSvDiff(double abzugBasis, double abzugHoch) {
		double ersparnisKv = calcKvBeitrag(abzugBasis) - calcKvBeitrag(abzugHoch);
		double ersparnisRv = calcRvBeitrag(abzugBasis) - calcRvBeitrag(abzugHoch);
		
		return ersparnisKv + ersparnisRv;
	}
	
	private double calcKvBeitrag(double reduktion) {
		// Half of the rate plus 0.036 on the reduced salary capped by the series value; a rate of
		// 0.0 is read as not entered. Example: salary 60000, no reduction, rate 0.175 gives 60000
		// * 0.211 / 2 = 6330.
		double redGehalt = jahreswerte.getJahresgehalt() - reduktion;
		double relevantGehalt = Math.min(redGehalt, getBbgKv(jahreswerte.getJahrIndex()));
		double beitragssatz = mitarbeiter.getKvSatz();
		if (beitragssatz == 0.0) {
			//Standard-Beitragssatz, wenn keiner angegeben
			beitragssatz = 0.175;
		}
		beitragssatz += 0.036;
		return relevantGehalt * beitragssatz / 2;
	}
	
	private double calcRvBeitrag(double reduktion) {
		// Half of 0.212 on the reduced salary capped by the series value, e.g. 60000 gives 6360.
		double redGehalt = jahreswerte.getJahresgehalt() - reduktion;
		double relevantGehalt = Math.min(redGehalt, getBbgRv(jahreswerte.getJahrIndex()));
		double beitragssatz = 0.212;
		return relevantGehalt * beitragssatz / 2;
	}
	
	
	//ermittelt fuer jedes Modell den ag-zuschuss und
	//verrechnet ihn mit dem Jahreswert des Mitarbeiters
	private Result calcAllVersorgungsmodelle(boolean svErsparnis) {
		// Adds amounts in list order for each model whose needsSvErsparnis matches the flag and
		// whose condition holds; amounts are added to the row, so a model listed twice counts
		// twice.
		Result res = new Result();
		for (Versorgungsmodell versorgungsmodell : modelleListe) {
			//nur die richtigen
			if (svErsparnis == versorgungsmodell.needsSvErsparnis()) {
				if (checkVoraussetzung(versorgungsmodell)) {
					res = calcSingleVersorgungsmodell(versorgungsmodell);
					if (!res.isOk()) {
						return res;
					}
				}
			}
		}
		return res;
	}
	
	private boolean checkVoraussetzung(Versorgungsmodell versorgungsmodell) {
		// A model applies only to the group named in it or to all employees when it names "Alle".
		// EU_BETRAG compares the chosen Eu sum with the value times 12, e.g. 50 needs at least
		// 600, and EU_ANTEIL_BBG with 2 needs at least 2% of 4056, which is 81.12.
		if (!versorgungsmodell.getZulaessigFuerGruppe().equals("Alle")
				&& !versorgungsmodell.getZulaessigFuerGruppe().equals(mitarbeiter.getGruppenName())) {
			return false;
		}
		switch (versorgungsmodell.getVoraussetzungArt()) {
		case EU_BETRAG:
			double summeBeitragEu;
			switch (versorgungsmodell.getVoraussetzungDfWeg()) {
			case VERS_FORM:
				summeBeitragEu = jahreswerte.getBeitragEuDv()
								+ jahreswerte.getBeitragEuPk()
								+ jahreswerte.getBeitragEuPf();
				break;
			case UKASSE:
				summeBeitragEu = jahreswerte.getBeitragEuUk();
				break;
			case ALLE:
			case KEINE_ANGABE:
				summeBeitragEu = jahreswerte.getSummeBeitragEu();
				break;
			default:
				throw new IllegalArgumentException("Ung\u00fcltige Durchf\u00fchrungswege f\u00fcr Voraussetzung f\u00fcr Versorgungsmodell!");
			}
			return summeBeitragEu >= versorgungsmodell.getVoraussetzungWert() * 12;
		case EU_ANTEIL_BBG:
			return jahreswerte.getSummeBeitragEu() >= Double.valueOf(versorgungsmodell.getVoraussetzungWert())/100
					* getBbg(jahreswerte.getJahrIndex());
		case EU_SV_ERSPARNIS:
			return jahreswerte.getSvErsparnisEu() >= versorgungsmodell.getVoraussetzungWert() * 12;
		case KEINE:
			return true;
		default:
			throw new IllegalArgumentException("Ung\u00fcltige Voraussetzung f\u00fcr Versorgungsmodell!");
		}
	}

	//agZuschuss fuer ein Modell berechnen
	private Result calcSingleVersorgungsmodell(Versorgungsmodell versorgungsmodell) {
		Result res = new Result();
		
		// ENTGELT models add to the subsidy field of their path and AGFIN models to the
		// Versorgungslohn field; adding rather than setting lets several models stack on one path
		// within a row, and each new row starts from its own values.
		double zuschuss = calcAgZuschuss(versorgungsmodell);
		
		switch (versorgungsmodell.getArt()) {
		case ENTGELT:
			//nach Durchfuehrungsweg gestaffelt
			switch (versorgungsmodell.getDurchfuehrungsweg()) {
			case DV:
				jahreswerte.setAgZuschussDv(jahreswerte.getAgZuschussDv() + zuschuss);
				break;
			case PK:
				jahreswerte.setAgZuschussPk(jahreswerte.getAgZuschussPk() + zuschuss);
				break;
			case UK:
				jahreswerte.setAgZuschussUk(jahreswerte.getAgZuschussUk() + zuschuss);
				break;
			case PF:
				jahreswerte.setAgZuschussPf(jahreswerte.getAgZuschussPf() + zuschuss);
				break;
			default:
				throw new IllegalArgumentException("Ung\u00fcltiger Durchf\u00fchrungsweg f\u00fcr Versorgungsmodell!");
			}
			break;
		case AGFIN:
			//nach Durchfuehrungsweg gestaffelt
			switch (versorgungsmodell.getDurchfuehrungsweg()) {
			case DV:
				jahreswerte.setVersorgungslohnDv(jahreswerte.getVersorgungslohnDv()  + zuschuss);
				break;
			case PK:
				jahreswerte.setVersorgungslohnPk(jahreswerte.getVersorgungslohnPk()  + zuschuss);
				break;
			case UK:
				jahreswerte.setVersorgungslohnUk(jahreswerte.getVersorgungslohnUk()  + zuschuss);
				break;
			case PF:
				jahreswerte.setVersorgungslohnPf(jahreswerte.getVersorgungslohnPf()  + zuschuss);
				break;
			default:
				throw new IllegalArgumentException("Ung\u00fcltiger Durchf\u00fchrungsweg f\u00fcr Versorgungsmodell!");
			}
			break;
		default: 
			throw new IllegalArgumentException("Ung\u00fcltige Art f\u00fcr Versorgungsmodell!");
		}

		return res;
	}
	

	private double calcAgZuschuss(Versorgungsmodell versorgungsmodell) {
		// Examples: BETRAG 100 gives 1200; ANTEIL_GEHALT 4 on a salary of 50000 gives 2000;
		// ANTEIL_EU picks the Eu sum by voraussetzungDfWeg, grouped as in checkVoraussetzung.
		// Double.valueOf makes each division by 100 a floating-point one, and every case passes
		// through limitAgZuschuss last.
		double agZuschuss;
		switch (versorgungsmodell.getHoeheArt()) {
		case BETRAG:
			agZuschuss = versorgungsmodell.getHoeheWert() * 12;
			break;
		case ANTEIL_GEHALT:
			agZuschuss = Double.valueOf(versorgungsmodell.getHoeheWert()) / 100
					* jahreswerte.getJahresgehalt();
			break;
		case ANTEIL_BBG:
			agZuschuss = Double.valueOf(versorgungsmodell.getHoeheWert()) / 100
					* getBbg(jahreswerte.getJahrIndex());
			break;
		case ANTEIL_EU:
			double summeEu;
			switch (versorgungsmodell.getVoraussetzungDfWeg()) {
			case VERS_FORM:
				summeEu = jahreswerte.getBeitragEuDv()
								+ jahreswerte.getBeitragEuPk()
								+ jahreswerte.getBeitragEuPf();
				break;
			case UKASSE:
				summeEu = jahreswerte.getBeitragEuUk();
				break;
			case ALLE:
			case KEINE_ANGABE:
				summeEu = jahreswerte.getSummeBeitragEu();
				break;
			default:
				throw new IllegalArgumentException("Ung\u00fcltige Durchf\u00fchrungswege f\u00fcr Voraussetzung f\u00fcr Versorgungsmodell!");
			}
			agZuschuss = Double.valueOf(versorgungsmodell.getHoeheWert()) / 100
					* summeEu;
			break;
		case ANTEIL_SV_ERSPARNIS:
			agZuschuss = Double.valueOf(versorgungsmodell.getHoeheWert()) / 100
					* jahreswerte.getSvErsparnisEu();
			//darf nicht hoeher sein als der maximale AG-Zuschuss
			if (versorgungsmodell.getDurchfuehrungsweg() != Durchfuehrungsweg.UK) {
				agZuschuss = Math.min(
					agZuschuss,
					jahreswerte.getMaxAgZuschuss());
			}
			break;
		default: 
			throw new IllegalArgumentException("Ung\u00fcltige H\u00f6heArt f\u00fcr Versorgungsmodell!");
		}
		agZuschuss = limitAgZuschuss(agZuschuss, versorgungsmodell);
		
		return agZuschuss;
	}
	
	private double limitAgZuschuss(double agZuschuss, Versorgungsmodell versorgungsmodell) {
		// A maximum of 0.0 or less means no cap; otherwise the cap is the maximum times 12, e.g.
		// 50 caps at 600.
		double maximum = versorgungsmodell.getMaximumWert();
		if (maximum > 0.0) {
			//AG-Zuschuss darf nicht hoeher sein als Zusage mit Maximum (Jahreswert)
			return Math.min(agZuschuss, maximum * 12.0);
		} else {
			return agZuschuss;
		}
	}
	
	
	//erhoeht den Wert um den angegebenen Faktor
	private double erhoeheUmFaktor(double wert, double faktor) {
		// Example: 1000 with factor 0.02 gives 1020, while factor 0.0 returns the value unchanged.
		return wert * (1 + faktor);
	}

	//ermittelt, ob wir uns noch im aktiven Stadium befinden:
	private boolean isAktiverAnwaerter() {
		// Only rows whose year is strictly before the retirement year are active, so the
		// retirement-year row itself is not.
		int aktuellesJahr = jahreswerte.getJahr();
		int rentenJahr = mitarbeiter.getJahrRente();
		return aktuellesJahr < rentenJahr;
	}

	//liefert den JahresIndex für den Rentenbeginn
	private int getIndexRente() {
		//Hier wird unterstellt, dass Auswertung immer im Berichtsjahr laeuft
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		// Depends on the current date, which matches the row indices because row 0 is always the
		// current calendar year.
		return mitarbeiter.getJahrRente() - cal.get(Calendar.YEAR);
	}
	
	//liefert das Alter zum Auswertungsjahr
	private int getAlter() {
		// Counts whole calendar years only, so the birthday within the year is ignored.
		Calendar cal = Calendar.getInstance();
		cal.setTime(mitarbeiter.getGeburtsdatum());
		return jahreswerte.getJahr() - cal.get(Calendar.YEAR);
	}
	
	//Mitarbeiterliste erstellen aus Eingabemaske (Gruppen oder Einzelne)
	private List<Mitarbeiter> createMaListe() {
		// GRUPPE builds one employee per group, weighted by the group count, with the whole
		// conversion amount times 12 in DV, kvSatz 0.175 and an empty name; LISTE returns the
		// model's list as it is.
		switch (model.getAuswahlMaEingabe()) {
		case GRUPPE:
			List<Mitarbeiter> listFromGroups = new ArrayList<Mitarbeiter>();
			for (MaGruppe gruppe : model.getGruppenListe()) {
				Mitarbeiter maFromGruppe = new Mitarbeiter();
				
				maFromGruppe.setGewichtung(gruppe.getAnzahl());
				maFromGruppe.setGehalt(gruppe.getEinkommen());
				//Alter je Gruppe
				Calendar cal = Calendar.getInstance();
				cal.setTime(new Date());
				cal.set(Calendar.DAY_OF_MONTH, 1);
				cal.set(Calendar.MONTH, Calendar.JULY);
				// Births fall on 1 July of the current year minus the group age, so an age of 40
				// places retirement 25 years after the current year.
				cal.add(Calendar.YEAR, -gruppe.getAlter());
				maFromGruppe.setGeburtsdatum(cal.getTime());
				//Eintritt
				cal.setTime(new Date());
				cal.set(Calendar.DAY_OF_MONTH, 1);
				cal.set(Calendar.MONTH, Calendar.JULY);
				// The entry date uses the same 1 July rule with the years of membership, which
				// calcPsvTeilwertAktiv compares with the birth year plus 23.
				cal.add(Calendar.YEAR, -gruppe.getZugehoerigkeit());
				maFromGruppe.setEintritt(cal.getTime());
				//Betrag Euro DV
				maFromGruppe.setBetragEuDv(gruppe.getUmwandlungsbetrag()*12);
				//Betrag Euro PK
				maFromGruppe.setBetragEuPk(0.0);
				//Betrag Euro UK
				maFromGruppe.setBetragEuUk(0.0);
				//Betrag Euro PF
				maFromGruppe.setBetragEuPf(0.0);
				maFromGruppe.setKvSatz(0.175D);
				//Name
				maFromGruppe.setName("");
				//Gruppenname
				maFromGruppe.setGruppenName(gruppe.getGruppenname());
				listFromGroups.add(maFromGruppe);
			}
			return listFromGroups;
		case LISTE:
			return model.getMitarbeiterListe();
		default:
			throw new IllegalArgumentException("Die Art der Mitarbeitereingabe ist unbekannt!");
		}
	}
}
