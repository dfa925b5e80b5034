/*
 * Feeds Android activity lifecycle callbacks into a shared ActivityTracker. Each callback stores
 * the activity class name and a wall-clock time in fields of the owner. Every callback except
 * onActivitySaveInstanceState logs the event through ActivityTracker.addRecord with a label such
 * as onResume. eventIndex goes up on each resume and down on each pause, and when it returns to
 * zero hasPending and isStarted are cleared.
 */
package app.crash.monitor.collector;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final ActivityTracker owner;

    public ActivityLifecycleTracker(ActivityTracker activityTracker) {
        owner = activityTracker;
    }

    /**
     * While hasPending is false, a resume goes through checks. The first one seen while isEnabled
     * is true sets activityCount to 1 and clears isEnabled. A class other than the last paused one
     * returns with no record. The same class returns with activityCount 4 when started but not
     * launched, or 3 when not started. Only a started and launched same-class resume falls through
     * to set hasPending, and from then on every resume is recorded.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        owner.currentActivity = activity.getClass().getName();
        owner.endTime = System.currentTimeMillis();
        owner.eventIndex += 1;
        if (!owner.hasPending) {
            if (ActivityTracker.isEnabled) {
                ActivityTracker.isEnabled = false;
                ActivityTracker.activityCount = 1;
                ActivityTracker.lastResumeTime = owner.endTime;
            }
            if (!owner.currentActivity.equals(owner.eventName)) {
                return;
            }
            if (ActivityTracker.isStarted && !ActivityTracker.isLaunched) {
                ActivityTracker.activityCount = 4;
                ActivityTracker.lastResumeTime = owner.endTime;
                return;
            }
            if (!ActivityTracker.isStarted) {
                ActivityTracker.activityCount = 3;
                ActivityTracker.lastResumeTime = owner.endTime;
                return;
            }
        }
        owner.hasPending = true;
        ActivityTracker.addRecord(owner, owner.currentActivity, owner.endTime, "onResume");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        owner.eventName = activity.getClass().getName();
        owner.pauseTime = System.currentTimeMillis();
        owner.eventIndex -= 1;
        // Zero means pauses have matched every counted resume. A negative value, from a pause with
        // no counted resume, is clamped to zero so later resumes count from zero. Both cases reset
        // hasPending and isStarted and store uptime in firstTime.
        if (owner.eventIndex == 0) {
            owner.hasPending = false;
            ActivityTracker.isStarted = false;
            owner.firstTime = SystemClock.uptimeMillis();
        } else if (owner.eventIndex < 0) {
            owner.eventIndex = 0;
            owner.hasPending = false;
            ActivityTracker.isStarted = false;
            owner.firstTime = SystemClock.uptimeMillis();
        }
        ActivityTracker.addRecord(owner, owner.eventName, owner.pauseTime, "onPause");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        owner.lastEventName = activity.getClass().getName();
        owner.eventTime = System.currentTimeMillis();
        ActivityTracker.addRecord(owner, owner.lastEventName, owner.eventTime, "onStop");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        owner.lastActivity = activity.getClass().getName();
        owner.startTime = System.currentTimeMillis();
        // isLaunched is true only for an activity recreated from a saved state bundle, and
        // onActivityResumed reads it together with isStarted.
        ActivityTracker.isLaunched = savedInstanceState != null;
        ActivityTracker.isStarted = true;
        owner.eventNames.add(owner.lastActivity);
        owner.eventTimes.add(owner.startTime);
        ActivityTracker.addRecord(owner, owner.lastActivity, owner.startTime, "onCreate");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        owner.sessionId = activity.getClass().getName();
        owner.stopTime = System.currentTimeMillis();
        ActivityTracker.addRecord(owner, owner.sessionId, owner.stopTime, "onStart");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        String activityName = activity.getClass().getName();
        // indexOf finds the first entry with this class name, and the same index is removed from
        // both lists so names and times stay paired. An absent name gives -1 and removes nothing.
        final int index = owner.eventNames.indexOf(activityName);
        if (index > -1 && index < owner.eventNames.size()) {
            owner.eventNames.remove(index);
            owner.eventTimes.remove(index);
        }
        owner.activityNames.add(activityName);
        long destroyTime = System.currentTimeMillis();
        owner.activityTimes.add(destroyTime);
        ActivityTracker.addRecord(owner, activityName, destroyTime, "onDestroy");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }
}
