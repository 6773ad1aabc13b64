/*
 * Runnable that calls the target watcher's access with the tag "lifecycle" when run.
 */
package app.install;

public class LifecycleTask implements Runnable {
    public final ClipboardWatcher target;

    public LifecycleTask(ClipboardWatcher target) {
        this.target = target;
    }

    @Override
    public void run() {
        this.target.access("lifecycle");
    }
}
