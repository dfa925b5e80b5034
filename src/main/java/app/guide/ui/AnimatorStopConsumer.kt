package app.guide.ui

import com.vellafen.baselib.view.anim.BaseAnimator
import app.data.resource.ResultCallback
import kotlin.jvm.internal.Ref
import oooO0o.OOO0.oOooO00O

class AnimatorStopConsumer<T>(
    private val animatorRef: Ref.ObjectRef<BaseAnimator?>,
    private val dialogRef: Ref.ObjectRef<oOooO00O?>
) : ResultCallback<Boolean> {

    override fun accept(t: Boolean) {
        val sure = t as Boolean?
        animatorRef.element?.cancel()
        val element = dialogRef.element
        if (element != null) {
            o0O0oO0O.OOO0.OOO0.o0000oO.OOO0.oOO0O00O(element, null, 1, null)
        }
    }
}
