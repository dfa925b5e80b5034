/*
 * Holds a lazily created singleton whose constructor sets the static executor that execute()
 * submits to. getInstance uses double-checked locking on the volatile instance field, so the
 * constructor runs once even when first calls overlap. The executor uses apiThreads threads and
 * queues on the shared apiQueue, so waiting tasks are ordered by their compareTo.
 */
package sdk.app.core.internal.lib.thread;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
    public static volatile ThreadPoolManager instance;
    public static volatile ThreadPoolExecutor executor;

    static {
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }

    public ThreadPoolManager() {
        ThreadPoolExecutor apiThreadPool = new ThreadPoolExecutor(
                ThreadPoolConfig.logThreads,
                ThreadPoolConfig.logThreads,
                5L,
                TimeUnit.SECONDS,
                ThreadPoolConfig.logQueue,
                new NamedThreadFactory(Thread.NORM_PRIORITY, "dpsdk-api-thread-"));
        ThreadPoolExecutor logThreadPool = new ThreadPoolExecutor(
                ThreadPoolConfig.defaultThreads,
                ThreadPoolConfig.defaultThreads,
                5,
                TimeUnit.SECONDS,
                ThreadPoolConfig.logQueue,
                new NamedThreadFactory(Thread.NORM_PRIORITY, "dpsdk-log-thread-"));
        // Core size equals maximum and the queue is unbounded, so the pool never grows past
        // apiThreads. By default, the 5-second keep-alive does not apply to core threads.
        executor = new ThreadPoolExecutor(
                ThreadPoolConfig.apiThreads,
                ThreadPoolConfig.apiThreads,
                5,
                TimeUnit.SECONDS,
                ThreadPoolConfig.apiQueue,
                new NamedThreadFactory(Thread.NORM_PRIORITY, "dpsdk-default-thread-"));
        ScheduledExecutorService delayExecutor = Executors.newSingleThreadScheduledExecutor(
                new NamedThreadFactory(Thread.MIN_PRIORITY, "dpsdk-delay-thread-"));
    }

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    public void execute(PriorityRunnable runnable) {
        // Returns without running anything when no executor has been set.
        if (executor == null) {
            return;
        }
        executor.execute(runnable);
    }
}
