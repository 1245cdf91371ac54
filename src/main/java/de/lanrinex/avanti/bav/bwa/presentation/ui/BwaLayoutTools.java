/*
 * Builds check box and radio button icons sized to a button's font height. adjustIconSize paints
 * the look and feel's icon for the unselected and then the selected state, scales each to a square
 * of the font's line height, installs both on the button and stores them in static fields. The
 * getters fill those fields on first use by adjusting a new, throwaway component.
 */
package de.lanrinex.avanti.bav.bwa.presentation.ui;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

public abstract class BwaLayoutTools {
	private static Icon checkedCheckBoxIcon = null;
	private static Icon unCheckedCheckBoxIcon = null;
	private static Icon checkedRadioButtonIcon = null;
	private static Icon unCheckedRadioButtonIcon = null;

	public static void adjustIconSize(JToggleButton toggleButton) {
		String uiManagerIconName;
		boolean isRadioButton = false;
		boolean isCheckBox = false;
		Icon icon;
		BufferedImage iconImage;
		ImageIcon newIconImage;
		Image finalIconImage;
		Icon finalIcon;
		Graphics graphics;

		// Only radio buttons and check boxes are handled; any other toggle button is left
		// unchanged.
		if (toggleButton instanceof JRadioButton) {
			uiManagerIconName = "RadioButton.icon";
			isRadioButton = true;
		} else if (toggleButton instanceof JCheckBox) {
			uiManagerIconName = "CheckBox.icon";
			isCheckBox = true;
		} else {
			return;
		}

		boolean isSelected = toggleButton.isSelected();
		FontMetrics fontMetrics = toggleButton.getFontMetrics(toggleButton.getFont());

		// Ungecheckten Button anlegen
		toggleButton.setSelected(false);

		// The icon is painted with the button as component, so it draws the state the button is
		// in. That is why the selection is switched before each painting and restored from
		// isSelected at the end. Listeners on the button see these switches.
		icon = UIManager.getIcon(uiManagerIconName);
		iconImage = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
		graphics = iconImage.createGraphics();
		icon.paintIcon(toggleButton, graphics, 0, 0);
		graphics.dispose();
		newIconImage = new ImageIcon(iconImage);
		
		// The line height of the button's font gives both sides; for a font height of 16 the icon
		// becomes 16 by 16.
		finalIconImage = newIconImage.getImage().getScaledInstance(fontMetrics.getHeight(), fontMetrics.getHeight(), Image.SCALE_SMOOTH);
		finalIcon = new ImageIcon(finalIconImage);
		toggleButton.setIcon(finalIcon);
		if (isCheckBox) {
			unCheckedCheckBoxIcon = finalIcon;
		} else if (isRadioButton) {
			unCheckedRadioButtonIcon = finalIcon;
		}

		// Gecheckten Button anlegen
		toggleButton.setSelected(true);

		icon = UIManager.getIcon(uiManagerIconName);
		iconImage = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
		graphics = iconImage.createGraphics();
		icon.paintIcon(toggleButton, graphics, 0, 0);
		graphics.dispose();
		newIconImage = new ImageIcon(iconImage);
		
		finalIconImage = newIconImage.getImage().getScaledInstance(fontMetrics.getHeight(), fontMetrics.getHeight(), Image.SCALE_SMOOTH);
		finalIcon = new ImageIcon(finalIconImage);
		toggleButton.setSelectedIcon(finalIcon);
		if (isCheckBox) {
			checkedCheckBoxIcon = finalIcon;
		} else if (isRadioButton) {
			checkedRadioButtonIcon = finalIcon;
		}

		toggleButton.setSelected(isSelected);
	}

	/**
	 * Each later adjustIconSize call replaces the cached icon, so the getters return the icon of
	 * the most recently adjusted button, sized to that button's font.
	 */
	public static Icon getCheckedCheckBoxIcon() {
		if (checkedCheckBoxIcon == null) {
			adjustIconSize(new JCheckBox());
		}
		return checkedCheckBoxIcon;
	}

	public static Icon getUnCheckedCheckBoxIcon() {
		if (unCheckedCheckBoxIcon == null) {
			adjustIconSize(new JCheckBox());
		}
		return unCheckedCheckBoxIcon;
	}

	public static Icon getCheckedRadioButtonIcon() {
		if (checkedRadioButtonIcon == null) {
			adjustIconSize(new JRadioButton());
		}
		return checkedRadioButtonIcon;
	}

	public static Icon getUnCheckedRadioButtonIcon() {
		if (unCheckedRadioButtonIcon == null) {
			adjustIconSize(new JRadioButton());
		}
		return unCheckedRadioButtonIcon;
	}

}
