/*
 * Enqueues a task, cancels it by id at once, then advances the main looper 500 ms and checks that
 * the attached runnable never ran.
 */
package base;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.concurrent.task.NamedTask;
import app.concurrent.task.TaskScheduler;

@RunWith(RobolectricTestRunner.class)
public class TaskSchedulerTest {
    @Test
    public void cancelledTaskDoesNotRunWhenItsDelayedDispatchIsDue() {
        // The scheduler is a shared singleton; clearing its queue keeps tasks from earlier tests
        // out of this one.
        TaskScheduler.INSTANCE.queue().clear();
        AtomicBoolean ran = new AtomicBoolean();
        NamedTask task = new NamedTask("later", 1);
        task.attach(() -> ran.set(true));

        TaskScheduler.INSTANCE.enqueue(task);
        TaskScheduler.INSTANCE.cancel(task.id);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertFalse(ran.get());
    }
}
