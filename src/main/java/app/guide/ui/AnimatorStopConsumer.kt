/*
 * When the callback fires, cancels the animator and the coroutine job held in two shared
 * references; either is skipped while it is null. The Boolean passed in is ignored.
 */
package app.guide.ui

import com.vellafen.baselib.view.anim.BaseAnimator
import app.data.resource.ResultCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class AnimatorStopConsumer<T>(
    private val animatorRef: Ref.ObjectRef<BaseAnimator?>,
    private val dialogRef: Ref.ObjectRef<Job?>
) : ResultCallback<Boolean> {

    override fun accept(t: Boolean) {
        val sure = t as Boolean?
        animatorRef.element?.cancel()
        // Reads the job once into a local so that the null check and the cancel act on the same
        // value.
        val element = dialogRef.element
        if (element != null) {
            element.cancel()
        }
    }
}
