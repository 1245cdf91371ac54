/*
 * Step labelled Versorgungsmodelle that supplies only its names and form, keeping Task's default
 * validate and begin.
 */
package de.lanrinex.avanti.bav.bwa.application;

import de.lanrinex.avanti.bav.bwa.presentation.VersorgungTaskForm;

public class VersorgungTask extends Task {

    public VersorgungTask(BavBwaApplication application) {
        super("Versorgungsmodelle", "Versorgungsmodelle", null,
                new VersorgungTaskForm(application), application);

    }
}
