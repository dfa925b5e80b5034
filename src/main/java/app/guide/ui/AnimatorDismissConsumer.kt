/*
 * When the callback fires, cancels whatever animator the shared reference holds at that moment, or
 * does nothing if it is null. The Boolean passed in is ignored.
 */
package app.guide.ui

import com.vellafen.baselib.view.anim.BaseAnimator
import app.data.resource.ResultCallback
import kotlin.jvm.internal.Ref

class AnimatorDismissConsumer<T>(private val animatorRef: Ref.ObjectRef<BaseAnimator?>) :
    ResultCallback<Boolean> {

    override fun accept(t: Boolean) {
        val sure = t as Boolean?
        animatorRef.element?.cancel()
    }
}
