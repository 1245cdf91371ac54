/*
 * Mutable holder for one employee's inputs and results: name and group name, dates, salary,
 * kvSatz, a conversion amount for each of the four routes, a weighting, a year, and the list of
 * Jahreswerte computed for this person. No method here validates or derives anything; each setter
 * stores its argument as given, and getters return the stored Date and List objects themselves, so
 * changes made through them reach this instance.
 */
package de.lanrinex.avanti.bav.bwa.model;

import de.lanrinex.avanti.bav.bwa.calculation.Jahreswerte;

import java.util.Date;
import java.util.List;

public class Mitarbeiter {

	private String name;
	private String gruppenName;
	/**
	 * Stored as a reference, so a caller that later changes the Date it passed in also changes
	 * this employee's value.
	 */
	private Date geburtsdatum;
	private double gehalt;
	private Date eintritt;
	private double kvSatz;
	/**
	 * One amount per route (Dv, Pk, Pf, Uk), matching the four Durchfuehrungsweg constants; an
	 * amount that is never set stays 0.0.
	 */
	private double betragEuDv;
	private double betragEuPk;
	private double betragEuPf;
	private double betragEuUk;
	/**
	 * gewichtung and jahrRente are ints and stay 0 if never set.
	 */
	private int gewichtung;
	/**
	 * Stays null until setJahreswerteTabelle is called, unlike the list fields of BwaModel that
	 * start as empty lists, so readers must handle null.
	 */
	private List<Jahreswerte> jahreswerteTabelle;
	private int jahrRente;


	public String getName() {
		return name;
	}
	public void setName(final String name) {
		this.name = name;
	}
	public Date getGeburtsdatum() {
		return geburtsdatum;
	}
	public void setGeburtsdatum(final Date geburtsdatum) {
		this.geburtsdatum = geburtsdatum;
	}
	public double getGehalt() {
		return gehalt;
	}
	public void setGehalt(final double gehalt) {
		this.gehalt = gehalt;
	}
	public Date getEintritt() {
		return eintritt;
	}
	public void setEintritt(final Date eintritt) {
		this.eintritt = eintritt;
	}
	public double getKvSatz() {
		return kvSatz;
	}
	public void setKvSatz(final double kvSatz) {
		this.kvSatz = kvSatz;
	}
	public double getBetragEuDv() {
		return betragEuDv;
	}
	public void setBetragEuDv(final double betragEuDv) {
		this.betragEuDv = betragEuDv;
	}
	public double getBetragEuPk() {
		return betragEuPk;
	}
	public void setBetragEuPk(final double betragEuPk) {
		this.betragEuPk = betragEuPk;
	}
	public double getBetragEuPf() {
		return betragEuPf;
	}
	public void setBetragEuPf(final double betragEuPf) {
		this.betragEuPf = betragEuPf;
	}
	public double getBetragEuUk() {
		return betragEuUk;
	}
	public void setBetragEuUk(final double betragEuUk) {
		this.betragEuUk = betragEuUk;
	}
	public List<Jahreswerte> getJahreswerteTabelle() {
		return jahreswerteTabelle;
	}
	public void setJahreswerteTabelle(final List<Jahreswerte> jahreswerteTabelle) {
		this.jahreswerteTabelle = jahreswerteTabelle;
	}
	public int getGewichtung() {
		return gewichtung;
	}
	public void setGewichtung(final int gewichtung) {
		this.gewichtung = gewichtung;
	}
	public int getJahrRente() {
		return jahrRente;
	}
	public void setJahrRente(final int jahrRente) {
		this.jahrRente = jahrRente;
	}
	public String getGruppenName() {
		return gruppenName;
	}
	public void setGruppenName(final String gruppenName) {
		this.gruppenName = gruppenName;
	}

}
