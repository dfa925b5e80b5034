/*
 * Tracks whether the app is in the foreground by counting started activities and telling listeners
 * about each transition. As lifecycle and component callbacks, it clears inBackground and calls
 * onForeground on a resume that follows a background state. It sets inBackground and calls
 * onBackground when the started count drops to zero outside a configuration change, or when the
 * UI-hidden trim level arrives. activityRefs holds weak references to created activities, so the
 * set does not keep them from being collected. The one instance lives in Holder.
 */
package app.lifecycle3;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.crash.util.CrashUtils;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    public AtomicBoolean initialized;
    public HashSet<WeakReference<Activity>> activityRefs;
    /**
     * Number of activities between onActivityStarted and onActivityStopped; zero means none is
     * started.
     */
    public AtomicInteger startedCount;
    public boolean inBackground;
    /**
     * Copy-on-write, so the notify loops iterate a snapshot even if listeners change during a
     * callback.
     */
    public CopyOnWriteArrayList<Listener> listeners;

    public static interface Listener {
        public void onForeground();
        public void onBackground();
    }

    private ForegroundTracker() {
        initialized = new AtomicBoolean(false);
        activityRefs = new HashSet<>();
        new CopyOnWriteArrayList<>();
        listeners = new CopyOnWriteArrayList<>();
        startedCount = new AtomicInteger(0);
        // Starting in background means the first resumed activity triggers onForeground.
        inBackground = true;
    }

    public static class Holder {
        /**
         * Created on first access to Holder, once, under the JVM's class initialization rules.
         */
        public static final ForegroundTracker instance = new ForegroundTracker();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        activityRefs.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        WeakReference<Activity> foundRef = null;
        // Matches by identity; a reference whose activity was already collected returns null and
        // never matches.
        for (WeakReference<Activity> ref : activityRefs) {
            if ((ref != null) && (ref.get() == activity)) {
                foundRef = ref;
                break;
            }
        }
        if (foundRef != null) {
            activityRefs.remove(foundRef);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount.incrementAndGet();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount.decrementAndGet();
        // isChangingConfigurations skips the moment during a recreation when the count briefly
        // reaches zero, and the inBackground test stops onBackground from firing twice.
        if ((!inBackground) && (startedCount.get() == 0) && !activity.isChangingConfigurations()) {
            inBackground = true;
            notifyBackground();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity != null) {
            if (!activity.getClass().getName().contains(CrashUtils.xorDecodeString(new byte[]{91, 52, 89, 119, 17, 112, 19, 118, 20, 123, 20, 127}, 56))) {
                WeakReference<Activity> activityRef = new WeakReference<Activity>(activity);
            }
        }

        WeakReference<Activity> ref = new WeakReference<Activity>(activity);
        // Only a background-to-foreground transition notifies; resumes while already in the
        // foreground do nothing.
        if (inBackground) {
            inBackground = false;
            for (Listener piso : listeners) {
                piso.onForeground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
        // The UI-hidden level is a second route to background, which does nothing if
        // onActivityStopped already made the switch.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            if (!inBackground) {
                inBackground = true;
                notifyBackground();
            }
        }
    }

    /**
     * Calls each listener in list order; callers set inBackground before calling this.
     */
    public final void notifyBackground() {
        for (Listener piso : listeners) {
            piso.onBackground();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
