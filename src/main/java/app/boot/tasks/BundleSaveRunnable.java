/*
 * Wraps the stored callback in a NamedTask, writes that task's id into the bundle under
 * TaskScheduler.KEY_ID, and hands the task to the shared scheduler.
 */
package app.boot.tasks;

import android.os.Bundle;
import app.concurrent.task.NamedTask;
import app.concurrent.task.TaskScheduler;
import app.crash.util.CrashUtils;

public final class BundleSaveRunnable implements Runnable {
    public final Bundle bundle;
    public final Runnable callback;

    public BundleSaveRunnable(Bundle bundle, Runnable callback) {
        this.bundle = bundle;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Bundle arguments = this.bundle;
        Runnable action = this.callback;
        NamedTask threadTask = new NamedTask(CrashUtils.xorDecodeString(new byte[]{}, 105), 2);
        TaskScheduler scheduler = TaskScheduler.instance;
        // The id goes into the bundle before scheduling, so the bundle already holds it by the
        // time the task can run.
        arguments.putInt(TaskScheduler.KEY_ID, threadTask.id);
        threadTask.setRunnable(action);
        scheduler.schedule(threadTask);
    }
}
