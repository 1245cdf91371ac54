/*
 * Flat footer link button with a hover effect: when the mouse enters, it shows the hand cursor and
 * orange text, and when the mouse leaves, it restores the default cursor and black text. It is
 * kept out of keyboard focus, and the empty mouse callbacks are there only to complete the
 * MouseListener interface.
 */
package de.lanrinex.avanti.bav.bwa.presentation;

import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaButton;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaLayoutConstants;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaStyleConstants;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;

public class FooterNavigationButton extends BwaButton implements MouseListener {

	private static final long serialVersionUID = -4098868908214042107L;

	public FooterNavigationButton(String caption) {
		super(caption);
		setFocusable(false);
		updateStyle(false);
		setBorder(BorderFactory.createEmptyBorder(0, BwaLayoutConstants.getAdjustedWidth(5), 0, BwaLayoutConstants.getAdjustedWidth(5)));
		setBackground(Color.WHITE);
		setFont(BwaStyleConstants.SCHRIFT_NORMAL);
		addMouseListener(this);
	}
	
	/**
	 * The one place that maps the hover state to a text colour; the constructor and both mouse
	 * handlers use it.
	 */
	private void updateStyle(boolean mouseOver) {
		if (mouseOver) {
			setForeground(BwaStyleConstants.STANDARD_ORANGE);
		} else {
			setForeground(Color.BLACK);
		}
	}

	public void mouseClicked(MouseEvent e) {
		// nothing
	}

	public void mouseEntered(MouseEvent e) {
		setCursor(new Cursor(Cursor.HAND_CURSOR));
		updateStyle(true);
	}

	public void mouseExited(MouseEvent e) {
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		updateStyle(false);
	}

	public void mousePressed(MouseEvent e) {
		// nothing
	}

	public void mouseReleased(MouseEvent e) {
		// nothing
	}

}
