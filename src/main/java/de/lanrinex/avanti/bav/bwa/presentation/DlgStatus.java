/*
 * Two outcomes a dialog can report: confirmed or cancelled.
 */
package de.lanrinex.avanti.bav.bwa.presentation;

public enum DlgStatus {
    OK, CANCEL;
}
