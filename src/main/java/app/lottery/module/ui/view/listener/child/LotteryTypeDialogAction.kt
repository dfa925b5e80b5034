/*
 * Runs when a draw is requested on a LotteryView. If UpdateWorkScheduler allows it and draws
 * remain, it hides the hint, picks a prize type by weighted selection, animates from the stored
 * scale to a fixed end value and stores a new scale for the next draw. With no draws left, or when
 * not allowed, it shows a styled toast instead, each case with its own message, icon and colour.
 */
package app.lottery.module.ui.view.listener.child

import android.view.View
import android.widget.Toast
import app.base.component.AppHolder
import app.crypto.decode.Base64Decoder
import support.drawable.load.res.DrawableLoader
import app.util.observable.ToastUtil
import app.work.UpdateWorkScheduler
import androidx.core.content.ContextCompat
import com.mc.cpyr.module_lottery.mvvm.view.LotteryType
import com.mc.cpyr.module_lottery.mvvm.view.widgets.LotteryView
import net.ksandroidtyb.fgfctsspeed.cmx.R

class LotteryTypeDialogAction(
    val lotteryView: LotteryView
) : (Unit) -> Unit {

    override fun invoke(p1: Unit) {
        val defaultValue = LotteryView.DEFAULT_VALUE

        val canShow = UpdateWorkScheduler.enabled
        if (canShow) {
            if (lotteryView.lotteryNum > 0) {
                if (lotteryView.binding.hintView.visibility == View.VISIBLE) {
                    lotteryView.binding.hintView.visibility = View.GONE
                }

                // The weight of the selected entry is matched against each LotteryType's weight to
                // find the prize type.
                val lotteryType = lotteryView.weightedPrizes.selection().weight
                // Falls back to GOLD when no type has the drawn weight
                val type = LotteryType.values().find { it.weight == lotteryType } ?: LotteryType.GOLD

                // Each of the first three types has its own end value; the end value is kept for the next draw
                when (type.ordinal) {
                    // 1710 is 1440 plus 270, so the stored 90 × 3 equals the end value modulo 360
                    // and the next draw starts from there; an ordinal above 2 matches no branch,
                    // leaving scale unchanged and nothing animated.
                    0 -> {
                        lotteryView.animateResult(type, lotteryView.scale, 1710f)
                        lotteryView.scale = 90f * 3f
                    }

                    // 1755 is 1440 plus 315, matching the stored 90 × 3.5.
                    1 -> {
                        lotteryView.animateResult(type, lotteryView.scale, 1755f)
                        lotteryView.scale = 90f * 3.5f
                    }

                    // 1620 is 1440 plus 180, matching the stored 90 × 2.
                    2 -> {
                        lotteryView.animateResult(type, lotteryView.scale, 1620f)
                        lotteryView.scale = 90f * 2f
                    }
                }
            } else {
                val message =
                    Base64Decoder.decodeBase64Keyed(
                        byteArrayOf(),
                        187
                    )

                val component = AppHolder.baseAppComponent
                val application = component.application
                val typeface = ToastUtil.condensedTypeface
                // The toast uses the application context from AppHolder, so it does not depend on
                // the LotteryView's own context.
                ToastUtil.makeToast(
                    application,
                    message,
                    DrawableLoader.getDrawable(application, R.drawable.iu2),
                    ContextCompat.getColor(application, R.color.m8q),
                    ContextCompat.getColor(application, R.color.um),
                    Toast.LENGTH_SHORT,
                    true,
                    true
                ).show()
            }
        } else {
            // When UpdateWorkScheduler.enabled is false, string resource abm is shown with icon
            // iiv and colour buz, whatever the remaining draw count.
            val context = AppHolder.baseAppComponent.application
            val typeface = ToastUtil.condensedTypeface
            ToastUtil.makeToast(
                context,
                context.getString(R.string.abm),
                DrawableLoader.getDrawable(context, R.drawable.iiv),
                ContextCompat.getColor(context, R.color.buz),
                ContextCompat.getColor(context, R.color.um),
                Toast.LENGTH_SHORT,
                true,
                true
            ).show()
        }
    }
}
