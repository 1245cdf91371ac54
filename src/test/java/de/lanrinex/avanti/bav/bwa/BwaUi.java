package de.lanrinex.avanti.bav.bwa;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.fail;

import de.lanrinex.avanti.bav.bwa.application.BavBwaApplication;
import de.lanrinex.avanti.bav.bwa.model.BwaModel;
import de.lanrinex.avanti.bav.bwa.presentation.BavBwaMainFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Starts the real program and drives it the way a user does: actions run on the event thread,
 * modal dialogs are answered from the test thread.
 */
public final class BwaUi {

  private BwaUi() {
  }

  /** Deletes the stored intermediary data, then starts the program. */
  public static BavBwaMainFrame start() throws Exception {
    new File(System.getProperty("user.home"), ".wwk/bAV_BWA/Vermittler.ser").delete();
    return startKeepingData();
  }

  /** Closes every window of an earlier start and starts the program through main. */
  public static BavBwaMainFrame startKeepingData() throws Exception {
    new File(System.getProperty("java.io.tmpdir")).mkdirs();
    run(() -> {
      for (Window window : Window.getWindows()) {
        window.dispose();
      }
    });
    BavBwaApplication.main(new String[0]);
    for (int i = 0; i < 200; i++) {
      BavBwaMainFrame frame = call(() -> {
        for (Frame f : Frame.getFrames()) {
          if (f instanceof BavBwaMainFrame && f.isShowing()) {
            return (BavBwaMainFrame) f;
          }
        }
        return null;
      });
      if (frame != null) {
        return frame;
      }
      Thread.sleep(50);
    }
    return fail("Hauptfenster nicht geöffnet");
  }

  public static BwaModel model(BavBwaMainFrame frame) {
    return frame.getApplication().getModel();
  }

  public static void run(Runnable action) throws Exception {
    SwingUtilities.invokeAndWait(action);
  }

  public static <T> T call(Callable<T> action) throws Exception {
    AtomicReference<T> result = new AtomicReference<>();
    AtomicReference<Exception> error = new AtomicReference<>();
    SwingUtilities.invokeAndWait(() -> {
      try {
        result.set(action.call());
      } catch (Exception e) {
        error.set(e);
      }
    });
    if (error.get() != null) {
      throw error.get();
    }
    return result.get();
  }

  /**
   * Clicks a button and waits until everything it put on the event queue has run. A modal dialog
   * that the click opens stays open; answer it with {@link #answer} or {@link #dialog}.
   */
  public static void click(AbstractButton button) throws Exception {
    SwingUtilities.invokeLater(button::doClick);
    for (int i = 0; i < 3; i++) {
      run(() -> { });
    }
  }

  public static void type(JTextComponent field, String text) throws Exception {
    run(() -> field.setText(text));
  }

  /** Selects a row of the n-th table in the window. */
  public static void select(Container root, int table, int row) throws Exception {
    JTable found = all(root, JTable.class).get(table);
    run(() -> found.setRowSelectionInterval(row, row));
  }

  /** Lets a field lose the focus, as when the user moves on. */
  public static void leave(JComponent field) throws Exception {
    FocusEvent event = new FocusEvent(field, FocusEvent.FOCUS_LOST);
    run(() -> {
      for (FocusListener listener : field.getFocusListeners()) {
        listener.focusLost(event);
      }
    });
    run(() -> { });
  }

  public static <T extends Component> List<T> all(Container root, Class<T> type) {
    List<T> found = new ArrayList<>();
    for (Component child : root.getComponents()) {
      if (type.isInstance(child)) {
        found.add(type.cast(child));
      }
      if (child instanceof Container) {
        found.addAll(all((Container) child, type));
      }
    }
    return found;
  }

  public static <T extends AbstractButton> T button(Container root, Class<T> type, String text) {
    for (T button : all(root, type)) {
      if (text.equals(button.getText())) {
        return button;
      }
    }
    return fail("Knopf fehlt: " + text);
  }

  public static AbstractButton button(Container root, String text) {
    return button(root, AbstractButton.class, text);
  }

  /** The label whose text starts with the given text. */
  public static JLabel label(Container root, String text) {
    for (JLabel label : all(root, JLabel.class)) {
      if (label.getText() != null && label.getText().startsWith(text)) {
        return label;
      }
    }
    return fail("Text fehlt: " + text);
  }

  /** Waits for the showing dialog with the given title. */
  public static JDialog dialog(String title) throws Exception {
    for (int i = 0; i < 200; i++) {
      for (Window window : Window.getWindows()) {
        if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle())) {
          return (JDialog) window;
        }
      }
      Thread.sleep(50);
    }
    return fail("Dialog nicht geöffnet: " + title);
  }

  /** Waits for a message box, closes it with OK and returns its text. */
  public static String answer(String title) throws Exception {
    JDialog dialog = dialog(title);
    List<JOptionPane> panes = all(dialog.getContentPane(), JOptionPane.class);
    assertFalse(panes.isEmpty(), "keine Meldung");
    String message = String.valueOf(panes.get(0).getMessage());
    click(all(panes.get(0), AbstractButton.class).get(0));
    return message;
  }
}
