/*
 * Sizes the pools at half the CPU count plus one, never below 4: 4 cores give 3, raised to 4, and
 * 16 cores give 9. Both queues are unbounded priority queues, so tasks queued on them must be
 * Comparable.
 */
package sdk.app.core.internal.lib.thread;

import java.util.concurrent.PriorityBlockingQueue;

public class ThreadPoolConfig {
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    public static final int apiThreads = cpuCount / 2 + 1 < 4 ? 4 : cpuCount / 2 + 1;
    public static final int logThreads = cpuCount / 2 + 1 < 4 ? 4 : cpuCount / 2 + 1;
    public static final int defaultThreads = cpuCount / 2 + 1 < 4 ? 4 : cpuCount / 2 + 1;
    public static final PriorityBlockingQueue<Runnable> apiQueue = new PriorityBlockingQueue<>();
    public static final PriorityBlockingQueue<Runnable> logQueue = new PriorityBlockingQueue<>();
}
