/*
 * Click handler that finishes the owning SplashFragment's flow when invoked.
 */
package app.ad.plaque.fragment

import android.view.View

class FlowViewHandler(

    private val owner: SplashFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        owner.finishFlow()
    }
}
