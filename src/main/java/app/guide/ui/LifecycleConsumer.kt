package app.guide.ui

import app.feature.anim.view.ViewAnimations
import app.data.resource.ResultCallback
import common.coroutines.ScopeProvider
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * On each value, starts the view animation tied to the activity
 * lifecycle and launches [DelayedGuideCoroutine], keeping both
 * results in the shared refs.
 */
class LifecycleConsumer<T>(
    val action: AdRegistry,
    val guideRef: Ref.ObjectRef<Any>,
    val jobRef: Ref.ObjectRef<Any>
) : ResultCallback<Boolean> {

    override fun accept(value: Boolean) {
        val owner = action.weightedList
        val weightedList = owner.view
        val lifecycle = owner.activity.lifecycle

        val currentGuide = ViewAnimations.start(weightedList, lifecycle)
        guideRef.element = currentGuide

        val currentScope = ScopeProvider.scopeOf(action.weightedList.hourly)
        jobRef.element = currentScope.launch(block = DelayedGuideCoroutine(this, null))
    }
}
