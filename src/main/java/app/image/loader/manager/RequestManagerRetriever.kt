/*
 * Hands out Glide request managers for a host: the application, an activity or a fragment. Each
 * call goes to Glide.with, so loads follow that host's lifecycle. The fragment variants ignore
 * their context, manager and visibility arguments. The helper walks put every fragment that has a
 * view into a caller-given map keyed by that view, recursing into child managers. findActivity
 * unwraps ContextWrapper layers to reach an Activity.
 */
package app.image.loader.manager

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import java.util.Collections
import java.util.WeakHashMap

/**
 * Finds the request manager for a view's host (application, activity or fragment), so loads stop
 * with that host; the managers are Glide's.
 */
class RequestManagerRetriever {
    val tempViewToSupportFragment = HashMap<View, Fragment>()
    val tempViewToFragment = HashMap<View, android.app.Fragment>()
    val activityRegistry = ActivityRegistry()

    /**
     * Uses the application context, so these loads are not tied to any single screen.
     */
    fun getApplicationManager(context: Context): RequestManager = Glide.with(context.applicationContext)

    fun getForFragmentActivity(activity: FragmentActivity): RequestManager = Glide.with(activity)

    @Suppress("DEPRECATION")
    fun getForActivity(activity: Activity): RequestManager = Glide.with(activity)

    fun supportFragmentGet(context: Context?, fm: FragmentManager, fragment: Fragment, isParentVisible: Boolean): RequestManager =
        Glide.with(fragment)

    @Suppress("DEPRECATION")
    fun fragmentGet(activity: Activity?, fm: android.app.FragmentManager, fragment: android.app.Fragment, isParentVisible: Boolean): RequestManager =
        Glide.with(fragment)

    @Suppress("DEPRECATION")
    fun findAllFragmentsWithViews(fm: android.app.FragmentManager, result: MutableMap<View, android.app.Fragment>) {
        for (fragment in fm.fragments) {
            // Null entries and fragments without a view are skipped, along with their children.
            val view = fragment?.view ?: continue
            result[view] = fragment
            findAllFragmentsWithViews(fragment.childFragmentManager, result)
        }
    }

    /** The activities that have started loads, held weakly. */
    class ActivityRegistry {
        /**
         * Backed by a WeakHashMap, so registered activities can still be garbage collected.
         */
        val activities: MutableSet<Activity> = Collections.newSetFromMap(WeakHashMap())

        fun register(activity: Activity) {
            activities.add(activity)
        }
    }

    companion object {
        /**
         * Unwraps base contexts until it finds an Activity; a context that is neither, such as the
         * application context, gives null.
         */
        @JvmStatic
        fun findActivity(context: Context): Activity? = when (context) {
            is Activity -> context
            is ContextWrapper -> findActivity(context.baseContext)
            else -> null
        }

        @JvmStatic
        fun findAllSupportFragmentsWithViews(fragments: Collection<Fragment?>?, result: MutableMap<View, Fragment>) {
            // A null collection adds nothing to the map.
            fragments ?: return
            for (fragment in fragments) {
                val view = fragment?.view ?: continue
                result[view] = fragment
                findAllSupportFragmentsWithViews(fragment.childFragmentManager.fragments, result)
            }
        }
    }
}
