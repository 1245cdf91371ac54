/*
 * Base panel for task forms with a fixed preferred size. display() clears the panel and has the
 * subclass rebuild it in loadData(), while saving is left to subclasses through saveData().
 * Subclasses can name a component to focus later, and can refit the preferred height to the
 * minimum height after filling the panel.
 */
package de.lanrinex.avanti.bav.bwa.presentation;

import de.lanrinex.avanti.bav.bwa.application.BavBwaApplication;
import de.lanrinex.avanti.bav.bwa.application.Task;
import de.lanrinex.avanti.bav.bwa.model.BwaModel;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaStyleConstants;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;

public abstract class TaskForm extends JPanel {
   private static final long serialVersionUID = 3709755666544081957L;
   
   private final BavBwaApplication application;
   private JComponent compToFocus = null;
   
   public TaskForm(BavBwaApplication application) {
      this.application = application;
      setPreferredSize(new Dimension(BwaStyleConstants.BREITE_TASKFORM, BwaStyleConstants.HOEHE_TASKFORM));
   }
   
   public void display() {
      removeAll();  // Entferne zunaechst alle Komponenten, um sie aus den Panels zu entfernen
      loadData();
   }

   protected abstract void loadData();

   public abstract void saveData();
   
   public void setFocus() {
      if (compToFocus != null) {
         compToFocus.requestFocusInWindow();
      }
   }
      
   /**
    * Keeps the preferred width and sets the preferred height to the current minimum height. For
    * example, a 600-high form whose content needs 420 becomes 420 high.
    */
   protected void updateHeigth() {
      int width = (int) getPreferredSize().getWidth();
      int height = (int) getMinimumSize().getHeight();
      setPreferredSize(new Dimension(width, height));
   }
   
   protected BavBwaApplication getApplication() {
      return application;
   }
   
   protected Task getTask() {
      // Looks up the task that is current at call time rather than storing one, so it follows task
      // switches.
      return application.getTaskManger().getCurrentTask();
   }
   
   protected BwaModel getModel() {
      return application.getModel();
   }
   
   protected void setCompToFocus(JComponent compToFocus) {
      this.compToFocus = compToFocus;
   }
}
