package de.lanrinex.avanti.bav.bwa.application;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds tasks in insertion order, which defines predecessor and successor. currentTask is kept
 * separately and is never checked against the list.
 */
public class TaskManager {
    private final ArrayList<Task> taskList = new ArrayList<>();
    private Task currentTask;

    /**
     * Fuegt dem TaskManager eine Task hinzu
     *
     * @param task,
     *            hinzuzufuegende Task
     */
    public void add(Task task) {
        // Null tasks are dropped silently. Duplicates are kept, but indexOf always finds the first
        // copy, so navigation from a duplicate starts at its first position.
        if (task != null) {
            taskList.add(task);
        }
    }

    /**
     * Prueft ob die als Parameter uebergebene Task an erster Stelle der Liste
     * steht
     *
     * @throws IllegalStateException,
     *             wenn die Task nicht in der Liste vorkommt
     */
    public boolean isFirst(Task task) throws IllegalStateException {
        // Task does not override equals, so contains and indexOf match by identity: an
        // equal-looking but different instance throws here.
        if (taskList.contains(task)) {
            return taskList.indexOf(task) == 0;
        } else {
            throw new IllegalStateException("Task nicht in Task Liste enthalten!");
        }
    }

    /**
     * Prueft ob die als Parameter uebergebene Task an letzter Stelle der Liste
     * steht
     *
     * @throws IllegalStateException,
     *             wenn die Task nicht in der Liste vorkommt
     */
    public boolean isLast(Task task) throws IllegalStateException {
        if (taskList.contains(task)) {
            // With three tasks, only the one at index 2 (size 3 minus 1) is last.
            return taskList.indexOf(task) == taskList.size() - 1;
        } else {
            throw new IllegalStateException("Task nicht in Task Liste enthalten!");
        }
    }

    /**
     * Gibt die Task zurueck, die vor der Task in der Liste steht die als
     * Parameter uebergeben wurde, bzw. null wenn die Task in der Liste an erster
     * Stelle steht
     *
     * @param task,
     *            dessen Vorgaenger zurueckgegeben werden soll
     * @throws IllegalStateException,
     *             wenn die Task nicht in der Liste vorkommt
     */
    public Task getPredecessor(Task task) throws IllegalStateException {
        if (taskList.contains(task)) {
            if (isFirst(task)) {
                return null;
            } else {
                int index = taskList.indexOf(task);
                // isFirst was false, so index is at least 1 and index - 1 is valid.
                return taskList.get(index - 1);
            }
        } else {
            throw new IllegalStateException("Task nicht in Task Liste enthalten!");
        }
    }

    /**
     * Gibt die Task zurueck, die nach der Task in der Liste steht die als
     * Parameter uebergeben wurde, bzw. null wenn die Task in der Liste an letzter
     * Stelle steht
     *
     * @param task,
     *            dessen Nachfolger zurueckgegeben werden soll
     * @throws IllegalStateException,
     *             wenn die Task nicht in der Liste vorkommt
     */
    public Task getSuccessor(Task task) throws IllegalStateException {
        if (taskList.contains(task)) {
            if (isLast(task)) {
                return null;
            } else {
                int index = taskList.indexOf(task);
                // isLast was false, so index + 1 is still below size.
                return taskList.get(index + 1);
            }
        } else {
            throw new IllegalStateException("Task nicht in Task Liste enthalten!");
        }
    }

    /**
     * Gibt die Task an der als Parameter uebergebenen Stelle der Liste zurueck
     *
     * @param index,
     *            Stelle an der die Task zurueckgegeben werden soll
     * @throws IndexOutOfBoundsException,
     *             wenn das Argument ausserhalb der Liste liegt
     */
    public Task getTaskByIndex(int index) throws IndexOutOfBoundsException {
        return taskList.get(index);
    }

    public boolean isTaskCurrent(Task task) {
        // Throws NullPointerException for a null task; returns false while no current task has
        // been set.
        return task.equals(currentTask);
    }

    public void setCurrentTask(Task currentTask) {
        this.currentTask = currentTask;
    }

    /**
     * Deaktiviert die Nachfolgetasks der uebergebenen Task, es werden also alle
     * aktuell deaktiven Tasks nochmals deaktiviert und alle aktuell aktiven Tasks
     * deaktiviert
     *
     * @param currentTask,
     *            dessen Nachfolger deaktiviert werden sollen
     */
    public void disableSuccessors(Task currentTask) {
        // If currentTask is not in the list, indexOf gives -1 and the loop starts at 0, so every
        // task is disabled. For a task at index 1 of 4, tasks 2 and 3 are disabled.
        for (int i = (taskList.indexOf(currentTask) + 1); i < taskList.size(); i++) {
            taskList.get(i).setEnabled(false);
        }
    }

    public Task getCurrentTask() {
        return currentTask;
    }

    public List<Task> getTaskList() {
        // Returns the internal list itself, not a copy, so changes made through it also change
        // navigation.
        return taskList;
    }
}
