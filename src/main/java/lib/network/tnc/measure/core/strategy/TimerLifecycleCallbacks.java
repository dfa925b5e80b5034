/*
 * Counts started activities to detect when the app leaves the foreground and returns. On a return
 * it makes the owning TimerStrategy fire a true trigger and restart its timer. It shares
 * resumeCount and inBackground with that owner.
 */
package lib.network.tnc.measure.core.strategy;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.common.AppContextHolder;

public class TimerLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final TimerStrategy owner;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Each stop undoes one start. For example, two started activities give a count of 2, and
        // once both stop the count is 0 and the app is marked as in the background.
        TimerStrategy timerStrategy = this.owner;
        int i = timerStrategy.resumeCount - 1;
        timerStrategy.resumeCount = i;
        // the app is in background once no activity is started any more
        timerStrategy.inBackground = i == 0;
    }

    public TimerLifecycleCallbacks(TimerStrategy timerStrategy) {
        this.owner = timerStrategy;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The count rises before the check, so the first start after the background leaves it at 1
        // while the trigger fires.
        this.owner.resumeCount++;
        TimerStrategy timerStrategy = this.owner;
        if (timerStrategy.inBackground) {
            AppContextHolder.log("TimerStrategy", "appReenter", "strategy trigger focus true", "", "");
            // Dropping pending timer messages first stops the periodic false trigger from also
            // firing around re-entry.
            timerStrategy.timerHandler.removeCallbacksAndMessages(null);
            timerStrategy.notifyTrigger(true);
            timerStrategy.restartTimer();
            this.owner.inBackground = false;
        }
    }
}
