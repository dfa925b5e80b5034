/*
 * Keeps a process-wide singleton that estimates speed as the weighted median of up to ten
 * SpeedRecord entries held in a bounded queue. getSpeed computes the median through the estimator
 * and caches it in cachedSpeed, where -1 means not yet computed; reset clears that cache and then
 * tells each registered Listener.
 */
package app.speed.estimator;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SpeedMonitor {
    public static volatile SpeedMonitor monitor;
    public static final Lock lock = new ReentrantLock();

    public Estimator fallbackEstimator;
    /**
     * Both fields start as the same instance, so the fallback branch in getSpeed is skipped unless
     * one of them is reassigned.
     */
    public Estimator primaryEstimator = fallbackEstimator = new WeightedMedianEstimator();

    public volatile double cachedSpeed = -1;
    public Queue<SpeedRecord> records = new ArrayBlockingQueue<>(10);
    public SpeedRecord[] sortBuffer = new SpeedRecord[10];
    public SpeedRecord lastRecord;

    public final List<Listener> listeners = new ArrayList<>();

    public static SpeedMonitor getInstance() {
        if (monitor == null) {
            synchronized (SpeedMonitor.class) {
                if (monitor == null) {
                    monitor = new SpeedMonitor();
                }
            }
        }
        return monitor;
    }

    // Weighted median of the recorded speeds, cached until reset()
    public double getSpeed() {
        double result = cachedSpeed;
        // The fast path reads the volatile cache without locking; the value is rechecked under the
        // lock so only one thread computes it.
        if (result != -1)
            return result;

        lock.lock();
        try {
            if (cachedSpeed != -1)
                return cachedSpeed;

            result = ((WeightedMedianEstimator) primaryEstimator).calculate(records, sortBuffer);
            if (result == -1) {
                if (fallbackEstimator != primaryEstimator) {
                    result = ((WeightedMedianEstimator) fallbackEstimator).calculate(records, sortBuffer);
                }
            }
            return cachedSpeed = result;
        } finally {
            lock.unlock();
        }
    }

    public void reset() {
        lock.lock();
        try {
            cachedSpeed = -1;
        } finally {
            lock.unlock();
        }
        // Listeners are notified after the lock is released, so a listener calling getSpeed sees
        // the cleared cache and recomputes.
        synchronized (listeners) {
            for (Listener l : listeners) {
                l.onChange();
            }
        }
    }

    public interface Estimator {
    }

    public interface Listener {
        void onChange();
    }
}
