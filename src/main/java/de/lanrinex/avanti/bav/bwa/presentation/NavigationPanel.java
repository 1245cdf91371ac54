/*
 * Builds a one-column navigation strip from the application's task manager, with one
 * NavigationButton per task in task-list order.
 */
package de.lanrinex.avanti.bav.bwa.presentation;

import de.lanrinex.avanti.bav.bwa.application.BavBwaApplication;
import de.lanrinex.avanti.bav.bwa.application.Task;
import de.lanrinex.avanti.bav.bwa.application.TaskManager;
import de.lanrinex.avanti.bav.bwa.presentation.ui.BwaStyleConstants;

import info.clearthought.layout.TableLayout;

import javax.swing.JPanel;

public class NavigationPanel extends JPanel {
   private static final long serialVersionUID = -5907958509287795081L;

   private final BavBwaApplication application;

   public NavigationPanel(BavBwaApplication application) {
      this.application = application;
      createTaskButtons();
   }

   private void createTaskButtons() {
      // There is one column of navigation width. Rows alternate between button height and
      // zero-height gaps, so buttons sit in rows 0, 2 and 4.
      TableLayout layout = new TableLayout(
            new double[][] { 
               { BwaStyleConstants.BREITE_NAVIGATION }, 
               { BwaStyleConstants.HOEHE_NAVIGATION_BUTTON, 0, BwaStyleConstants.HOEHE_NAVIGATION_BUTTON, 0, BwaStyleConstants.HOEHE_NAVIGATION_BUTTON} 
            });
      setLayout(layout);
      
      int i = 0;
      for (Task task : getTaskManager().getTaskList()) {
         // The constraint "0, i f, f" places the button in column 0, row i, filling the cell both
         // ways. i steps by 2 to skip the gap rows, so the third task lands in row 4.
         add(new NavigationButton(task, application), "0, " + i + " f, f");
         i+=2;
      }
   }

   private TaskManager getTaskManager() {
      return application.getTaskManger();
   }

}
