/*
 * Runnable base whose run() only calls doWork(); startTimeSeconds defaults to 0.
 */
package app.executor;

abstract public class AbstractTask implements Runnable {

    public int startTimeSeconds = 0;

    @Override
    public void run() {
        doWork();
    }

    public abstract void doWork();
}
