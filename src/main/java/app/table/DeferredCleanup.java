/*
 * Runnable that stops the owner's task when one is set and running, then clears the owner's
 * reference; otherwise it does nothing.
 */
package app.table;

class DeferredCleanup implements Runnable {

    private final TaskOwner owner;
    
    DeferredCleanup(TaskOwner owner) {
        this.owner = owner;
    }

    public void run() {
        if (TaskOwner.getTask(owner) != null && TaskOwner.getTask(owner).isRunning()) {
            TaskOwner.getTask(owner).stop();
            TaskOwner.setTask(owner, null);
        }
    }

}
