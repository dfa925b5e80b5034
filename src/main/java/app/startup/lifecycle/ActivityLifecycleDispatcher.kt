/*
 * Fans each activity lifecycle event out to a list of registered callbacks, so the Application
 * needs only this one listener while several receive the events. Callbacks are called in the order
 * they were registered. One shared dispatcher is created on first access, and getInstance and the
 * instance property both return that same lazy value.
 */
package app.startup.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.crypto.decode.Base64Decoder

class ActivityLifecycleDispatcher : Application.ActivityLifecycleCallbacks {

    /**
     * There is no duplicate check, so a callback registered twice receives every event twice.
     */
    private val callbacks = ArrayList<Application.ActivityLifecycleCallbacks>()

    fun registerCallback(callback: Application.ActivityLifecycleCallbacks) {
        callbacks.add(callback)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        for (callback in callbacks) {
            callback.onActivityCreated(activity, savedInstanceState)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        for (callback in callbacks) {
            callback.onActivityDestroyed(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        for (callback in callbacks) {
            callback.onActivityPaused(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        for (callback in callbacks) {
            callback.onActivityResumed(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        for (callback in callbacks) {
            callback.onActivitySaveInstanceState(activity, outState)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        for (callback in callbacks) {
            callback.onActivityStarted(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        for (callback in callbacks) {
            callback.onActivityStopped(activity)
        }
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still create only one
         * dispatcher.
         */
        private val instanceLazy = lazy {
            ActivityLifecycleDispatcher()
        }

        init {
            // The decoded value is not used
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 231)
        }

        fun getInstance(): ActivityLifecycleDispatcher {
            return instanceLazy.value
        }

        /**
         * Renaming the getter avoids a JVM signature clash with getInstance(), which is the name
         * the property's default getter would otherwise get.
         */
        @get:JvmName("instanceValue")
        val instance: ActivityLifecycleDispatcher
            get() = instanceLazy.value
    }
}
