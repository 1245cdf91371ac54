package de.lanrinex.avanti.bav.bwa.presentation.ui;

/**
 * Small "ändern" button in the header that opens the edit dialog of its block.
 */
public class BwaEditButton extends BwaActionButton {
  private static final long serialVersionUID = 2630858224874466432L;

  public BwaEditButton() {
    super("ändern");
    setFont(BwaStyleConstants.SCHRIFT_KLEIN);
  }

}
