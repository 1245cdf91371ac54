/*
 * Builds the main window: a header row with a logo and a HeaderPanel, a west NavigationPanel, a
 * scrollable center that shows the current task form, and a footer with previous and next buttons.
 * The application object holds the state. updateContent asks it for the current task form and
 * whether earlier or later tasks exist, and the footer buttons only call its switch methods.
 * getContentPane is overridden to return the inner BorderLayout panel, so regions are placed in
 * that panel while the real content pane is a scroll pane around it. setUiDefaults is static and
 * sets global Swing defaults.
 */
package de.lanrinex.avanti.bav.bwa.presentation;

import de.lanrinex.avanti.bav.bwa.application.BavBwaApplication;
import de.lanrinex.avanti.bav.bwa.application.BwaVersion;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaLayoutConstants;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaMessageDialog;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaStyleConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BavBwaMainFrame extends JFrame implements ActionListener {

    private static final long serialVersionUID = -5542412551289157078L;

    private static final Logger log = LogManager.getLogger(BavBwaMainFrame.class);

    /**
     * Supplies the task manager, the task navigation state and the licence data used for the
     * window name.
     */
    private final BavBwaApplication application;

    /**
     * Inner BorderLayout panel that holds every region; createContent wraps it in a scroll pane,
     * and getContentPane returns it.
     */
    private JPanel contentPane;
    /**
     * Rebuilt on each updateContent; the previous instance is removed first, so only one panel
     * sits in the west region.
     */
    private NavigationPanel navigationPanel;
    private TaskForm taskFormPanel;
    private JScrollPane taskScrollPanel;
    private FooterNavigationButton prevButton;
    private FooterNavigationButton nextButton;

    /**
     * Swing applies these defaults to components created afterwards, so this is meant to run
     * before the frame is built. All steps share one try block, so if the Windows Classic look and
     * feel cannot be loaded, none of the later settings are applied and the error is only logged.
     */
    public static void setUiDefaults() {

        try {
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsClassicLookAndFeel");
            UIManager.put("Panel.background", Color.WHITE);
            UIManager.put("OptionPane.background", Color.WHITE);
            UIManager.put("ToolBar.background", Color.WHITE);
            UIManager.put("Slider.background", Color.WHITE);
            // vertikales Verschieben von Buttons deaktivieren
            UIManager.put("Button.textShiftOffset", 0);
            UIManager.put("Button.disabledShadow", Color.WHITE);
            UIManager.put("Button.disabledForeground", Color.GRAY);

            // Replaces the UI delegate classes for all buttons and sliders by class name; Swing
            // creates an instance for each component as it is built.
            UIManager.put("ButtonUI", "de.lanrinex.avanti.bav.bwa.presentation.ui.BwaButtonUI");
            UIManager.put("SliderUI", "de.lanrinex.avanti.bav.bwa.presentation.ui.BwaSliderUI");

            // Tabellenheader rand unten dicker (grau)
            UIManager.put("TableHeader.cellBorder",
                    BorderFactory.createCompoundBorder(
                            BorderFactory.createMatteBorder(0, 0, BwaLayoutConstants.getAdjustedHeight(1), 0, Color.GRAY),
                            BorderFactory.createMatteBorder(BwaLayoutConstants.getAdjustedHeight(1),
                                    BwaLayoutConstants.getAdjustedWidth(1), BwaLayoutConstants.getAdjustedHeight(1),
                                    BwaLayoutConstants.getAdjustedWidth(1), Color.WHITE)));

            BwaLayoutConstants.adjustFontUIResource("Button.font", 11);
            BwaLayoutConstants.adjustFontUIResource("TextField.font", 11);
            BwaLayoutConstants.adjustFontUIResource("RadioButton.font", 11);
            BwaLayoutConstants.adjustFontUIResource("CheckBox.font", 11);
            BwaLayoutConstants.adjustFontUIResource("ComboBox.font", 11);
            BwaLayoutConstants.adjustFontUIResource("Label.font", 11);
            BwaLayoutConstants.adjustFontUIResource("TitledBorder.font", 11);
            BwaLayoutConstants.adjustFontUIResource("TableHeader.font", 11);
            BwaLayoutConstants.adjustFontUIResource("List.font", 11);
            BwaLayoutConstants.adjustFontUIResource("Table.font", 11);
            BwaLayoutConstants.adjustFontUIResource("TextArea.font", 11);
        } catch (Exception exception) {
            log.error("Could not setup Swing Look and Feel: ", exception);
        }
    }

    /**
     * pack must run after createContent so that preferred sizes exist. setLocationRelativeTo(null)
     * comes after pack so the window is centred at its final size.
     */
    public BavBwaMainFrame(BavBwaApplication application) throws HeadlessException {
        this.application = application;
        setFrameProperties();
        createContent();
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Erzeuge Bildschirmaufbau
     */
    private void createContent() {
        contentPane = new JPanel();
        contentPane.setLayout(new BorderLayout());

        JPanel northPanel = new JPanel();
        northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.X_AXIS));

        JPanel logoPanel = new JPanel();
        // The leading slash resolves the image from the classpath root, not from this class's
        // package.
        ImageIcon logo = new ImageIcon(getClass().getResource("/presentation/logo_wwk.jpg"));
        logoPanel.add(new JLabel(logo));
        northPanel.add(logoPanel);

        HeaderPanel header = new HeaderPanel(this);
        northPanel.add(header);

        contentPane.add(northPanel, BorderLayout.NORTH);

        // Footer
        JPanel footerPanel = createFooterPanel();
        contentPane.add(footerPanel, BorderLayout.SOUTH);

        // Scrollpanel für Masken
        taskScrollPanel = new JScrollPane();
        taskScrollPanel.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        taskScrollPanel.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        taskScrollPanel.setBorder(BorderFactory.createEmptyBorder());
        taskScrollPanel.setPreferredSize(new java.awt.Dimension(BwaStyleConstants.BREITE_TASKFORM, BwaStyleConstants.HOEHE_TASKFORM));
        contentPane.add(taskScrollPanel, BorderLayout.CENTER);

        // Content Panel in einem ScrollPanel plazieren
        JScrollPane scrollPane = new JScrollPane(contentPane);
        setContentPane(scrollPane);

        // Runs only after the footer and taskScrollPanel exist, because updateContent enables the
        // buttons and fills the scroll pane's viewport.
        updateContent();

        // Default Button definieren
        getRootPane().setDefaultButton(nextButton);
    }

    /**
     * Reads the current task afresh on every call, so it follows task switches made through the
     * application.
     */
    private TaskForm getCurrentTaskForm() {
        return application.getTaskManger().getCurrentTask().getTaskForm();
    }

    /**
     * Erzeugt den Footer mit "Vorherige / Nächste" Button.
     * 
     * @return Footer Panel
     */
    private JPanel createFooterPanel() {
        JPanel footerPanel = new JPanel();
        footerPanel.setLayout(new BoxLayout(footerPanel, BoxLayout.X_AXIS));
        footerPanel.setBorder(BorderFactory.createEmptyBorder(BwaStyleConstants.BORDER_HEIGHT, BwaStyleConstants.BORDER_WIDTH,
                BwaStyleConstants.BORDER_HEIGHT, BwaStyleConstants.BORDER_WIDTH));

        // A plain JPanel has an unbounded maximum size, so BoxLayout gives it the spare width and
        // the buttons end up at the right edge.
        JPanel filler = new JPanel();
        filler.setPreferredSize(new Dimension(BwaLayoutConstants.getAdjustedWidth(1), BwaLayoutConstants.getAdjustedHeight(1)));

        footerPanel.add(filler);

        // Both buttons report to this frame, and actionPerformed tells them apart by event source.
        prevButton = new FooterNavigationButton("< Vorherige");
        prevButton.addActionListener(this);
        footerPanel.add(prevButton);
        JLabel trennerLabel = new JLabel("|");
        footerPanel.add(trennerLabel);
        nextButton = new FooterNavigationButton("Nächste >");
        nextButton.addActionListener(this);
        footerPanel.add(nextButton);

        return footerPanel;
    }

    /**
     * Aktualisiere den kompletten Bildschirmaufbau
     */
    public void updateContent() {

        // Null only on the first call, made from createContent.
        if (navigationPanel != null)
            getContentPane().remove(navigationPanel);

        // Navigationspanel
        navigationPanel = new NavigationPanel(application);
        getContentPane().add(navigationPanel, BorderLayout.WEST);

        taskFormPanel = getCurrentTaskForm();
        taskFormPanel.display();
        taskScrollPanel.setViewportView(taskFormPanel);

        prevButton.setEnabled(application.hasPrevTask());
        nextButton.setEnabled(application.hasNextTask());

        // Lays out the added and replaced components before setFocus, so focus goes to a component
        // that is already laid out; repaint then redraws the new state.
        validate();
        taskFormPanel.setFocus();
        repaint();
    }

    /**
     * Frame Properties setzen
     */
    private void setFrameProperties() {
        // Icon
        ImageIcon imageIcon = new ImageIcon(getClass().getResource("/presentation/wwk.gif"));
        setIconImage(imageIcon.getImage());
        setBackground(Color.WHITE);

        // Titel oben links
        setFrameTitle();

        // beim Schließen nur das Fenster freigeben
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    }

    /**
     * Liefert für eine Ressource (im selben Package wie das Klassen-Objekt) den Pfad in Form einer URL.
     * 
     * @param theClass Klassen-Objekt
     * @param filename Dateiname der Ressource
     * @return URL der Ressource
     */
    public static URL getResourceUrl(Class theClass, String filename) {
        // E.g. a class in de.lanrinex.x with "a.png" resolves to "de/lanrinex/x/a.png" through its class
        // loader.
        String packagePath = theClass.getPackage().getName().replace('.', '/');
        URL url = theClass.getClassLoader().getResource(packagePath + "/" + filename);
        return url;
    }

    /**
     * Zeigt eine Dialogbox mit Fehlermeldungen
     * 
     * @param errorMessages Fehlernachrichten
     */
    public void showErrorMessage(List<String> errorMessages) {
        // An empty list shows no dialog; otherwise all messages go into one dialog, each followed
        // by a newline.
        if (!errorMessages.isEmpty()) {
            StringBuffer messageBuffer = new StringBuffer();
            for (String message : errorMessages) {
                messageBuffer.append(message + "\n");
            }
            BwaMessageDialog.showMessageDialog(this, messageBuffer.toString(), getAppName(), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * User Interaktion
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Events from any other source are ignored.
        if (e.getSource().equals(prevButton)) {
            application.switchToPrevTask();
        } else if (e.getSource().equals(nextButton)) {
            application.switchToNextTask();
        } else {
            return;
        }
    }

    /**
     * Setzt den Titel
     */
    public void setFrameTitle() {
        // Example: a licence of type EU gives "bAV BWA smart - Version ", followed by the version
        // string and a fixed suffix.
        StringBuffer title = new StringBuffer(getAppName());
        title.append(" - Version ");
        title.append(BwaVersion.getInstance().getVersionString());
        title.append(" - WWK Pensionsmanagement");
        setTitle(title.toString());
    }

    /**
     * Ermittelt den Namen der Software in Abhängigkeit der Lizenz
     * 
     * @return Name der Software
     */
    private String getAppName() {
        // Maps the licence type to an edition suffix. A type outside the four cases throws
        // IllegalArgumentException, which also escapes from setFrameTitle during construction and
        // from showErrorMessage.
        StringBuffer name = new StringBuffer();
        name.append("bAV BWA ");

        switch (application.getModel().getVermittler().getLizenz().getLizenztyp()) {
        case EU:
            name.append("smart");
            break;
        case EU_AG:
            name.append("clever");
            break;
        case BOTH:
            name.append("clever plus");
            break;
        case PF:
            name.append("clever plus PF");
            break;
        default:
            throw new IllegalArgumentException("Lizenztyp unbekannt!");
        }

        return name.toString();
    }

    /**
     * @return Application handle
     */
    public BavBwaApplication getApplication() {
        return application;
    }

    /**
     * Returns the inner panel rather than the scroll pane passed to setContentPane, so remove and
     * add in updateContent work on the BorderLayout regions. The field is still null until
     * createContent runs.
     */
    @Override
    public Container getContentPane() {
        return contentPane;
    }

}
