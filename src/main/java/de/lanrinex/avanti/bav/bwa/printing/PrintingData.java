/*
 * Builds the German text fragments, table column definitions and footnotes that a printed report
 * needs, all derived from one BwaModel. Each public getter reads the model when it is called, and
 * numbers are formatted with three NumberFormat instances that the constructor builds once for the
 * default locale. The financing choice (ENTGELT, AGFIN or BEIDES) steers most of the output. It
 * picks the column set in getBigTableCols, and getTabelleHinweise then walks that set by index to
 * attach one explanatory note per column, so both methods must agree on column order. Several
 * getters read the first or last row of the model's result table, so that table must not be empty.
 */
package de.lanrinex.avanti.bav.bwa.printing;

import de.lanrinex.avanti.bav.bwa.calculation.Jahreswerte;
import de.lanrinex.avanti.bav.bwa.model.BwaModel;
import de.lanrinex.avanti.bav.bwa.model.FinanzierungArt;
import de.lanrinex.avanti.bav.bwa.model.MaEingabeArt;
import de.lanrinex.avanti.bav.bwa.model.Versorgungsmodell;
import de.lanrinex.avanti.bav.bwa.model.VoraussetzungDfWeg;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state beyond the model and the formatters. NumberFormat instances are not synchronized,
 * so one instance should not be used by several threads at once.
 */
public class PrintingData {

	/**
	 * StringBuffer.append(char) adds this value as a single character rather than as the digits
	 * 169.
	 */
	private static final char COPYRIGHT = 169;
	
	private final BwaModel model;
	
	/**
	 * Integer instance: values are rounded to whole numbers with NumberFormat's default half-even
	 * rounding, so 12.5 prints as 12 and 13.5 prints as 14.
	 */
	private final NumberFormat intFormatter;
	/**
	 * Always prints exactly two fraction digits, e.g. 1234.5 becomes 1,234.50 or 1.234,50
	 * depending on the default locale.
	 */
	private final NumberFormat floatFormatter;
	/**
	 * A plain number format with one fraction digit, not a percent format: callers multiply
	 * fractions by 100 first, so 0.035 prints as 3.5.
	 */
	private final NumberFormat percentFormatter;

	public PrintingData(BwaModel model) {
		this.model = model;
		
		intFormatter = NumberFormat.getIntegerInstance();
		
		floatFormatter = NumberFormat.getNumberInstance();
		floatFormatter.setMinimumFractionDigits(2);
		floatFormatter.setMaximumFractionDigits(2);
		
		percentFormatter = NumberFormat.getNumberInstance();
		percentFormatter.setMinimumFractionDigits(1);
		percentFormatter.setMaximumFractionDigits(1);
	}
	
	/**
	 * Puts the first name before the last name, with a space only when the first name is
	 * non-empty. An empty first name therefore yields the last name alone, with no leading blank.
	 */
	public String getVermittlerName() {
		final StringBuffer name = new StringBuffer();
		name.append(model.getVermittler().getVorname());
		if (name.length() > 0) {
			name.append(" ");
		}
		name.append(model.getVermittler().getNachname());
		return name.toString();
	}
	
	/**
	 * ENTGELT and BEIDES read the first result row, so the result table must hold at least one
	 * row, or get(0) throws. The subsidy phrase appears only when that row's employer subsidy sum
	 * is strictly greater than zero.
	 */
	public String getFinanzierung() {
		final StringBuffer finanzierung = new StringBuffer();
		// Switching on a null enum throws NullPointerException before any case is reached; any
		// other unmatched value ends in the IllegalArgumentException below.
		switch (model.getAuswahlFinanzierung()) {
			case ENTGELT: {
				finanzierung.append("Entgeltumwandlung");
				Jahreswerte firstJahreswerte = model.getResultTable().get(0);
				if (firstJahreswerte.getSummeAgZuschuss() > 0d) {
					finanzierung.append(" mit Arbeitgeberzuschuss");
				}
				break;
			}
			case AGFIN: {
				finanzierung.append("Arbeitgeberfinanzierung");
				break;
			}
			case BEIDES: {
				finanzierung.append("Entgeltumwandlung");
				Jahreswerte firstJahreswerte = model.getResultTable().get(0);
				if (firstJahreswerte.getSummeAgZuschuss() > 0d) {
					finanzierung.append(" mit Arbeitgeberzuschuss");
				}
				finanzierung.append(" sowie Arbeitgeberfinanzierung");
				break;
			}
			default: {
				throw new IllegalArgumentException("Finanzierungsart ungültig!");
			}
		}
		return finanzierung.toString();
	}
	
	/**
	 * Delegates to getPlzOrt, which adds the country prefix only for a non-blank postcode and
	 * returns " " when both parts are blank.
	 */
	public String getVermittlerPlzOrt() {
		return getPlzOrt(model.getVermittler().getPlz(), model.getVermittler().getOrt()); 
	}

	/**
	 * makeTelNr drops one leading zero from the area code and adds the international prefix only
	 * if some area code remains.
	 */
	public String getVermittlerTel() {
		return makeTelNr(model.getVermittler().getTelVorwahl(), model.getVermittler().getTelefon());
	}

	public String getVermittlerFax() {
		return makeTelNr(model.getVermittler().getFaxVorwahl(), model.getVermittler().getFax());
	}	
	
	/**
	 * Builds the sentence stating a supply model's precondition. For EU_SV_ERSPARNIS and EU_BETRAG
	 * the stored value is multiplied by 12 and labelled per year, so a stored 50 prints as "600
	 * EUR (p. a.)". EU_ANTEIL_BBG prints the value unscaled as a percentage, rounded to a whole
	 * number. appendDfWeg is called before the closing text, so the optional parenthesis sits
	 * inside the sentence.
	 */
	public String getVoraussetzung(final Versorgungsmodell versorgModell) {
		final StringBuffer voraus = new StringBuffer();
		switch (versorgModell.getVoraussetzungArt()) {
			case EU_SV_ERSPARNIS: {
				voraus.append("Der Arbeitgeber hat aufgrund der Entgeltumwandlung des Arbeitnehmers ");
				voraus.append("eine SV-Ersparnis von mind. ");
				voraus.append(intFormatter.format(versorgModell.getVoraussetzungWert() * 12));
				voraus.append(" EUR (p. a.)");
				appendDfWeg(voraus, versorgModell);
				voraus.append(".");
				break;
			}
			case EU_BETRAG: {
				voraus.append("Der Arbeitnehmer hat eine Entgeltumwandlung in Höhe von mind. ")
					.append(intFormatter.format(versorgModell.getVoraussetzungWert() * 12))
					.append(" EUR (p. a.)");
				appendDfWeg(voraus, versorgModell);
				voraus.append(" vereinbart.");
				break;
			}
			case EU_ANTEIL_BBG: {
				voraus.append("Der Arbeitnehmer wandelt mind. ");
				voraus.append(intFormatter.format(versorgModell.getVoraussetzungWert()));
				voraus.append(" % von 4 % der Beitragsbemessungsgrenze der allgemeinen ");
				voraus.append("Rentenversicherung um");
				appendDfWeg(voraus, versorgModell);
				voraus.append(".");
				break;
			}
			default: {
				throw new IllegalArgumentException("Voraussetzung für Versorgungsmodell unbekannt!");
			}
		}
		return voraus.toString();
	}

	/**
	 * Appends the long name of the implementation path in parentheses unless it is KEINE_ANGABE.
	 * The != comparison is sound because enum constants are singletons.
	 */
	private void appendDfWeg(StringBuffer buffer, Versorgungsmodell versorgModell) {
		if (versorgModell.getVoraussetzungDfWeg() != VoraussetzungDfWeg.KEINE_ANGABE) {
			buffer.append(" (")
				.append(versorgModell.getVoraussetzungDfWeg().getLangString())
				.append(")");
		}
	}

	/**
	 * Only BETRAG is scaled by 12 into a yearly amount, e.g. 25 prints as "300 EUR Festbetrag p.
	 * a.". Every percentage case prints the value rounded to a whole number, so 2.5 becomes 2
	 * under half-even rounding.
	 */
	public String getZuschussHoehe(final Versorgungsmodell versorgModell) {
		final StringBuffer hoehe = new StringBuffer();
		switch (versorgModell.getHoeheArt()) {
			case ANTEIL_SV_ERSPARNIS: {
				hoehe.append(intFormatter.format(versorgModell.getHoeheWert()));
				hoehe.append(" % der SV-Ersparnis");
				break;
			}
			case BETRAG: {
				hoehe.append(intFormatter.format(versorgModell.getHoeheWert() * 12));
				hoehe.append(" EUR Festbetrag p. a.");
				break;
			}
			case ANTEIL_GEHALT: {
				hoehe.append(intFormatter.format(versorgModell.getHoeheWert()));
				hoehe.append(" % des Gehalts");
				break;
			}
			case ANTEIL_BBG: {
				hoehe.append(intFormatter.format(versorgModell.getHoeheWert()));
				hoehe.append(" % von 4 % der Beitragsbemessungsgrundlage der ");
				hoehe.append("allgemeinen Rentenversicherung");
				break;
			}
			case ANTEIL_EU: {
				hoehe.append(intFormatter.format(versorgModell.getHoeheWert()));
				hoehe.append(" % des Entgeltumwandlungsbetrages");
				break;
			}
			default: {
				throw new IllegalArgumentException("Höhe für Versorgungsmodell unbekannt!");
			}
		}
		return hoehe.toString();
	}
	
	/**
	 * Returns a single space, not an empty string, when the model is null or the designation is
	 * null or only whitespace. It is the only getter here that checks the model itself for null.
	 */
	public String getModellBezeichnung() {
		if ((model != null) && (model.getModellBezeichnung() != null) && (model.getModellBezeichnung().trim().length() > 0)) {
			return model.getModellBezeichnung();
		} else {
			return " ";
		}
	}

	/**
	 * Falls back to " " when there is no company, no street, or a street that is only whitespace.
	 */
	public String getFirmaStrasse() {
		if ((model.getFirma() != null) && (model.getFirma().getStrasse() != null) && (model.getFirma().getStrasse().trim().length() > 0)) {
			return model.getFirma().getStrasse();
		} else {
			return " ";
		}
	}

	/**
	 * Both postcode and town must be non-null, because getPlzOrt calls trim on the postcode; blank
	 * values are then handled inside getPlzOrt.
	 */
	public String getFirmaPlzOrt() {
		if ((model.getFirma() != null) && (model.getFirma().getPlz() != null) && (model.getFirma().getOrt() != null)) {
			return getPlzOrt(model.getFirma().getPlz(), model.getFirma().getOrt());
		} else {
			return " ";
		}
	}
	
	/**
	 * The " " fallback of getModellBezeichnung trims to empty, so the " / " separator and
	 * designation are appended only when a real designation exists.
	 */
	public String getFinanzierungAndModell() {
		final StringBuffer text = new StringBuffer();
		text.append(getFinanzierung());
		final String modellBezeichnnung = getModellBezeichnung().trim();
		if (modellBezeichnnung.length() > 0) {
			text.append(" / ");
			text.append(getModellBezeichnung());
		}
		return text.toString();
	}
	
	/**
	 * The period in years is the number of result rows, e.g. 10 rows give "...
	 * Betrachtungszeitraum: 10 Jahre".
	 */
	public String getZusammenfassung() {
		final StringBuffer text = new StringBuffer();
		text.append("Ergebniszusammenfassung");
		text.append(" - Betrachtungszeitraum: ");
		text.append(model.getResultTable().size());
		text.append(" Jahre");
		return text.toString();
	}

	public String getZusammenfassungErstes() {
		final StringBuffer text = new StringBuffer();
		text.append("Ergebniszusammenfassung")
			.append(" - Betrachtungszeitraum: erstes Jahr");
		return text.toString();
	}

	/**
	 * The second line about comparison with a salary raise is added only when at least one
	 * employer model exists and financing is not pure ENTGELT. The \n forces a line break inside
	 * the printed label.
	 */
	public String getSvErsparnisText() {
		final StringBuffer text = new StringBuffer("Summe SV-Ersparnis");
		if ((model.getModelleAg().size() > 0) && (!model.getAuswahlFinanzierung().equals(FinanzierungArt.ENTGELT))) {
			text.append("\n");
			text.append("(im Vergleich zu einer entsprechenden Gehaltserhöhung)");
		}
		return text.toString();
	}

	/**
	 * Same rule as getSvErsparnisText, but for the single-year label.
	 */
	public String getSvErsparnisErstesText() {
		final StringBuffer text = new StringBuffer("SV-Ersparnis");
		if ((model.getModelleAg().size() > 0) && (!model.getAuswahlFinanzierung().equals(FinanzierungArt.ENTGELT))) {
			text.append("\n");
			text.append("(im Vergleich zu einer entsprechenden Gehaltserhöhung)");
		}
		return text.toString();
	}

	/**
	 * The model holds the interest rate as a fraction, so 0.035 × 100 prints as "3.5 % Zins", with
	 * the decimal separator taken from the default locale.
	 */
	public String getKumulLiquidText() {
		final StringBuffer text = new StringBuffer("Kumulierte Liquiditätsauswirkung");
		text.append("\n");
		text.append("(Verzinsung der Liquiditätsauswirkung mit ");
		text.append(percentFormatter.format(model.getZinssatz() * 100d));
		text.append(" % Zins)");
		return text.toString();
	}

	/**
	 * The cumulative header shows the interest rate only when the last result row's cumulative
	 * effect is zero or positive; otherwise it shows "0". This requires a non-empty result table.
	 * Relative widths add up to 1.0 in each variant (e.g. ENTGELT: 0.07 + 0.08 + 3 × 0.13 + 0.11 +
	 * 0.08 + 0.12 + 0.15). ENTGELT and BEIDES give nine columns; AGFIN gives eight because it has
	 * no subsidy column.
	 */
	public List<BigTableColumn> getBigTableCols() {
		final Jahreswerte ergebnisse = model.getResultTable().get(model.getResultTable().size() - 1);
		final StringBuffer kumulText = new StringBuffer();
		kumulText.append("Kumulierte Liquiditätsauswirkung (");
		if (ergebnisse.getAuswirkungKumul() >= 0) {
			kumulText.append(percentFormatter.format(model.getZinssatz() * 100d));
		} else {
			kumulText.append("0");
		}
		kumulText.append(" %)");

		final List<BigTableColumn> columns = new ArrayList<BigTableColumn>();
		// Year and payroll sum come first in every variant, so index 2 is always the
		// contribution-sum column that getBigTableValue formats.
		columns.add(new BigTableColumn("Jahr", "1", 0.07f, 17));
		columns.add(new BigTableColumn("Lohnsumme", "2", 0.08f, 5));
		switch (model.getAuswahlFinanzierung()) {
			case ENTGELT: {
				columns.add(new BigTableColumn("Summe Entgeltumwandlung", "3", 0.13f, 30));
				columns.add(new BigTableColumn("SV-Ersparnis Entgeltumwandlung", "4", 0.13f, 30));
				columns.add(new BigTableColumn("Aufwand Arbeitgeberzuschuss zur Entgeltumwandlung", "5", 0.13f, 30));
				columns.add(new BigTableColumn("Verwaltungskosten Unterstützungskasse", "6", 0.11f, 30));
				columns.add(new BigTableColumn("PSV-Beitrag", "7", 0.08f, 20));
				columns.add(new BigTableColumn("Liquiditätsauswirkung", "8", 0.12f, 30));
				columns.add(new BigTableColumn(kumulText.toString(), "9", 0.15f, 40));
				break;
			}
			case AGFIN: {
				columns.add(new BigTableColumn("Summe Arbeitgeberfinanzierung", "3 a", 0.15f, 40));
				columns.add(new BigTableColumn("SV-Ersparnis Arbeitgeberfinanzierung", "4 a", 0.15f, 40));
				columns.add(new BigTableColumn("Verwaltungskosten Unterstützungskasse", "5 a", 0.13f, 35));
				columns.add(new BigTableColumn("PSV-Beitrag", "6 a", 0.12f, 35));
				columns.add(new BigTableColumn("Liquiditätsauswirkung", "7", 0.15f, 40));
				columns.add(new BigTableColumn(kumulText.toString(), "8", 0.15f, 40));
				break;
			}
			case BEIDES: {
				columns.add(new BigTableColumn("Summe Arbeitgeberfinanzierung und Entgeltumwandlung", "3 b", 0.13f, 30));
				columns.add(new BigTableColumn("SV-Ersparnis Arbeitgeberfinanzierung und Entgeltumwandlung", "4 b", 0.13f, 30));
				columns.add(new BigTableColumn("Aufwand Arbeitgeberzuschuss zur Entgeltumwandlung", "5 b", 0.13f, 30));
				columns.add(new BigTableColumn("Verwaltungskosten Unterstützungskasse", "6 b", 0.11f, 30));
				columns.add(new BigTableColumn("PSV-Beitrag", "7 b", 0.08f, 20));
				columns.add(new BigTableColumn("Liquiditätsauswirkung", "8", 0.12f, 30));
				columns.add(new BigTableColumn(kumulText.toString(), "9", 0.15f, 40));
				break;
			}
			default: {
				throw new IllegalArgumentException("Ungültige Finanzierungsart!");
			}
		}
		return columns;
	}
	
	/**
	 * Creates one note per column of getBigTableCols by advancing col in step with that list. A
	 * change to the columns' order or count must be mirrored here, or notes attach to the wrong
	 * header or get runs past the end of the list.
	 */
	public List<Hinweis> getTabelleHinweise() {
		final List<Hinweis> hinweise = new ArrayList<Hinweis>();
		final List<BigTableColumn> columns = getBigTableCols();
		int col = 0;
		
		hinweise.add(new Hinweis(columns.get(col).getColNr(), columns.get(col).getHeaderText(),
				"Enthält das Jahr der Betrachtung. Hierbei handelt es sich " +
				"nicht um das Wirtschaftsjahr, sondern um das Kalenderjahr."));
		col++;
		
		hinweise.add(new Hinweis(columns.get(col).getColNr(), columns.get(col).getHeaderText(),
				"Enthält die Lohnsumme für alle Mitarbeiter in dem jeweiligen Jahr."));
		col++;
		
		StringBuffer text = new StringBuffer();
		text.append("Enthält die Summe der ");
		switch (model.getAuswahlFinanzierung()) {
		case ENTGELT: {
			text.append("Entgeltumwandlungen aller Mitarbeiter. ");
			text.append("Hierzu zählen die Entgeltumwandlungen ");
			break;
		}
		case AGFIN: {
			text.append("Arbeitgeberfinanzierung. ");
			text.append("Hierzu zählen Beiträge bzw. Zuwendungen ");
			break;
		}
		case BEIDES: {
			text.append("Arbeitgeberfinanzierung ");
			text.append("sowie die Summe der Entgeltumwandlungen aller Mitarbeiter. ");
			text.append("Hierzu zählen Beiträge bzw. Zuwendungen ");
			break;
		}
		default: {
			throw new IllegalArgumentException("Ungültige Finanzierungsart!");
		}
		}
		text.append("in den Durchführungswegen ");
		text.append("Direktversicherung, Pensionskasse");
		// Read once and reused in three notes to add the pension-fund path. The agent and its
		// licence must be non-null.
		final boolean pfEnabled = model.getVermittler().getLizenz().isPfEnabled();
		if (pfEnabled) {
			text.append(", Pensionsfonds");
		}
		text.append(" und Unterstützungskasse.");
		hinweise.add(new Hinweis(columns.get(col).getColNr(), columns.get(col).getHeaderText(),
				text.toString()));
		col++;
		
		// This local formatter prints between zero and two fraction digits. Rounding to two digits
		// removes the floating-point tails, so 3.5999999999999996 prints as 3.6 and
		// 2.4499999999999997 as 2.45, while 18.6 and 17.5 print unchanged.
		final NumberFormat prozentFormatter = NumberFormat.getNumberInstance();
		prozentFormatter.setMinimumFractionDigits(0);
		prozentFormatter.setMaximumFractionDigits(2);
		
		text = new StringBuffer();
		text.append("Beschreibt die Ersparnis, die dem Arbeitgeber durch die ");
		switch (model.getAuswahlFinanzierung()) {
		case ENTGELT: {
			text.append("Entgeltumwandlung seiner Mitarbeiter entsteht. Die Ersparnis ");
			break;
		}
		case AGFIN: {
			text.append("Arbeitgeberfinanzierung entsteht. Die Berechnung und ");
			text.append("Vorteilsbetrachtung erfolgt im Vergleich zu einer entsprechenden ");
			text.append("sozialversicherungspflichtigen Gehaltserhöhung. Die Ersparnis ");
			break;
		}
		case BEIDES: {
			text.append("Arbeitgeberfinanzierung entsteht. Die Berechnung und ");
			text.append("Vorteilsbetrachtung erfolgt im Vergleich zu einer entsprechenden ");
			text.append("sozialversicherungspflichtigen Gehaltserhöhung. Zusätzlich enthält ");
			text.append("diese Spalte die Ersparnis, die dem Arbeitgeber durch die ");
			text.append("Entgeltumwandlung seiner Mitarbeiter entsteht. Die Ersparnis aus ");
			text.append("Arbeitgeberfinanzierung und Entgeltumwandlung ");
			break;
		}
		default: {
			throw new IllegalArgumentException("Ungültige Finanzierungsart!");
		}
		}
		text.append("wird berechnet für die Durchführungswege ");
		text.append("Direktversicherung, Pensionskasse");
		if (pfEnabled) {
			text.append(", Pensionsfonds");
		}
		text.append(" und Unterstützungskasse. ");
		text.append("Dabei liegen folgende Sozialversicherungsbeitragssätze zu Grunde: ");
		text.append("Rentenversicherung: ");
		text.append(prozentFormatter.format(18.6d));
		text.append(" %, Krankenversicherung (sofern nicht anders eingegeben): ");
		text.append(prozentFormatter.format(17.5d));
		text.append(" %, Pflegeversicherung: ");
		text.append(prozentFormatter.format(3.5999999999999996d));
		text.append(" %, Arbeitslosenversicherung: ");
		text.append(prozentFormatter.format(2.6d));
		text.append(" %.");
		hinweise.add(new Hinweis(columns.get(col).getColNr(), columns.get(col).getHeaderText(),
				text.toString()));
		col++;
		
		// AGFIN has no subsidy column, so its note is skipped, and col is advanced inside the
		// branch to keep later notes aligned: AGFIN ends with eight notes, the other variants with
		// nine.
		if (!model.getAuswahlFinanzierung().equals(FinanzierungArt.AGFIN)) {
			hinweise.add(new Hinweis(columns.get(col).getColNr(), columns.get(col).getHeaderText(),
					"Beschreibt den Aufwand, der dem Arbeitgeber durch den zusätzlichen " +
					"Anreiz zur Entgeltumwandlung entsteht.\n" +
					"Bitte beachten Sie, dass für Neuzusagen ab 2019 ein Arbeitgeberzuschuss verpflichtend ist. " +
					"Für bis 31.12.2018 vereinbarte Entgeltumwandlungen ist der Zuschuss ab 2022 verpflichtend. " +					"Die Höhe beträgt bis zu 15 % des Umwandlungsbetrages, soweit und solange der Arbeitgeber auch in dieser Höhe eine Ersparnis an Sozialversicherungsbeiträgen hat. " +					"Wir empfehlen (zur Verwaltungsvereinfachung) einen pauschalen Zuschuss in Höhe von 15 % des Entgeltumwandlungsbetrages " +					"zum Zeitpunkt der Einrichtung der Versorgung. " +					"Der verpflichtende Arbeitgeberzuschuss wird derzeit noch nicht automatisch in die Vorteilsberechnung einbezogen."));
			col++;
		}
		
		text = new StringBuffer();
		text.append("Beschreibt die Verwaltungskosten, die im Rahmen der Versorgung ");
		text.append("über die WWK Unterstützungskasse e. V. gemäß der Gebührenordnung " +
				"entstehen. Hierbei handelt es sich um ");
		// Formats the constant fees through intFormatter, giving "5" and "40" with no fraction
		// digits.
		text.append(intFormatter.format(5d));
		text.append(" EUR jährlich pro Versorgungsanwärter sowie ");
		text.append(intFormatter.format(40d));
		text.append(" EUR einmalig pro Leistungsfall.");
		hinweise.add(new Hinweis(columns.get(col).getColNr(), columns.get(col).getHeaderText(), text.toString()));
		col++;
		
		text = new StringBuffer();
		text.append("In dieser Spalte werden die Beiträge für den Pensions-Sicherungs-Verein ");
		text.append("auf Gegenseitigkeit aufgeführt. Die Beiträge entstehen erst, sobald es sich ");
		text.append("um gesetzlich unverfallbare Anwartschaften handelt. Den Berechnungen liegt ein ");
		text.append("Beitragssatz in Höhe von ");
		text.append(prozentFormatter.format(2.4499999999999997d));
		text.append(" Promille zu Grunde (langfristiger Durchschnitt, Nachfinanzierungsrate für Altzusagen i. H. v. 0,6 Promille ");
		text.append("wird nicht berücksichtigt). Der PSV-Beitrag wird bei bereits bestehenden ");
		text.append("Zusagen nur für den Teil der Versorgungszusage über ");
		if (pfEnabled) {
			text.append("den Pensionsfonds oder ");
		}
		text.append("die Unterstützungskasse berechnet, der durch Beiträge bzw. Zuwendungen ab dem Jahr ");
		// The first result row's year names the start year for which contributions enter the PSV
		// calculation.
		text.append(model.getResultTable().get(0).getJahr());
		text.append(" finanziert wird. Bitte beachten Sie, dass der PSV-Beitragssatz naturgemäß ");
		text.append("Schwankungen unterliegt. Für die Ermittlung der Höhe der zugesagten ");
		text.append("Versorgungsleistungen sowie für die Anwartschaftsbarwert- und ");
		text.append("Teilwertberechnungen in der Anwartschaftsphase wird ein Näherungsverfahren ");
		text.append("verwendet. Die Berechnungen werden ferner geschlechtsneutral (unisex) ");
		text.append("durchgeführt.");
		// The rate-table and licence sentence is added only when the pension-fund path is enabled
		// for the licence.
		if (pfEnabled) {
			text.append(" Im Rahmen des Verfahrens zur Teilwertberechnung in der ");
			text.append("Rentenphase werden die RICHTTAFELN 2005 G  verwendet (ebenso ");
			text.append("geschlechtsneutrale Betrachtung). ");
			text.append(COPYRIGHT);
			text.append(" RICHTTAFELN 2005 G von Klaus Heubeck - Lizenz Heubeck-Richttafeln-GmbH, Köln.");
		}
		hinweise.add(new Hinweis(columns.get(col).getColNr(), columns.get(col).getHeaderText(), text.toString()));
		col++;
		
		// The formula text lists the same terms as the numbered columns and getBigTableBerechnung,
		// so the three should be changed together.
		text = new StringBuffer();
		text.append("Liquiditätsauswirkung = SV-Ersparnis ");
		switch (model.getAuswahlFinanzierung()) {
		case ENTGELT: {
			text.append("Entgeltumwandlung - Aufwand Arbeitgeberzuschuss zur Entgeltumwandlung ");
			break;
		}
		case AGFIN: {
			text.append("Arbeitgeberfinanzierung ");
			break;
		}
		case BEIDES: {
			text.append("Entgeltumwandlung + SV-Ersparnis Arbeitgeberfinanzierung - Aufwand ");
			text.append("Arbeitgeberzuschuss zur Entgeltumwandlung ");
			break;
		}
		default: {
			throw new IllegalArgumentException("Ungültige Finanzierungsart!");
		}
		}
		text.append("- Verwaltungskosten U-Kasse - PSV-Beitrag");
		hinweise.add(new Hinweis(columns.get(col).getColNr(), columns.get(col).getHeaderText(), text.toString()));
		col++;
		
		// Uses the same sign test on the last row as getBigTableCols, so the column header and its
		// note agree on whether interest is shown.
		final Jahreswerte ergebnisse = model.getResultTable().get(model.getResultTable().size() - 1);
		text = new StringBuffer();
		text.append("Die kumulierte Liquiditätsauswirkung beschreibt die Entwicklung des ");
		text.append("Wertguthabens aus der Summe der bis zum Ende des entsprechenden ");
		text.append("Kalenderjahres aufgelaufenen Liquiditätsauswirkungen ");
		if (ergebnisse.getAuswirkungKumul() >= 0) {
			text.append("unter Annahme einer jährlichen Verzinsung in Höhe von ");
			text.append(percentFormatter.format(model.getZinssatz() * 100d));
			text.append(" %.");
		} else {
			text.append("ohne Berücksichtigung einer jährlichen Verzinsung.");
		}
		hinweise.add(new Hinweis(columns.get(col).getColNr(), columns.get(col).getHeaderText(), text.toString()));
		col++;
		
		return hinweise;
	}
	
	/**
	 * Returns two or three notes. The group-input note appears only for group-entered employee
	 * data when financing is not pure AGFIN, and the minimum-contribution and disclaimer notes
	 * always follow.
	 */
	public List<Hinweis> getSonstigeHinweise() {
		final List<Hinweis> hinweise = new ArrayList<Hinweis>();
		if (model.getAuswahlMaEingabe().equals(MaEingabeArt.GRUPPE) &&
				!model.getAuswahlFinanzierung().equals(FinanzierungArt.AGFIN)) {
			hinweise.add(new Hinweis("Gruppeneingaben",
					"Sofern die Mitarbeiterdaten in Form einer Gruppenliste eingegeben wurden, wird die Annahme " +
					"getroffen, dass die Entgeltumwandlung der Mitarbeiter im Durchführungsweg Direktversicherung erfolgt."));		
		}
		
		hinweise.add(new Hinweis("Mindestbeitrag",
				"Bitte beachten Sie, dass im Rahmen dieser Berechnungen nicht geprüft wird, " +
				"ob im jeweiligen Durchührungsweg die technischen Mindestbeiträge zur Einrichtung der " +
				"Versorgung erreicht werden."));
		hinweise.add(new Hinweis("Haftungsausschluss",
				"Bei den dargestellten Berechnungen handelt es sich um Modellrechnungen. " +
				"In der Praxis können und werden naturgemäß Abweichungen auftreten. Die aufgeführten " +
				"Informationen sind nach bestem Wissen erstellt und basieren auf Ihren Eingabedaten. Sie " +
				"ersetzen aber keine ausführliche Steuer- und Rechtsberatung durch Ihren Steuerberater " +
				"oder Rechtsanwalt."));		
		return hinweise;
	}
	
	/**
	 * Copies each column's relative width in list order, e.g. nine values summing to 1.0 for
	 * ENTGELT. An empty list gives an empty array.
	 */
	public float[] getBigTableColumnWidths(final List<BigTableColumn> columns) {
		final float[] values = new float[columns.size()];
		for (int i = 0; i < columns.size(); i++) {
			values[i] = columns.get(i).getWidth();
		}
		return values;
	}
	
	/**
	 * The formula refers to the number labels set in getBigTableCols. For ENTGELT, column 8 is
	 * column 4 minus columns 5, 6 and 7, and the \n splits the formula over two lines.
	 */
	public String getBigTableBerechnung() {
		String berechnung;
		switch (model.getAuswahlFinanzierung()) {
			case ENTGELT: {
				berechnung = "Sp. 4 - Sp. 5 -\nSp. 6 - Sp. 7";
				break;
			}
			case AGFIN: {
				berechnung = "Sp. 4 a - Sp. 5 a - Sp. 6 a";
				break;
			}
			case BEIDES: {
				berechnung = "Sp. 4 b - Sp. 5 b -\nSp. 6 b - Sp. 7 b";
				break;
			}
			default: {
				throw new IllegalArgumentException("Ungültige Finanzierungsart!");
			}
		}
		return berechnung;
	}

	/**
	 * Only column index 2, the contribution-sum column, is formatted here; any other index throws.
	 * BEIDES adds both sums before formatting, so 1000.0 + 500.0 prints as 1,500.00 or 1.500,00
	 * depending on the locale.
	 */
	public String getBigTableValue(final int col, final Jahreswerte jahreswerte) {
		switch (model.getAuswahlFinanzierung()) {
		case ENTGELT: {
			if (col == 2) {
				return floatFormatter.format(jahreswerte.getSummeBeitragEu());
			} else {
				throw new IllegalArgumentException("Ungültige Spaltenangabe!");
			}
		}
		case AGFIN: {
			if (col == 2) {
				return floatFormatter.format(jahreswerte.getSummeVersorgungslohn());
			} else {
				throw new IllegalArgumentException("Ungültige Spaltenangabe!");
			}
		}
		case BEIDES: {
			if (col == 2) {
				return floatFormatter.format(jahreswerte.getSummeBeitragEu() + jahreswerte.getSummeVersorgungslohn());
			} else {
				throw new IllegalArgumentException("Ungültige Spaltenangabe!");
			}
		}
		default: {
			throw new IllegalArgumentException("Ungültige Finanzierungsart!");
		}
		}		
	}
	
	/**
	 * The postcode must be non-null. The "D-" prefix and the trailing space are added only for a
	 * non-blank postcode, so ("12345", "Ort") gives "D-12345 Ort", ("", "Ort") gives "Ort", and
	 * two blanks give " ".
	 */
	private String getPlzOrt(final String plz, final String ort) {
		final StringBuffer plzOrt = new StringBuffer();
		if (plz.trim().length() > 0) {
			plzOrt.append("D-");
			plzOrt.append(plz);
			plzOrt.append(" ");
		}
		plzOrt.append(ort);
		if (plzOrt.toString().trim().length() > 0) {
			return plzOrt.toString();
		} else {
			return " ";
		}
	}

	/**
	 * Removes exactly one leading zero and then wraps whatever remains in "+49 (...) ". ("089",
	 * "123456") gives "+49 (89) 123456", while ("", "123") or ("0", "123") give "123" alone. The
	 * area code must be non-null.
	 */
	private String makeTelNr(String vorwahl, String nummer) {
		final StringBuffer tel = new StringBuffer();
		if (vorwahl.startsWith("0")) {
			vorwahl = vorwahl.substring(1);
		}
		if (vorwahl.length() > 0) {
			tel.append("+49 (");
			tel.append(vorwahl);
			tel.append(") ");
		}
		tel.append(nummer);
		return tel.toString();
	}
}
