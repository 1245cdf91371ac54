/*
 * Shows a modal message dialog whose icon grows with the font factor. When the factor is above 1,
 * the static block loads four icons from the class path, scaled by that factor, and
 * showMessageDialog sets the matching one on the option pane. Otherwise the icons stay null and
 * the look and feel's own icon for the message type is used.
 */
package de.lanrinex.avanti.bav.bwa.presentation.ui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class BwaMessageDialog {
	private static Icon ERROR_ICON = null;
	private static Icon WARNING_ICON = null;
	private static Icon INFORMATION_ICON = null;
	private static Icon QUESTION_ICON = null;

	public static final int ERROR_MESSAGE = JOptionPane.ERROR_MESSAGE;
	public static final int WARNING_MESSAGE = JOptionPane.WARNING_MESSAGE;
	public static final int INFORMATION_MESSAGE = JOptionPane.INFORMATION_MESSAGE;
	public static final int QUESTION_MESSAGE = JOptionPane.QUESTION_MESSAGE;

	static {
		if (BwaLayoutConstants.getFactor() > 1) {
			ERROR_ICON = loadAdjustedIcon("de/lanrinex/avanti/bav/bwa/presentation/ui/errorIcon.png");
			WARNING_ICON = loadAdjustedIcon("de/lanrinex/avanti/bav/bwa/presentation/ui/warningIcon.png");
			INFORMATION_ICON = loadAdjustedIcon("de/lanrinex/avanti/bav/bwa/presentation/ui/informationIcon.png");
			QUESTION_ICON = loadAdjustedIcon("de/lanrinex/avanti/bav/bwa/presentation/ui/questionIcon.png");
		}
	}

	/**
	 * Reads the PNG from the class path and scales both sides by the font factor; a 32-pixel image
	 * with factor 1.5 becomes 48 pixels.
	 */
	private static Icon loadAdjustedIcon(String resourceName) {
		URL inputURL = BwaMessageDialog.class.getClassLoader().getResource(resourceName);
		BufferedImage bufferedImage = null;
		try {
			bufferedImage = ImageIO.read(inputURL);
		} catch (IOException e) {
			// Ignorieren
		}
		ImageIcon imageIcon = new ImageIcon(bufferedImage);
		Graphics graphics = bufferedImage.createGraphics();
		imageIcon.paintIcon(new JLabel(), graphics, 0, 0);
		graphics.dispose();
		ImageIcon newImageIcon = new ImageIcon(bufferedImage);

		Image iconImage = newImageIcon.getImage().getScaledInstance(
				BwaLayoutConstants.getAdjustedFontSize(imageIcon.getIconHeight()),
				BwaLayoutConstants.getAdjustedFontSize(imageIcon.getIconWidth()), Image.SCALE_SMOOTH);
		return new ImageIcon(iconImage);
	}

	public static void showMessageDialog(Component owner, String message, String title, int messageType) {
		JOptionPane optionPane = new JOptionPane();
		JDialog dialog = optionPane.createDialog(owner, title);

		optionPane.setMessage(message);
		// Any type not listed here, including plain messages, gets the error icon.
		if (BwaLayoutConstants.getFactor() > 1) {
			switch (messageType) {
			case INFORMATION_MESSAGE:
				optionPane.setIcon(INFORMATION_ICON);
				break;
			case WARNING_MESSAGE:
				optionPane.setIcon(WARNING_ICON);
				break;
			case QUESTION_MESSAGE:
				optionPane.setIcon(QUESTION_ICON);
				break;
			default:
				optionPane.setIcon(ERROR_ICON);
			}
		} else {
			optionPane.setMessageType(messageType);
		}
		// Set after message and icon are in place so that the preferred size covers them.
		// setVisible blocks until the modal dialog closes, and the dialog is disposed after that.
		dialog.setMinimumSize(dialog.getPreferredSize());
		dialog.setLocationRelativeTo(owner);
		dialog.setVisible(true);
		dialog.dispose();
	}

}
