package app.guide.ui

import app.ui.toast.anim.ViewAnimations
import app.data.resource.ResultCallback
import com.vellafen.baselib.view.anim.BaseAnimator
import kotlinx.coroutines.Job
import support.viewmodel.ViewModelScopes
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * On each value, starts the view animation tied to the activity
 * lifecycle and launches [dismissGuideAfterDelay], keeping both
 * results in the shared refs.
 */
class LifecycleConsumer<T>(
    val action: AdRegistry,
    val guideRef: Ref.ObjectRef<BaseAnimator?>,
    val jobRef: Ref.ObjectRef<Job?>
) : ResultCallback<Boolean> {

    override fun accept(value: Boolean) {
        val owner = action.weightedList
        val weightedList = owner.view
        val lifecycle = owner.activity.lifecycle

        val currentGuide = ViewAnimations.start(weightedList, lifecycle)
        guideRef.element = currentGuide

        val currentScope = ViewModelScopes.scopeOf(action.weightedList.host)
        jobRef.element = currentScope.launch { dismissGuideAfterDelay() }
    }
}
