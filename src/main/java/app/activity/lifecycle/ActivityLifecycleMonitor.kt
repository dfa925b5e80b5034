/*
 * Tracks the app's live activities and whether it is in the foreground, and closes activities when
 * the app goes to the background. The lifecycle callbacks keep a weak map of created activities
 * and a count of started ones. When that count drops to zero, onActivityStopped marks the app as
 * backgrounded and, if the device flag and shouldFinish both allow it, calls finishAllActivities.
 * onSplashFinished sets shouldFinish, and no callback runs until register has been called on the
 * Application.
 */
package app.activity.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.logs.xlog.Logger2
import app.ui.binding.dialog.BindingMarker
import app.crypto.decode.Base64Decoder
import app.device.DeviceFlags
import com.qq.e.base.IBase
import com.qq.e.base.IOutApp
import app.crash.util.CrashUtils
import java.util.WeakHashMap

class ActivityLifecycleMonitor : Application.ActivityLifecycleCallbacks {
    /**
     * Set when the started count reaches zero and cleared by the next resume, so onActivityStopped
     * acts only once per trip to the background.
     */
    @JvmField
    var inBackground: Boolean = false
    /**
     * Moving between pages keeps this above zero because the new page starts before the old one
     * stops (1, 2, 1). It reaches 0 only when the last visible page stops.
     */
    @JvmField
    var startedCount: Int = 0
    /**
     * Weak keys let destroyed activities drop out without this map keeping them alive.
     */
    @JvmField
    val activityNames: WeakHashMap<Activity, String> = WeakHashMap(16)
    @JvmField
    val finishEnabled: Lazy<Boolean> = lazy { DeviceFlags.isFinishEnabled() }
    /**
     * Volatile, so a write from onSplashFinished on any thread is seen by onActivityStopped.
     */
    @Volatile
    @JvmField
    var shouldFinish: Boolean = true

    fun register(application: Application) {
        // Removing first keeps repeated calls from registering this callback twice, which would
        // double every count.
        application.unregisterActivityLifecycleCallbacks(this)
        application.registerActivityLifecycleCallbacks(this)
    }

    fun finishAllActivities(background: Boolean) {
        val activities = activityNames.keys
        Logger2.getLogger(CrashUtils.ns(byteArrayOf(), 10))
            .error(Base64Decoder.decode(byteArrayOf(), 85) + activities.size)
        if (activities.isEmpty()) return
        // Loops over a copy of the keys, so changes to the map while pages close don't disturb the
        // iteration.
        for (activity in activities.toList()) {
            val shouldNotFinishInBackground =
                background && activity is BindingMarker
            if (shouldNotFinishInBackground) {
                Logger2.getLogger(Base64Decoder.decode(byteArrayOf(), 236))
                    .error(CrashUtils.ns(byteArrayOf(), 217) + activity)
                continue
            }
            // SDK activities are left running unless they are out-of-app ones
            if (activity !is IBase || activity is IOutApp) {
                Logger2.getLogger(CrashUtils.ns(byteArrayOf(), 127))
                    .buildTag(CrashUtils.ns(byteArrayOf(), 167) + activity.javaClass.name)
                activity.finish()
                // Zero for both resources turns off the closing animation.
                activity.overridePendingTransition(0, 0)
            }
        }
        // On devices that need it, the calling thread is held for 0x1f4 ms (500) after finishing.
        if (DeviceFlags.needsFinishDelay()) {
            Logger2.getLogger(CrashUtils.ns(byteArrayOf(), 49))
                .error(CrashUtils.ns(byteArrayOf(), 178))
            try {
                Thread.sleep(0x1f4)
            } catch (e: InterruptedException) {
                // an interrupted wait just ends early
            }
        }
    }

    /** A flow's splash ad has ended: the pages close on going to the background unless an install flow goes on. */
    fun onSplashFinished(installFlow: Boolean) {
        shouldFinish = !installFlow
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityNames[activity] = activity.javaClass.simpleName
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityNames.remove(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        if (inBackground) {
            inBackground = false
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        // Decrements first, then tests, so only the stop that brings the count to zero counts as
        // entering the background.
        val lastCount: Int = --startedCount
        if (!inBackground && lastCount == 0) {
            inBackground = true
            Logger2.getLogger(CrashUtils.ns(byteArrayOf(), 40))
                .error(Base64Decoder.decode(byteArrayOf(), 215))
            Logger2.getLogger(Base64Decoder.decode(byteArrayOf(), 216)).error(
                Base64Decoder.decode(byteArrayOf(), 158) + finishEnabled.value +
                    Base64Decoder.decode(byteArrayOf(), 119) + shouldFinish
            )
            if (finishEnabled.value && shouldFinish) {
                finishAllActivities(true)
            }
        }
    }

    companion object InstanceHolder {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls share one monitor.
         */
        @JvmField
        val instanceLazy: Lazy<ActivityLifecycleMonitor> =
            lazy { ActivityLifecycleMonitor() }
        val instance: ActivityLifecycleMonitor
            get() = instanceLazy.value

        init {
            Base64Decoder.decode(byteArrayOf(), 109)
        }
    }
}
