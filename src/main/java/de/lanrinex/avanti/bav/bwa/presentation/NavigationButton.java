/*
 * A left-aligned, non-focusable navigation button for one Task. Clicking it asks the application
 * to switch to that task. Its colour, font and enabled state are set once in the constructor, from
 * whether the task manager reports the task as current. It listens to its own action and mouse
 * events, and uses mouse entry and exit only to swap between a hand cursor and the default cursor.
 */
package de.lanrinex.avanti.bav.bwa.presentation;

import de.lanrinex.avanti.bav.bwa.application.BavBwaApplication;
import de.lanrinex.avanti.bav.bwa.application.Task;
import de.lanrinex.avanti.bav.bwa.application.TaskManager;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaButton;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaLayoutConstants;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaStyleConstants;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;

public class NavigationButton extends BwaButton implements ActionListener, MouseListener {
   private static final long serialVersionUID = 7315382863364640827L;
   
   private final Task task;
   private final BavBwaApplication application;
   
   public NavigationButton(Task task, BavBwaApplication application) {
      super(task.getShortName());
      this.task = task;
      this.application = application;
      
      setFocusable(false);
      setHorizontalAlignment(SwingConstants.LEFT);
      // The outer white matte line is one scaled unit on the left, bottom and right, with none on
      // top, so stacked buttons are separated by a single line. The inner empty border adds five
      // scaled units of left padding before the text.
      setBorder(
          BorderFactory.createCompoundBorder(
            BorderFactory.createMatteBorder(0, BwaLayoutConstants.getAdjustedWidth(1), BwaLayoutConstants.getAdjustedHeight(1), BwaLayoutConstants.getAdjustedWidth(1), Color.WHITE), 
            BorderFactory.createEmptyBorder(0, BwaLayoutConstants.getAdjustedWidth(5), 0, 0)));
      
      addActionListener(this);
      addMouseListener(this);
      
      updateStyle();
   }

   /**
    * The current task gets the dark green background and bold font. Every other task gets the
    * standard green and normal font, and is enabled only if the task says so. The current task's
    * button keeps whatever enabled state it already had.
    */
   private void updateStyle() {
      if (getTaskManger().isTaskCurrent(task)) {
         setBackground(BwaStyleConstants.DUNKEL_HELLGRUEN);
         setFont(BwaStyleConstants.SCHRIFT_FETT);
      } else {
         setBackground(BwaStyleConstants.STANDARD_HELLGRUEN);
         setFont(BwaStyleConstants.SCHRIFT_NORMAL);
         setEnabled(task.isEnabled());
      }
   }   

   @Override
   public void actionPerformed(ActionEvent e) {
      application.switchToTask(task);
   }

   private TaskManager getTaskManger() {
      return application.getTaskManger();
   }

   @Override
   public void mouseClicked(MouseEvent e) {
      // nothing to do
   }

   @Override
   public void mouseEntered(MouseEvent e) {
      // The current task's button keeps the default cursor, and mouseExited resets the cursor for
      // all others.
      if (!getTaskManger().isTaskCurrent(task)) {
         setCursor(new Cursor(Cursor.HAND_CURSOR));
      }
   }

   @Override
   public void mouseExited(MouseEvent e) {
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
   }

   @Override
   public void mousePressed(MouseEvent e) {
      // nothing to do
   }

   @Override
   public void mouseReleased(MouseEvent e) {
      // nothing to do
   }

}
