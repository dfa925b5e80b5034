/*
 * Runnable that sleeps delayMillis, logs its startTimeSeconds stamp under tag "t", then runs
 * nextTask on the same thread.
 */
package app.executor;

import android.util.Log;

import app.util.message.MessageBuilder;

public class DelayedTask extends AbstractTask {

    public final long delayMillis;
    public final Runnable nextTask;

    public DelayedTask(long delayMillis, Runnable nextTask) {
        this.delayMillis = delayMillis;
        this.nextTask = nextTask;
    }

    @Override
    public void doWork() {
        try {
            Thread.sleep(delayMillis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.d("t", MessageBuilder.newBuilderFrom("thread-").append(startTimeSeconds).toString());
        nextTask.run();
    }
}
