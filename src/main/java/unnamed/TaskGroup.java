/*
 * An abstract holder of Cancelable tasks plus an active flag, where subclasses supply execute.
 * Tasks are added and removed one at a time, and cancelAll cancels each one still listed.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class TaskGroup {


    public abstract void execute();


    public final void cancelAll() {
        // Iteration runs over a snapshot of the copy-on-write list, so adds or removes during the
        // loop don't disturb it. The list is not cleared afterwards.
        for (Cancelable task : pendingTasks){
            task.cancel();
        }
    }

    public void addTask(Cancelable task) {
        pendingTasks.add(task);
    }

    public void removeTask(Cancelable task) {
        pendingTasks.remove(task);
    }

    public final boolean isActive() {

        return active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public CopyOnWriteArrayList<Cancelable> pendingTasks = new CopyOnWriteArrayList<>();
    public boolean active;

    public TaskGroup(boolean active) {
        this.active = active;
    }
}
