/*
 * Whatever code arrives, it reveals the fragment's scratch panel and then updates scale and sound,
 * the same steps as RefreshCallback.
 */
package app.mirorio.animation

import com.mc.cpyr.module_mirorio.view.fragment.MirorioFragment

class ShowCallback(
    val fragment: MirorioFragment
) : (Int) -> Unit {
    override fun invoke(code: Int) {
        MirorioFragment.revealScratchPanel(fragment)
        fragment.updateScaleAndPlaySound()
    }
}
