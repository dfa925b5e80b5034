/*
 * Maps a time in milliseconds to TRUE when it lies less than 24 hours from lastSeenMillis, earlier
 * or later. Otherwise it saves a lock timestamp and yields FALSE.
 */
package app.boot.tasks;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.functions.Function;

public class TimeoutCheck implements Function {
    public final long lastSeenMillis;
    public TimeoutCheck(PrefsHolder prefsHolder, long lastSeenMillis) {
        this.lastSeenMillis = lastSeenMillis;
    }
    @Override
    public Object apply(Object obj) {
        // Example: with lastSeenMillis at 1,000 and an input of 86,401,000, the gap is 86,400,000
        // ms, exactly 24 hours, so FALSE is returned.
        if (Math.abs(this.lastSeenMillis - ((Long) obj).longValue()) >= TimeUnit.HOURS.toMillis(24)) {
            LockScreenManager.instance.saveLockTimestamp(true);
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }
}
