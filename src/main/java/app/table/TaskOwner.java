/*
 * Holds one Swing Timer per owner, null until setTask stores one through the static accessors.
 */
package app.table;

import javax.swing.Timer;

/**
 * Holds a timer task.
 */
class TaskOwner {

    private Timer task;

    static Timer getTask(TaskOwner owner) {
        return owner.task;
    }

    static void setTask(TaskOwner owner, Timer task) {
        owner.task = task;
    }
}
