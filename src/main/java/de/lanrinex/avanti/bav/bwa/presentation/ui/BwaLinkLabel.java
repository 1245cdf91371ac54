/*
 * Shows a URI as underlined green link text with a hand cursor and the URI as tooltip, and on a
 * mouse click hands the URI to the desktop's default browser.
 */
package de.lanrinex.avanti.bav.bwa.presentation.ui;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;

import javax.swing.JLabel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Label that reads as a link and opens its URI in the desktop browser when clicked.
 */
public class BwaLinkLabel extends JLabel {
   private static final long serialVersionUID = -3124786213470985140L;

   private static final Logger log = LogManager.getLogger(BwaLinkLabel.class);

   private final URI uri;

   public BwaLinkLabel(URI uri, String text) {
      super(text);
      this.uri = uri;
   }

   /**
    * Call once after construction: until then the label is plain text without click handling, and
    * each further call wraps the text again and adds another listener.
    */
   public void init() {
      setText("<html><u>" + getText() + "</u></html>");
      setFont(BwaStyleConstants.SCHRIFT_NORMAL);
      setForeground(BwaStyleConstants.STANDARD_GRUEN);
      setToolTipText(uri.toString());
      setCursor(new Cursor(Cursor.HAND_CURSOR));
      addMouseListener(new MouseAdapter() {
         @Override
         public void mouseClicked(MouseEvent e) {
            try {
               Desktop.getDesktop().browse(uri);
            } catch (IOException | UnsupportedOperationException e1) {
               // A missing desktop or a browser failure is only logged, so a click never throws
               // out of the event handler.
               log.error("Fehler beim Oeffnen von " + uri, e1);
            }
         }
      });
   }
}
