package de.lanrinex.avanti.bav.bwa.application;

import java.util.ArrayList;
import java.util.List;

/**
 * Outcome of a step: ok or not, with the error messages to show. A new Result is ok and has no
 * messages.
 */
public class Result {
  private boolean ok = true;
  private final List<String> errorMessages = new ArrayList<String>();

  public boolean isOk() {
    return ok;
  }

  public void setOk(boolean ok) {
    this.ok = ok;
  }

  public void addErrorMessage(String message) {
    errorMessages.add(message);
  }

  public List<String> getErrorMessages() {
    return errorMessages;
  }
}
