/*
 * Checks what happens when BundleSaveRunnable runs. It writes a positive task id into the bundle
 * under TaskScheduler.KEY_ID and queues a task with that id on the shared TaskScheduler. Its
 * callback has run by the time the main looper is idle.
 */
package shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.boot.tasks.BundleSaveRunnable;
import app.concurrent.task.TaskScheduler;

@RunWith(RobolectricTestRunner.class)
public class BundleSaveRunnableTest {
    @Test
    public void savesTheTaskIdAndRunsTheCallbackThroughTheScheduler() {
        // The scheduler is a shared singleton, so its queue is cleared first. That makes the task
        // queued here the one peek() returns.
        TaskScheduler.INSTANCE.queue().clear();
        Bundle bundle = new Bundle();
        AtomicBoolean ran = new AtomicBoolean();

        new BundleSaveRunnable(bundle, () -> ran.set(true)).run();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ran.get());
        int id = bundle.getInt(TaskScheduler.KEY_ID, -1);
        assertTrue(id > 0);
        assertEquals(id, TaskScheduler.INSTANCE.queue().peek().id);
    }
}
