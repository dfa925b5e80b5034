/*
 * Tracks whether the app has gone to the background and, when an activity resumes after a long
 * enough absence, asks AdLoader.loadById to show an ad, with results sent to AdStatusObserver.
 * onActivityStopped checks whether this app's process still has foreground importance and, if not,
 * sets the background flag and records the time. onActivityResumed compares that time with the
 * current time and then clears the flag. The two fields are the state these two callbacks share,
 * and the other callbacks do nothing.
 */
package app.ad.splash.lifecycle

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.ad.load.AdLoader
import android.content.Context
import app.crash.log.MessageLogger
import app.ui.binding.dialog.BindingMarker
import app.base.component.AppHolder
import app.crypto.decode.Base64Decoder
import app.crash.util.CrashUtils

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    companion object {
        /**
         * Lazily created single instance returned by getInstance; callbacks only arrive once it is
         * registered with the Application.
         */
        val logger = lazy { ActivityLifecycleTracker() }
        fun getInstance(): ActivityLifecycleTracker = logger.value

        init {
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 181)
        }
    }

    /**
     * Set by onActivityStopped when the process is no longer foreground, and cleared on every
     * resume.
     */
    var inBackground = false
    /**
     * Wall-clock millis of the last stop that ran the foreground check; zero until the first such
     * stop.
     */
    var backgroundTimestamp = 0L

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        MessageLogger.logDebug(
            CrashUtils.xorDecode(byteArrayOf(), 10),
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 177) +
                    inBackground +
                    Base64Decoder.decodeBase64Keyed(byteArrayOf(), 83) +
                    (System.currentTimeMillis() - backgroundTimestamp)
        )

        // Show the splash ad when returning after more than 20 seconds in the background
        if (inBackground &&
            System.currentTimeMillis() - backgroundTimestamp > 20_000L &&
            activity is FragmentActivity &&
            activity is BindingMarker
        ) {

            val fragmentActivity = activity as FragmentActivity
            MessageLogger.logDebug(
                CrashUtils.xorDecode(byteArrayOf(), 76),
                Base64Decoder.decodeBase64Keyed(byteArrayOf(), 193)
            )

            // Example: a stop at t=1,000 ms and a resume at t=25,000 gives 24,000 > 20,000, so the
            // ad loads. A gap of exactly 20,000 does not, because the check is strict. An activity
            // that is not both a FragmentActivity and a BindingMarker never triggers it.
            AdLoader.loadById(
                fragmentActivity,
                Base64Decoder.decodeBase64Keyed(byteArrayOf(), 105),
                AdStatusObserver
            )
        }
        // Cleared even when no ad was shown, so a later resume needs a fresh background stop to
        // trigger again.
        inBackground = false
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // Skipped while already in the background, so the timestamp keeps the first stop of a
        // background period rather than later ones.
        if (!inBackground) {
            val baseAppComponent = AppHolder.baseAppComponent
            val application = baseAppComponent.application
            val runningAppProcesses = (application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses

            // Only this app's own process, matched by name, at IMPORTANCE_FOREGROUND counts. A
            // null process list falls back to false, so the app is then treated as backgrounded.
            val isAnyAppForeground = runningAppProcesses?.any {
                it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                        it.processName == application.applicationInfo.processName
            } ?: false

            inBackground = !isAnyAppForeground
            // Stamped even when the process is still foreground, for example when moving between
            // the app's own activities.
            backgroundTimestamp = System.currentTimeMillis()
        }
    }
}
