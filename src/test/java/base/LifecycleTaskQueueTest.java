/*
 * Drives a LifecycleRegistry by hand to check when LifecycleTaskQueue runs its tasks. Queued tasks
 * wait until the owner is created, then run in order. A task queued while the owner is only
 * started waits for resume, and one queued after resume runs inside enqueue. A task that throws
 * does not stop later ones. Each test builds its own owner and registry, so no state passes
 * between tests.
 */
package base;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.List;

import app.base.component.LifecycleTaskQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6 (lifecycles): queued tasks wait for their owner to be created, then run in order; once resumed they run at once. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTaskQueueTest {

    @Test
    public void tasksWaitForCreateAndRunInOrder() {
        // The owner must return the registry, and the registry's constructor needs the owner; the
        // one-element array breaks that cycle for the lambda.
        final LifecycleRegistry[] registry = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> registry[0];
        registry[0] = new LifecycleRegistry(owner);
        List<String> ran = new ArrayList<>();

        // The queue is built before any lifecycle event, while the registry is still INITIALIZED.
        LifecycleTaskQueue queue = new LifecycleTaskQueue(owner);
        queue.enqueue(() -> ran.add("first"));
        queue.enqueue(() -> ran.add("second"));
        // Nothing runs while the owner is only initialized.
        assertEquals(0, ran.size());

        registry[0].handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        // Moving to CREATED runs the waiting tasks in the order they were queued.
        assertEquals(List.of("first", "second"), ran);

        registry[0].handleLifecycleEvent(Lifecycle.Event.ON_START);
        registry[0].handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        queue.enqueue(() -> ran.add("third"));
        // Once the owner is resumed, a new task runs during enqueue itself, after the first two.
        assertEquals(List.of("first", "second", "third"), ran);
    }

    @Test
    public void taskQueuedWhileStartedRunsOnResume() {
        final LifecycleRegistry[] registry = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> registry[0];
        registry[0] = new LifecycleRegistry(owner);
        List<String> ran = new ArrayList<>();

        LifecycleTaskQueue queue = new LifecycleTaskQueue(owner);
        registry[0].handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        registry[0].handleLifecycleEvent(Lifecycle.Event.ON_START);
        queue.enqueue(() -> ran.add("queued"));
        // Queued while STARTED, the task waits even though the owner is past CREATED.
        assertEquals(0, ran.size());

        registry[0].handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        assertEquals(List.of("queued"), ran);
    }

    @Test
    public void aFailingTaskDoesNotStopLaterTasks() {
        final LifecycleRegistry[] registry = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> registry[0];
        registry[0] = new LifecycleRegistry(owner);
        List<String> ran = new ArrayList<>();

        LifecycleTaskQueue queue = new LifecycleTaskQueue(owner);
        // A single ON_RESUME takes the registry from INITIALIZED through CREATED and STARTED to
        // RESUMED.
        registry[0].handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        try {
            // Once resumed, enqueue runs the task at once, so its exception comes out of enqueue
            // and is caught here.
            queue.enqueue(() -> {
                throw new IllegalStateException("task failed");
            });
        } catch (IllegalStateException expected) {
        }
        queue.enqueue(() -> ran.add("next"));
        // Only "next" is recorded: the failing task added nothing and did not block the queue.
        assertEquals(List.of("next"), ran);
    }
}
