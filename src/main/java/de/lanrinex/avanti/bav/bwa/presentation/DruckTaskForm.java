/*
 * Builds the summary and print screen from the model's calculated result table: the first row
 * gives the first-year figures and the last row gives the cumulative figures for the whole period.
 * loadData copies those values into fields that display reads, so they must be loaded before the
 * view is built. The interest slider and the interest field both feed onZinsChange, which writes
 * the rate to the model, reruns the application's calculation, reloads the results and refreshes
 * the interest-dependent label and amount. A model label typed by the user is written back to the
 * model when the field loses focus, and two buttons hand the PDF and chart display to the
 * application.
 */
package de.lanrinex.avanti.bav.bwa.presentation;

import de.lanrinex.avanti.bav.bwa.application.BavBwaApplication;
import de.lanrinex.avanti.bav.bwa.calculation.Jahreswerte;
import de.lanrinex.avanti.bav.bwa.model.FinanzierungArt;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaActionButton;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaHeaderField;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaInputField;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaOutputField;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaSlider;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaStyleConstants;

import info.clearthought.layout.TableLayout;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Result panel whose rows are shown or collapsed depending on which amounts are greater than zero
 * and on the sign of the cumulative effect.
 */
public class DruckTaskForm extends TaskForm {

	/** Serial Version UID. */
	private static final long	serialVersionUID	= 403367949265654469L;

	/* Formatierer für Euro-Beträge */
	private final NumberFormat	eurFormatter		= NumberFormat
															.getInstance();
	/* Formatierer für Prozente */
	private final NumberFormat percentFormatter;
	
	/* Ergebniswerte */
	private int ergZeitraum;
	/**
	 * The fields ending in "Erstes" hold first-year values from row 0 of the result table; the
	 * others hold cumulative values from its last row.
	 */
	private double ergSvErsparnis;
	private double ergSvErsparnisErstes;
	private double ergSummeAgZuschussKumul;
	private double ergSummeAgZuschussErstes;
	private double ergPsvBeitrag;
	private double ergPsvBeitragErstes;
	private double ergVerwaltungUkasse;
	private double ergVerwaltungUkasseErstes;
	private double ergAuswirkungOhneZins;
	private double ergAuswirkungErstes;
	private double ergAuswirkungMitZins;
	/**
	 * Rate as a fraction (0.035 means 3.5 %); it is forced to 0.0 when the cumulative effect is
	 * negative.
	 */
	private double zinssatz;
	private double ergLohnsumme;
	
	/* Label für ergAuswirkungMitZins (um Text direkt setzen zu können) */
	private BwaOutputField ergAuswirkungMitZinsLabel;

	/* Feld für ergAuswirkungMitZins (um Text direkt setzen zu können) */
	private BwaOutputField ergAuswirkungMitZinsField;

	/* Schieberegler für den Zinssatz */
	private JSlider zinsSlider;

	/* Eingabefeld für den Zinssatz */
	private BwaInputField zinsField;
	
	/* Texteingabefeld für Bezeichnung */
	private BwaInputField bezeichnungField;

	
	/**
	 * Erzeugt die Druckansicht und initialisiert die Formatierer.
	 */
	public DruckTaskForm(BavBwaApplication application) {
		super(application);
		
		// Fixes amounts to exactly two decimals, so 12.5 is shown as 12.50 and 3.456 is rounded to
		// 3.46.
		eurFormatter.setMinimumFractionDigits(2);
		eurFormatter.setMaximumFractionDigits(2);
		
		// The percent instance multiplies by 100 before formatting, so a ratio of 0.0123 is shown
		// as 1.23 %.
		percentFormatter = NumberFormat.getPercentInstance();
		percentFormatter.setMinimumFractionDigits(2);
		percentFormatter.setMaximumFractionDigits(2);
	}

	/**
	 * Stellt die View dar.
	 */
	@Override
	public void display() {
		super.display();

        // TableLayout treats sizes between 0 and 1 as shares of the remaining space and larger
        // values as pixels. The column layout is: 1 for labels, 3 wide, 5 and 7 for values, 9
        // narrow and 10 fixed at 120 pixels. Odd rows carry content and even rows are gaps, so
        // hiding a block sets a content row and its neighbouring gap to 0.
        int abstandKleiner = BwaStyleConstants.ABSTAND_ZEILEN / 2;
		TableLayout layout = new TableLayout(new double[][] {
				{ BwaStyleConstants.ABSTAND_AUSSEN_SPALTE, 0.18,
						BwaStyleConstants.ABSTAND_SPALTEN, 0.65,
						BwaStyleConstants.ABSTAND_SPALTEN, 0.10,
						BwaStyleConstants.ABSTAND_SPALTEN, 0.05,
						BwaStyleConstants.ABSTAND_SPALTEN/4, 0.02,
                        120,

						BwaStyleConstants.ABSTAND_AUSSEN_SPALTE},

				{
                   BwaStyleConstants.ABSTAND_AUSSEN_ZEILE, BwaStyleConstants.HOEHE_ZEILE, abstandKleiner*2, BwaStyleConstants.HOEHE_ZEILE, abstandKleiner, BwaStyleConstants.HOEHE_ZEILE,
                        abstandKleiner, BwaStyleConstants.HOEHE_ZEILE, abstandKleiner, BwaStyleConstants.HOEHE_ZEILE,
                        abstandKleiner, BwaStyleConstants.HOEHE_ZEILE, abstandKleiner, BwaStyleConstants.HOEHE_ZEILE, abstandKleiner*2,
                        BwaStyleConstants.HOEHE_ZEILE, abstandKleiner, BwaStyleConstants.HOEHE_ZEILE, abstandKleiner,
                        BwaStyleConstants.HOEHE_ZEILE, abstandKleiner, BwaStyleConstants.HOEHE_ZEILE, abstandKleiner,
                        BwaStyleConstants.HOEHE_ZEILE, abstandKleiner, BwaStyleConstants.HOEHE_ZEILE, abstandKleiner,
                        BwaStyleConstants.HOEHE_ZEILE, abstandKleiner*2, BwaStyleConstants.HOEHE_ZEILE, abstandKleiner*3,
                        BwaStyleConstants.HOEHE_ZEILE, abstandKleiner, BwaStyleConstants.HOEHE_ZEILE, abstandKleiner,
                        BwaStyleConstants.HOEHE_ZEILE, abstandKleiner*3, BwaStyleConstants.HOEHE_ZEILE, abstandKleiner,
                        TableLayout.PREFERRED, abstandKleiner,
                        BwaStyleConstants.HOEHE_ZEILE,BwaStyleConstants.ABSTAND_AUSSEN_ZEILE }
		});

		// Constraint strings are "column, row" or "first column, first row, last column, last row"
		// indexes into the arrays above.
		setLayout(layout);

		// anzuzeigender Titel
		BwaHeaderField titleField = new BwaHeaderField(getTask()
				.getDisplayName(), true);
		add(titleField, "1, 1, 10, 1");

		BwaHeaderField schnelluebersichtErstesHeader = new BwaHeaderField("Ergebniszusammenfassung - Betrachtungszeitraum: erstes Jahr", false);
		add(schnelluebersichtErstesHeader, "1, 3, 10, 3");
		
		StringBuffer text = new StringBuffer("SV-Ersparnis");
		// The label is extended with the comparison to a pay rise only when the model has employer
		// models and the chosen financing is not ENTGELT.
		if (getModel().getModelleAg().size() > 0 && 
				!getModel().getAuswahlFinanzierung().equals(FinanzierungArt.ENTGELT)) {
			text.append(" (im Vergleich zu einer entsprechenden Gehaltserhöhung)");			
		}
		BwaOutputField ergSvErsparnisErstesLabel = new BwaOutputField(text.toString());
		add(ergSvErsparnisErstesLabel, "1, 5, 3, 5");
		
		BwaOutputField ergSvErsparnisErstesField = new BwaOutputField();
		ergSvErsparnisErstesField.setText(formatAsEuro(ergSvErsparnisErstes));
		ergSvErsparnisErstesField.setHorizontalAlignment(SwingConstants.TRAILING);
        add(ergSvErsparnisErstesField, "5, 5, 9, 5");

		// SummeAgZuschussErstes kann leer sein
		if (ergSummeAgZuschussErstes > 0) {

			BwaOutputField ergSummeAgZuschussErstesLabel = new BwaOutputField(
					"AG-Zuschuss");
			add(ergSummeAgZuschussErstesLabel, "1, 7, 3, 7");

			BwaOutputField ergSummeAgZuschussErstesField = new BwaOutputField();
			ergSummeAgZuschussErstesField.setText("./. " + formatAsEuro(ergSummeAgZuschussErstes));
			ergSummeAgZuschussErstesField
					.setHorizontalAlignment(SwingConstants.TRAILING);
			add(ergSummeAgZuschussErstesField, "5, 7, 9, 7");

		} else {

			// kompletten Tabellenabschnitt unterdrücken...
			layout.setRow(7, 0);
			layout.setRow(8, 0);
		}

		// PSV-Beitrag kann leer sein
		if (ergPsvBeitragErstes > 0) {

			BwaOutputField psvBeitragErstesLabel = new BwaOutputField(
					"PSV-Beitrag");
			add(psvBeitragErstesLabel, "1, 9, 3, 9");

			BwaOutputField psvBeitragErstesField = new BwaOutputField();
			psvBeitragErstesField.setText("./. " + formatAsEuro(ergPsvBeitragErstes));
			psvBeitragErstesField.setHorizontalAlignment(SwingConstants.TRAILING);
			add(psvBeitragErstesField, "5, 9, 9, 9");

		} else {

			// kompletten Tabellenabschnitt unterdrücken...
			layout.setRow(9, 0);
			layout.setRow(10, 0);
		}

		// Verwaltung Unterstützungskasse kann leer sein
		if (ergVerwaltungUkasseErstes > 0) {

			BwaOutputField ergVerwaltungUkasseErstesLabel = new BwaOutputField(
					"Verwaltungskosten Unterstützungskasse");
			add(ergVerwaltungUkasseErstesLabel, "1, 11, 3, 11");

			BwaOutputField ergVerwaltungUkasseErstesField = new BwaOutputField();
			ergVerwaltungUkasseErstesField.setText("./. " + formatAsEuro(ergVerwaltungUkasseErstes));
			ergVerwaltungUkasseErstesField
					.setHorizontalAlignment(SwingConstants.TRAILING);
			add(ergVerwaltungUkasseErstesField, "5, 11, 9, 11");

		} else {

			// kompletten Tabellenabschnitt unterdrücken...
			layout.setRow(11, 0);
			layout.setRow(12, 0);
		}

		BwaOutputField ergAuswirkungErstesLabel = new BwaOutputField(
				"Liquiditätsauswirkung", true);
		add(ergAuswirkungErstesLabel, "1, 13, 3, 13");

		BwaOutputField ergAuswirkungErstesField = new BwaOutputField(true);
		// Deductions are prefixed with "./." and totals with "= ", so the column reads as a
		// running calculation.
		ergAuswirkungErstesField.setText("= " + formatAsEuro(ergAuswirkungErstes));
		ergAuswirkungErstesField.setHorizontalAlignment(SwingConstants.TRAILING);
		add(ergAuswirkungErstesField, "5, 13, 9, 13");

		BwaOutputField ergLiquiAuswirkungErstesLabel = new BwaOutputField("Auswirkungen prozentual zur Lohnsumme");
		add(ergLiquiAuswirkungErstesLabel, "1, 15, 3, 13");
		
		BwaOutputField ergLiquiAuswirkungErstesField = new BwaOutputField();
		// The first-year effect is divided by the first row's annual salary; for example, 1,200
		// against 60,000 gives 0.02, shown as 2.00 %.
		ergLiquiAuswirkungErstesField.setText(formatAsPercent(ergAuswirkungErstes/ergLohnsumme));
		ergLiquiAuswirkungErstesField.setHorizontalAlignment(SwingConstants.TRAILING);
		add(ergLiquiAuswirkungErstesField, "5, 15, 9, 13");
		
		// ergZeitraum is the last row's zero-based year index plus one, so an index of 9 gives "10
		// Jahre".
		BwaHeaderField schnelluebersichtHeader = new BwaHeaderField("Ergebniszusammenfassung - Betrachtungszeitraum: "+ergZeitraum+" Jahre", false);
		add(schnelluebersichtHeader, "1, 17, 10, 15");

		text = new StringBuffer("Summe SV-Ersparnis");
		if (getModel().getModelleAg().size() > 0 && 
				!getModel().getAuswahlFinanzierung().equals(FinanzierungArt.ENTGELT)) {
			text.append(" (im Vergleich zu einer entsprechenden Gehaltserhöhung)");			
		}
		BwaOutputField ergSvErsparnisLabel = new BwaOutputField(text.toString());
		add(ergSvErsparnisLabel, "1, 19, 3, 17");
		
		BwaOutputField ergSvErsparnisField = new BwaOutputField();
		ergSvErsparnisField.setText(formatAsEuro(ergSvErsparnis));
		ergSvErsparnisField.setHorizontalAlignment(SwingConstants.TRAILING);
        add(ergSvErsparnisField, "5, 19, 9, 17");

		// SummeAgZuschussKumul kann leer sein
		if (ergSummeAgZuschussKumul > 0) {

			BwaOutputField ergSummeAgZuschussKumulLabel = new BwaOutputField(
					"Summe AG-Zuschuss");
			add(ergSummeAgZuschussKumulLabel, "1, 21, 3, 19");

			BwaOutputField ergSummeAgZuschussKumulField = new BwaOutputField();
			ergSummeAgZuschussKumulField.setText("./. " + formatAsEuro(ergSummeAgZuschussKumul));
			ergSummeAgZuschussKumulField
					.setHorizontalAlignment(SwingConstants.TRAILING);
			add(ergSummeAgZuschussKumulField, "5, 21, 9, 19");

		} else {

			// kompletten Tabellenabschnitt unterdrücken...
			layout.setRow(21, 0);
			layout.setRow(22, 0);
		}

		// kumulierter PSV-Beitrag kann leer sein
		if (ergPsvBeitrag > 0) {

			BwaOutputField psvBeitragLabel = new BwaOutputField(
					"Summe PSV-Beitrag");
			add(psvBeitragLabel, "1, 23, 3, 21");

			BwaOutputField psvBeitragField = new BwaOutputField();
			psvBeitragField.setText("./. " + formatAsEuro(ergPsvBeitrag));
			psvBeitragField.setHorizontalAlignment(SwingConstants.TRAILING);
			add(psvBeitragField, "5, 23, 9, 21");

		} else {

			// kompletten Tabellenabschnitt unterdrücken...
			layout.setRow(23, 0);
			layout.setRow(24, 0);
		}

		// Verwaltung Unterstützungskasse kann leer sein
		if (ergVerwaltungUkasse > 0) {

			BwaOutputField ergVerwaltungUkasseLabel = new BwaOutputField(
					"Summe Verwaltungskosten Unterstützungskasse");
			add(ergVerwaltungUkasseLabel, "1, 25, 3, 23");

			BwaOutputField ergVerwaltungUkasseField = new BwaOutputField();
			ergVerwaltungUkasseField.setText("./. " + formatAsEuro(ergVerwaltungUkasse));
			ergVerwaltungUkasseField
					.setHorizontalAlignment(SwingConstants.TRAILING);
			add(ergVerwaltungUkasseField, "5, 25, 9, 23");

		} else {

			// kompletten Tabellenabschnitt unterdrücken...
			layout.setRow(25, 0);
			layout.setRow(26, 0);
		}

		BwaOutputField ergAuswirkungOhneZinsLabel = new BwaOutputField(
				"Kumulierte Liquiditätsauswirkung (ohne Verzinsung)");
		add(ergAuswirkungOhneZinsLabel, "1, 27, 3, 25");

		BwaOutputField ergAuswirkungOhneZinsField = new BwaOutputField();
		ergAuswirkungOhneZinsField.setText("= " + formatAsEuro(ergAuswirkungOhneZins));
		ergAuswirkungOhneZinsField
				.setHorizontalAlignment(SwingConstants.TRAILING);
		add(ergAuswirkungOhneZinsField, "5, 27, 9, 25");

		// The interest-based total only makes sense for a non-negative cumulative effect. In that
		// case both components stay empty here, and updateFields fills them at the end of display.
		if (isAuswirkungPositiv()) {

			ergAuswirkungMitZinsLabel = new BwaOutputField();
			ergAuswirkungMitZinsLabel.setHeader(true);
			add(ergAuswirkungMitZinsLabel, "1, 29, 3, 27");

			ergAuswirkungMitZinsField = new BwaOutputField(true);
			ergAuswirkungMitZinsField
					.setHorizontalAlignment(SwingConstants.TRAILING);
			add(ergAuswirkungMitZinsField, "5, 29, 9, 27");
			
		} else {

			// alternative Darstellung unterdrücken
			ergAuswirkungOhneZinsLabel.setHeader(true);
			ergAuswirkungOhneZinsField.setHeader(true);
			layout.setRow(28, 0);
			layout.setRow(29, 0);
		}

		BwaActionButton grafikButton = new BwaActionButton("Grafik");
		grafikButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Deferring the call lets the click finish processing before the application
				// switches to the chart.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						showGrafik();
					}
				});
			}
		});
		add(grafikButton, "5, 31, 9, 29");
				

		BwaHeaderField zinsHeader = new BwaHeaderField("Zinssatz", false);
		add(zinsHeader, "1, 31, 9, 31");
		
		// Zinssatz-Slider einbauen (Werte in Zehntelprozent)
		int min = 0;
		int max = 60;
		int value = (int) Math.round(zinssatz * 1000);
		zinsSlider = new BwaSlider(min, max, value);
		zinsSlider.setMinorTickSpacing(1);
		zinsSlider.setMajorTickSpacing(10);

		// Labeltext für Schieberegler vorbereiten
		Dictionary<Integer, JComponent> zinsLabels = new Hashtable<Integer, JComponent>();
		// Each label is stored under i*10, so i = 3 puts "3 %" at slider value 30. Only keys 0 to
		// 60 fall within the slider range, which gives whole-percent labels 0 % to 6 %.
		for (int i = min; i <= max; i++) {
			String labelText = "    "+i+" %";
			zinsLabels.put(Integer.valueOf(i*10), new JLabel(labelText));
		}
		zinsSlider.setLabelTable(zinsLabels);

		zinsSlider.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent evt) {
				// Reacting only after the knob is released recalculates once per drag instead of
				// on every intermediate step.
				if (!zinsSlider.getValueIsAdjusting()) {
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							onZinsSliderChange();
						}
					});
				}
			}
		});
		// A negative cumulative effect disables both interest controls, matching the hidden
		// interest row.
		zinsSlider.setEnabled(isAuswirkungPositiv());
		
		add(zinsSlider, "0, 33, 5, 35");

		// The field shows the rate in percent, so a fraction of 0.035 appears as 3.5.
		zinsField = new BwaInputField(Double.valueOf(zinssatz * 100));
		// Swing keeps focus in the field while verify returns false, so an empty or out-of-range
		// rate cannot be left behind.
		zinsField.setInputVerifier(new InputVerifier() {

			@Override
			public boolean verify(JComponent input) {
				return onZinsFieldChange();
			}
		});
		zinsField.setEnabled(isAuswirkungPositiv());
		add(zinsField, "7, 33");

		BwaOutputField zinsEinheitField = new BwaOutputField("%");
		zinsEinheitField.setHorizontalAlignment(SwingConstants.TRAILING);
		add(zinsEinheitField, "9, 33");

		BwaHeaderField druckHeader = new BwaHeaderField("Druckaufbereitung", false);
		add(druckHeader, "1, 37, 9, 37");

		BwaOutputField bezeichnungHinweisText = new BwaOutputField(
				"<html>Sofern Sie wünschen, können Sie die Druckausgabe mit einer zusätzlichen Bezeichnung versehen, zum Beispiel "+
				"\"Berechnung 1\" oder \"Szenario 1\". Diese wird dann im Druckstück berücksichtigt.<br>" +
				"Sie können dieses Feld aber auch einfach frei lassen.</html>");
		// Row 39 is sized PREFERRED so that the wrapped HTML hint gets the height it needs.
		add(bezeichnungHinweisText, "1, 39, 3, 39");

		BwaOutputField bezeichnungLabel = new BwaOutputField("Modellbezeichnung");
		add(bezeichnungLabel, "1, 41");
		
		bezeichnungField = new BwaInputField(getModel().getModellBezeichnung());
		bezeichnungField.addFocusListener(new FocusListener() {
			@Override
			public void focusGained(FocusEvent evt) {
			}
			@Override
			public void focusLost(FocusEvent evt) {
				// The label is written to the model each time the field loses focus, so the latest
				// text is in the model before the PDF is produced.
				saveData();
			}
		});
		add(bezeichnungField, "3, 41");
		// Marks the label field as the component to focus when the view is shown.
		setCompToFocus(bezeichnungField);

		final BwaActionButton printButton = new BwaActionButton("PDF anzeigen");
		printButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The wait cursor is set first and showPdf is deferred with invokeLater. This lets
				// the cursor change be painted before the PDF work blocks the event thread, and
				// the original cursor is restored afterwards.
				final Cursor oldCursor = printButton.getCursor();
				printButton.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						showPdf();
						printButton.setCursor(oldCursor);
					}
				});
			}
		});
		add(printButton, "5, 41, 9, 41");

		// Fills the interest label and amount created above. It has no effect when the negative
		// branch left them null.
		updateFields();
	}

	/**
	 * Zeigt an, ob die Auswirkungen (kumuliert) positiv sind.
	 */
	private boolean isAuswirkungPositiv() {
		// Zero counts as positive, so an exactly balanced result still offers the interest
		// controls.
		return ergAuswirkungOhneZins >= 0.0;
	}

	/**
	 * Aktualisiert die Beschriftungen und Werte, fordert aber kein neues Layout
	 * an.
	 */
	private void updateFields() {
		// Uses one decimal, matching the slider's tenth-of-a-percent steps; for example, 0.035 is
		// shown as 3.5.
		NumberFormat formatter = NumberFormat.getNumberInstance();
		formatter.setMinimumFractionDigits(1);
		formatter.setMaximumFractionDigits(1);
		String zinsString = formatter.format(zinssatz * 100);

		// The label and field are created together only in the non-negative branch of display, so
		// checking one covers both.
		if (ergAuswirkungMitZinsLabel != null) {
			ergAuswirkungMitZinsLabel.setText("Kumulierte Liquiditätsauswirkung (Verzinsung der Liquiditätsauswirkung mit "
							+ zinsString + " % Zins)");
			ergAuswirkungMitZinsField.setText(formatAsEuro(ergAuswirkungMitZins));
		}
	}

	/**
	 * Zeigt das PDF über die Anwendung an.
	 */
	private void showPdf() {
		getApplication().showPdf();
	}
	
	/**
	 * Zeigt die Grafik über die Anwendung an.
	 */
	private void showGrafik() {
		getApplication().showGrafik();
	}

	/**
	 * Führt Änderungen an den Daten nach einem Schieberegler-Wechsel durch.
	 */
	private void onZinsSliderChange() {
		// Converts slider units back to percent, for example 35 to 3.5, before the shared change
		// handling reads the field.
		zinsField.setValue(zinsSlider.getValue() / 10.0);
		onZinsChange();
	}

	/**
	 * Führt Änderungen an den Daten durch.
	 */
	private void onZinsChange() {
		// An empty or unparsable field yields null; the model and results are then left unchanged.
		Double zinsNeu = (Double) zinsField.getValue();
		if (zinsNeu == null) {
			// no-op
			return;
		}
		// The field holds percent while the model stores a fraction, so 3.5 becomes 0.035.
		getModel().setZinssatz(zinsNeu / 100.0);
		// The order matters: the model gets the new rate, the application recalculates, the
		// results are reloaded, and only then are the texts refreshed and the panel revalidated.
		getApplication().calculate();
		loadData();
		updateFields();
		validate();
	}

	/**
	 * Führt Änderungen am Eingabefeld des Zinssatzes durch.
	 * 
	 * @return <code>true</code> wenn Änderung akzeptiert werden konnte.
	 */
	private boolean onZinsFieldChange() {
		// Returning false here keeps focus in the field through the input verifier.
		Double zinsNeu = (Double) zinsField.getValue();
		if (zinsNeu == null) {
			// no-op
			return false;
		}
		
		// These bounds match the slider range of 0 to 60 tenths of a percent.
		double zinsMin = 0.0;
		double zinsMax = 6.0;
		
		// Values outside 0.0 to 6.0 are rejected with an error dialog. Neither the model nor the
		// slider is changed, and false keeps focus in the field.
		if ((zinsNeu < zinsMin) || (zinsNeu > zinsMax)) {
			NumberFormat formatter = NumberFormat.getNumberInstance();
			formatter.setMaximumFractionDigits(1);
			formatter.setMinimumFractionDigits(1);
			StringBuffer message = new StringBuffer();
			message.append("<html>Der Zinssatz der Liquiditätsauswirkung muss<br>im Bereich von ");
			message.append(formatter.format(zinsMin));
			message.append(" % bis ");
			message.append(formatter.format(zinsMax));
			message.append(" % liegen!</html>");
	        List<String> messages = new ArrayList<String>();
	        messages.add(message.toString());
			getApplication().getMainFrame().showErrorMessage(messages);			
			return false;
		}
		
		// Moves the slider to the entered value, for example 4.2 to 42, so both controls show the
		// same rate.
		zinsSlider.setValue((int) Math.round(zinsNeu * 10));
		onZinsChange();
		return true;
	}

	/**
	 * Liefert den angegebenen Betrag in Euro formatiert.
	 */
	private String formatAsEuro(double wert) {
		StringBuffer wertAsString = new StringBuffer();
		// The sign is written as a separate "- " and the absolute value is formatted. For example,
		// -1234.5 gives "- " followed by the two-decimal form of 1234.5 and then " EUR".
		if (wert < 0) {
			wert = -wert;
			wertAsString.append("- ");
		}
		wertAsString.append(eurFormatter.format(wert));
		wertAsString.append(" EUR");
		return wertAsString.toString();
	}

    /**
     * Lädt die Ergebnisdaten, um sie anzuzeigen.
     */
	@Override
	protected void loadData() {
		// The last row of the result table holds the cumulative totals for the whole period. An
		// empty table makes this get throw IndexOutOfBoundsException.
		Jahreswerte ergebnisse = getModel().getResultTable().get(getModel().getResultTable().size() - 1);

		ergZeitraum = ergebnisse.getJahrIndex() + 1;
		ergSvErsparnis = ergebnisse.getSvErsparnisKumul();
		ergSummeAgZuschussKumul = ergebnisse.getSummeAgZuschussKumul();
		ergPsvBeitrag = ergebnisse.getBeitragPsvKumul();
		ergVerwaltungUkasse = ergebnisse.getVerwaltungUkasseKumul();
		ergAuswirkungOhneZins = ergebnisse.getAuswirkungKumul();
		ergAuswirkungMitZins = ergebnisse.getAuswirkungKumulZins();
		// A negative cumulative effect resets the shown rate to 0.0, which also puts the disabled
		// slider and field at zero.
		if (isAuswirkungPositiv()) {
		    zinssatz = getModel().getZinssatz();
		} else {
		    zinssatz = 0.0;
		}
		
		// For row 0 the cumulative values equal the first year's own values, which is why the same
		// getters serve the first-year block.
		Jahreswerte erstes = getModel().getResultTable().get(0);

		ergSvErsparnisErstes = erstes.getSvErsparnisKumul();
		ergSummeAgZuschussErstes = erstes.getSummeAgZuschussKumul();
		ergPsvBeitragErstes = erstes.getBeitragPsvKumul();
		ergVerwaltungUkasseErstes = erstes.getVerwaltungUkasseKumul();
		ergAuswirkungErstes = erstes.getAuswirkungKumul();
				
		// The first row's wage sum is the divisor for the first-year percentage, as in the PDF.
		ergLohnsumme = erstes.getJahresgehalt();
	}

    /**
     * Speichert die Bezeichnung im Model.
     */
	@Override
	public void saveData() {
		// Copies the field text into the model unchanged, including an empty string when the user
		// leaves the field blank.
		getModel().setModellBezeichnung(bezeichnungField.getText());
	}
	
	private String formatAsPercent(double wert) {
		StringBuffer wertAsString = new StringBuffer();
		// Relies on the percent formatter's two-decimal setting from the constructor; the input
		// must be a ratio, not a percentage.
		wertAsString.append(percentFormatter.format(wert));
		return wertAsString.toString();
	}
}
