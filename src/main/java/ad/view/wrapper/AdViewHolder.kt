/*
 * Connects an ad manager to a view host held by soft reference, finding the host's Activity or
 * Context and putting ad views into the host's parent container. viewRef must be set before use.
 * If the reference is cleared or never set, the lookups return null and addADView throws.
 */
package ad.view.wrapper

import ad.manager.nativead.AdViewHost
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import app.ads.view.host.ViewHost
import app.crash.util.CrashUtils
import app.util.message.MessageBuilder
import java.lang.ref.SoftReference

class AdViewHolder : AdViewHost {

    companion object {
        init {
            // Decoded value is not used
            MessageBuilder.decodeString(byteArrayOf(), 190)
        }
    }

    /**
     * Under memory pressure the runtime may clear a soft reference, after which getAdContainer
     * returns null.
     */
    var viewRef: SoftReference<ViewHost>? = null

    fun getAdContainer(): ViewHost? {
        return viewRef?.get()
    }

    /**
     * Activity is itself a ContextWrapper, so it must be checked first. Only one level of wrapping
     * is unwrapped through baseContext.
     */
    override fun getActivity(): Activity? {
        return getAdContainer()?.getActivity()
                ?: getAdContainer()?.getParent()?.context?.let {
                    when (it) {
                        is Activity -> it
                        is ContextWrapper -> (it.baseContext as? Activity)
                        else -> null
                    }
                }
    }

    /**
     * Unlike getActivity, returns the parent's context as-is, without looking for an Activity.
     */
    fun getContext(): Context? {
        return getAdContainer()?.getActivity()
                ?: getAdContainer()?.getParent()?.context
    }

    override fun addADView(view: View?, pos: String?) {
        // A null view throws at once, with pos in the message.
        view ?: throw Exception(CrashUtils.xorDecodeString(byteArrayOf(), 48) + pos + "]")

        (getAdContainer()?.getParent()
                ?.let {
                    // Clearing the parent first leaves the new view as its only child.
                    it.removeAllViews()
                    it.addView(view)
                })
        ?: throw Exception(MessageBuilder.decodeString(byteArrayOf(), 0) + pos + "]")
    }
}
