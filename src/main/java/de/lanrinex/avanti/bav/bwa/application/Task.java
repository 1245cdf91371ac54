/*
 * Base for one step in a sequence of tasks: it bundles a short and display name, an optional
 * subtask manager, the form that presents the step and the owning application, all fixed at
 * construction. Subclasses reach shared data through getApplication and getModel and may override
 * validate and begin, while the enabled flag is the only state that changes afterwards.
 */
package de.lanrinex.avanti.bav.bwa.application;

import de.lanrinex.avanti.bav.bwa.model.BwaModel;
import de.lanrinex.avanti.bav.bwa.presentation.TaskForm;

public abstract class Task {
    private final String shortName;
    private final String displayName;
    private final TaskManager subtaskManager;
    private final TaskForm taskForm;
    private final BavBwaApplication application;

    /**
     * Tasks start enabled; TaskManager.disableSuccessors is the only code that turns them off.
     */
    private boolean enabled = true;

    public Task(String shortName, String displayName, TaskManager subtaskManager, TaskForm taskForm,
                BavBwaApplication application) {
        this.shortName = shortName;
        this.displayName = displayName;
        // May be null: every subclass passes null because none has subtasks.
        this.subtaskManager = subtaskManager;
        this.taskForm = taskForm;
        this.application = application;
    }

    /**
     * Default returns a new Result with whatever its constructor sets; MitarbeiterTask overrides
     * it.
     */
    public Result validate() {
        return new Result();
    }

    /**
     * Neither MitarbeiterTask nor VersorgungTask overrides this.
     */
    public Result begin() {
        return new Result();
    }

    public String getDisplayName() {
        return displayName;
    }

    public TaskManager getSubtaskManager() {
        return subtaskManager;
    }

    public String getShortName() {
        return shortName;
    }

    public TaskForm getTaskForm() {
        return taskForm;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    protected BavBwaApplication getApplication() {
        return application;
    }

    /**
     * Asks the application on every call instead of caching, so the task sees whatever model the
     * application currently returns.
     */
    protected BwaModel getModel() {
        return application.getModel();
    }
}
