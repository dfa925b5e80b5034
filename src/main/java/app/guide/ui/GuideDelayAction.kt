/*
 * When invoked, asks GuideHelper to show a guide in the host view model's scope for the given
 * view. It passes an AdRegistry that wraps this action, and always returns true.
 */
package app.guide.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.guide.GuideHelper
import app.lifecycle.ViewModelScopes

class GuideDelayAction(
    val host: GuideController,
    val view: View,
    val activity: FragmentActivity
) : Function0<Any> {

    override fun invoke(): Any {
        val guide = GuideHelper.showGuide(
            ViewModelScopes.of(host),
            view,
            AdRegistry(this)
        )
        return true
    }
}
