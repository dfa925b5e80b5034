/*
 * On every frame, writes the animator's current value, cast to Float and formatted by
 * formatFloat(2), into the wallet view's label; an animator that does not produce Float values
 * makes the cast throw.
 */
package app.core.lib.common.widgets.header

import android.animation.ValueAnimator
import app.core.lib.common.format.formatFloat
import com.mc.cpyr.lib_common.widgets.header.CommonUserWalletView

internal class WalletBalanceAnimatorListener(private val walletView: CommonUserWalletView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        walletView.binding.labelText.text = (animation.animatedValue as Float).formatFloat(2)
    }
}
