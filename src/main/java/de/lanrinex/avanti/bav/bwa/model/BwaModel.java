package de.lanrinex.avanti.bav.bwa.model;

import de.lanrinex.avanti.bav.bwa.calculation.Jahreswerte;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jfree.chart.JFreeChart;

/**
 * Holds the state of one evaluation: company, intermediary, employee input, financing choice,
 * models, interest rate, results and chart. Only gruppenListe and mitarbeiterListe start as empty
 * lists. The other references stay null until set, and zinssatz starts at 0.0.
 */
public class BwaModel {

	private Firma firma;
	private Vermittler vermittler;
	private MaEingabeArt auswahlMaEingabe;
	/**
	 * Starts empty, not null. The setter replaces the reference with whatever it is given, null
	 * included.
	 */
	private List<MaGruppe> gruppenListe = new ArrayList<MaGruppe>();
	private File maListeFile;
	private List<Mitarbeiter> mitarbeiterListe = new ArrayList<Mitarbeiter>();
	private FinanzierungArt auswahlFinanzierung;
	private List<Versorgungsmodell> modelleEu;
	/**
	 * Null until setModelleAg is called, unlike the two list fields above.
	 */
	private List<Versorgungsmodell> modelleAg;
	private String modellBezeichnung;
	/**
	 * Null until a result list is stored here.
	 */
	private List<Jahreswerte> resultTable;
	private double zinssatz;
	private JFreeChart grafik;

	/**
	 * @return the firma
	 */
	public Firma getFirma() {
		return firma;
	}
	/**
	 * @param firma the firma to set
	 */
	public void setFirma(final Firma firma) {
		this.firma = firma;
	}
	/**
	 * @return the vermittler
	 */
	public Vermittler getVermittler() {
		return vermittler;
	}
	/**
	 * @param vermittler the vermittler to set
	 */
	public void setVermittler(final Vermittler vermittler) {
		this.vermittler = vermittler;
	}
	/**
	 * @return the gruppenListe
	 */
	public List<MaGruppe> getGruppenListe() {
		return gruppenListe;
	}
	/**
	 * @param gruppenListe the gruppenListe to set
	 */
	public void setGruppenListe(final List<MaGruppe> gruppenListe) {
		this.gruppenListe = gruppenListe;
	}
	/**
	 * @return the auswahlMaEingabe
	 */
	public MaEingabeArt getAuswahlMaEingabe() {
		return auswahlMaEingabe;
	}
	/**
	 * @param auswahlMaEingabe the auswahlMaEingabe to set
	 */
	public void setAuswahlMaEingabe(final MaEingabeArt auswahlMaEingabe) {
		this.auswahlMaEingabe = auswahlMaEingabe;
	}
	/**
	 * @return the maListeFile
	 */
	public File getMaListeFile() {
		return maListeFile;
	}
	/**
	 * @param maListeFileDir the maListeFile to set
	 */
	public void setMaListeFile(final File maListeFileDir) {
		maListeFile = maListeFileDir;
	}
	/**
	 * @return the mitarbeiterListe
	 */
	public List<Mitarbeiter> getMitarbeiterListe() {
		return mitarbeiterListe;
	}
	/**
	 * @param mitarbeiterListe the mitarbeiterListe to set
	 */
	public void setMitarbeiterListe(final List<Mitarbeiter> mitarbeiterListe) {
		this.mitarbeiterListe = mitarbeiterListe;
	}
	/**
	 * @return the auswahlFinanzierung
	 */
	public FinanzierungArt getAuswahlFinanzierung() {
		return auswahlFinanzierung;
	}
	/**
	 * @param auswahlFinanzierung the auswahlFinanzierung to set
	 */
	public void setAuswahlFinanzierung(final FinanzierungArt auswahlFinanzierung) {
		this.auswahlFinanzierung = auswahlFinanzierung;
	}
	/**
	 * @return the modelleEu
	 */
	public List<Versorgungsmodell> getModelleEu() {
		return modelleEu;
	}
	/**
	 * @param modelleEu the modelleEu to set
	 */
	public void setModelleEu(final List<Versorgungsmodell> modelleEu) {
		this.modelleEu = modelleEu;
	}
	/**
	 * @return the modelleAg
	 */
	public List<Versorgungsmodell> getModelleAg() {
		return modelleAg;
	}
	/**
	 * @param modelleAg the modelleAg to set
	 */
	public void setModelleAg(final List<Versorgungsmodell> modelleAg) {
		this.modelleAg = modelleAg;
	}
	/**
	 * @return the modellBezeichnung
	 */
	public String getModellBezeichnung() {
		return modellBezeichnung;
	}
	/**
	 * @param modellBezeichnung the modellBezeichnung to set
	 */
	public void setModellBezeichnung(final String modellBezeichnung) {
		this.modellBezeichnung = modellBezeichnung;
	}
	/**
	 * @return the resultTable
	 */
	public List<Jahreswerte> getResultTable() {
		return resultTable;
	}
	/**
	 * @param resultTable the resultTable to set
	 */
	public void setResultTable(final List<Jahreswerte> resultTable) {
		this.resultTable = resultTable;
	}
	/**
	 * @return the zinssatz
	 */
	public double getZinssatz() {
		return zinssatz;
	}
	/**
	 * @param zinssatz the zinssatz to set
	 */
	public void setZinssatz(final double zinssatz) {
		this.zinssatz = zinssatz;
	}
	/**
	 * @return the grafik
	 */
	public JFreeChart getGrafik() {
		return grafik;
	}
	/**
	 * @param grafik the grafik to set
	 */
	public void setGrafik(final JFreeChart grafik) {
		this.grafik = grafik;
	}
}
