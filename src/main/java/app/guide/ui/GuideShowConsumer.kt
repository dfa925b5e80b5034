/*
 * Runs when the guide's visibility callback fires. It starts an animation on the parent action's
 * view, bound to the activity lifecycle, and stores it in the shared reference so the dismiss
 * consumer can cancel it later. It then logs an analytics event. The Boolean passed in is ignored.
 */
package app.guide.ui

import app.crypto.decode.Base64Decoder
import app.data.resource.ResultCallback
import app.debug.cache.EventBus
import app.ui.toast.anim.ViewAnimations
import com.vellafen.baselib.view.anim.BaseAnimator
import kotlin.jvm.internal.Ref

class GuideShowConsumer<T>(
    private val action: GuideBuilderAction,
    private val resultRef: Ref.ObjectRef<BaseAnimator?>
) : ResultCallback<Boolean> {

    override fun accept(t: Boolean) {
        val result = t as Boolean?
        resultRef.element = ViewAnimations.start(
            this.action.parent.view,
            action.parent.activity.lifecycle
        )
        EventBus.instance.logEvent(
            Base64Decoder.decodeBase64Keyed(
                byteArrayOf(),0xff)
        )
    }
}
