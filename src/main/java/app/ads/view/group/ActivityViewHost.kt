/*
 * Hosts ads in an Activity's content root, matches dispatch against the tag set last, and leaves
 * views in place on close.
 */
package app.ads.view.group

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.ads.view.host.ViewHost

class ActivityViewHost(
    private val activity: Activity
) : ViewHost {

    // تگ ثبت‌شده برای این host
    private var binderTag: Any? = null
    /**
     * Before setTag is called binderTag is null, so any non-null tag returns false.
     */
    override fun dispatch(effectiveTag: Any) = binderTag == effectiveTag

    override fun getParent(): ViewGroup? {
        val content = activity.findViewById<View>(android.R.id.content) as? ViewGroup
        return content
    }

    override fun getActivity(): Activity = activity

    override fun setTag(tag: Any) { binderTag = tag }

    override fun close() { /* noop */ }
}
