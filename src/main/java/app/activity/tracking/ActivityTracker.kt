/*
 * Tracks which activities exist and which are resumed, and derives a foreground flag from them.
 * The tracker is built once, lazily, in its companion. The Application registers the tracker's
 * single callback object. Each lifecycle event is logged, updates the lists where it matters, and
 * is then passed on to every listener in the private callback list, in list order.
 */
package app.activity.tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.logging2.LogHelper
import app.storage2.NameProvider
import app.livedata.MutableStateValue
import o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0
import app.crash.util.o00O0O0o

class ActivityTracker private constructor()
{
    private val callbacks = mutableListOf<Application.ActivityLifecycleCallbacks>()
    /**
     * Activities in creation order; an activity is removed when it is destroyed.
     */
    val createdActivities = arrayListOf<Activity>()
    /**
     * Holds activities between resume and pause, so it is empty while the app is in the
     * background.
     */
    private val resumedActivities = arrayListOf<Activity>()

    /**
     * Starts false and stays false until the first resume.
     */
    val foregroundState = MutableStateValue(false)

    val lifecycleCallbacks = LifecycleCallbacks()

    companion object
    {
        init
        {
            o00O0O0o.oOoo0oO0(byteArrayOf(), 156)
        }

        // The first access builds the tracker through Kotlin's lazy, which is synchronized by
        // default, so later accesses share the same lists and flag.
        val Tracker by lazy { ActivityTracker() }

        /** The one tracker's lifecycle callbacks, as the app's start registers them. */
        @JvmStatic
        fun getInstance(): Application.ActivityLifecycleCallbacks = Tracker.lifecycleCallbacks
    }

    // Records created and resumed activities and forwards every event to the registered callbacks.
    inner class LifecycleCallbacks : Application.ActivityLifecycleCallbacks
    {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?)
        {
            LogHelper.d(NameProvider.appInternal, o00O0O0o.oOoo0oO0(byteArrayOf(), 46), OOO0.OOO0(byteArrayOf(), 248) + activity)
            // Nothing checks for duplicates, and remove drops only the first match.
            createdActivities.add(activity)

            for (callback in callbacks)
                callback.onActivityCreated(activity, bundle)
        }

        override fun onActivityDestroyed(activity: Activity)
        {
            LogHelper.d(NameProvider.appInternal, o00O0O0o.oOoo0oO0(byteArrayOf(), 254), OOO0.OOO0(byteArrayOf(), 198) + activity)
            createdActivities.remove(activity)

            for (callback in callbacks)
                callback.onActivityDestroyed(activity)
        }

        override fun onActivityPaused(activity: Activity)
        {
            LogHelper.d(NameProvider.appInternal, OOO0.OOO0(byteArrayOf(), 100), OOO0.OOO0(byteArrayOf(), 8) + activity)
            resumedActivities.remove(activity)
            // The flag is recomputed from the list size, not toggled. Switching from A to B pauses
            // A first, so the list goes from [A] to [] and then to [B]. Observers may see false
            // briefly, then true.
            foregroundState.setValue(resumedActivities.size > 0)

            for (callback in callbacks)
                callback.onActivityPaused(activity)
        }

        override fun onActivityResumed(activity: Activity)
        {
            LogHelper.d(NameProvider.appInternal, o00O0O0o.oOoo0oO0(byteArrayOf(), 112), OOO0.OOO0(byteArrayOf(), 201) + activity)
            // The flag becomes true once at least one activity is in the list.
            resumedActivities.add(activity)
            foregroundState.setValue(resumedActivities.size > 0)

            for (callback in callbacks)
                callback.onActivityResumed(activity)
        }

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle)
        {
            LogHelper.d(NameProvider.appInternal, OOO0.OOO0(byteArrayOf(), 41), o00O0O0o.oOoo0oO0(byteArrayOf(), 162) + activity)

            for (callback in callbacks)
                callback.onActivitySaveInstanceState(activity, bundle)
        }

        override fun onActivityStarted(activity: Activity)
        {
            LogHelper.d(NameProvider.appInternal, OOO0.OOO0(byteArrayOf(), 101), o00O0O0o.oOoo0oO0(byteArrayOf(), 135) + activity)
            for (callback in callbacks)
                callback.onActivityStarted(activity)
        }

        override fun onActivityStopped(activity: Activity)
        {
            LogHelper.d(NameProvider.appInternal, o00O0O0o.oOoo0oO0(byteArrayOf(), 161), o00O0O0o.oOoo0oO0(byteArrayOf(), 218) + activity)
            for (callback in callbacks)
                callback.onActivityStopped(activity)
        }
    }
}
