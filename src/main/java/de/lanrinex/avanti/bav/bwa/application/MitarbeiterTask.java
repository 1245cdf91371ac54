/*
 * Step labelled Mitarbeiterdaten whose validate, depending on the model's selection mode, either
 * loads the data through the application or requires a non-empty group list, reporting problems in
 * the Result.
 */
package de.lanrinex.avanti.bav.bwa.application;

import de.lanrinex.avanti.bav.bwa.presentation.MitarbeiterTaskForm;

public class MitarbeiterTask extends Task {

    public MitarbeiterTask(BavBwaApplication application) {
        super("Mitarbeiterdaten", "Mitarbeiterdaten", null, new MitarbeiterTaskForm(application), application);
    }

    @Override
    public Result validate() {
        Result result = new Result();
        // Any mode other than LISTE or GRUPPE throws rather than returning a failed Result.
        switch (getModel().getAuswahlMaEingabe()) {
            case LISTE:
//				Mitarbeiterdaten laden
                String error = getApplication().loadMitarbeiter();

                // loadMitarbeiter returns null on success; any other value becomes the error text.
                if (error != null) {
                    result.setOk(false);
                    result.addErrorMessage(error);
                }
                break;
            case GRUPPE:
                // Only emptiness is checked; entries are not inspected.
                if (getModel().getGruppenListe().size() == 0) {
                    result.setOk(false);
                    result.addErrorMessage("Keine Mitarbeiterdaten vorhanden!");
                }
                break;
            default:
                throw new IllegalArgumentException("Ungueltige Art der Mitarbeiterauswahl!");
        }
        return result;
    }
}
