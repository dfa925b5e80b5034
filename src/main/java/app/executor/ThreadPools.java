/*
 * Holds three executors (a fixed pool of 2 threads, a cached pool and a single-thread executor),
 * with one shared instance in Holder.INSTANCE.
 */
package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools {

    public ExecutorService fixedPool = null;
    public ExecutorService cachedPool = null;
    public ExecutorService singlePool = null;

    public void post(Runnable task) {
        final long delay = 0;
        final Runnable nextTask = task;
        DelayedTask dTask = new DelayedTask(delay, nextTask);

        // Stamps epoch seconds, narrowed to int, for DelayedTask's log line; a delay of 0 means
        // the wrapper runs the task with no wait.
        dTask.startTimeSeconds = Long.valueOf(System.currentTimeMillis()/1000).intValue();
        cachedPool.execute(dTask);
    }


    public ThreadPools() {
        fixedPool = Executors.newFixedThreadPool(2);
        cachedPool = Executors.newCachedThreadPool();
        singlePool = Executors.newSingleThreadExecutor();
    }

    public final static class Holder {
        public final static ThreadPools INSTANCE = new ThreadPools();
    }
}
