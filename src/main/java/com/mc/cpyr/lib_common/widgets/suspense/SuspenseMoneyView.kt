/*
 * A floating money icon that inflates its layout and bobs on an endlessly repeating animation.
 * Clicks go to a SuspenseMoneyClickListener built with this view. Callers fill in money,
 * positionTag and listener as plain state for that click path. setCountDownGroup shows a countdown
 * line with the seconds number colored. getDrawable hands the icon image to the fly animation
 * helper through DrawableHolder.
 */
package com.mc.cpyr.lib_common.widgets.suspense

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.strings.codec.core.impl.runtime.StringDecoder
import app.util.message.MessageBuilder
import app.lottie.flyanim.FlyAnimHelper.DrawableHolder
import app.core.lib.common.widgets.suspense.SuspenseMoneyClickListener
import net.ksandroidtyb.fgfctsspeed.cmx.R
import support.text.TextDecoder

class SuspenseMoneyView : ConstraintLayout, DrawableHolder {
    private val imageView: AppCompatImageView
    private val countDownText: AppCompatTextView

    var translationYAnim: ObjectAnimator? = null

    /**
     * This class never reads listener, money or positionTag; they are public state kept for
     * outside code.
     */
    var listener: MoneyClickListener? = null
    var money: String = StringDecoder.decode(byteArrayOf(), 89)
    var positionTag: String = ""

    interface MoneyClickListener {
        fun onMoneyClick(view: View, money: String, positionTag: String, isRed: Boolean)
    }

    constructor(context: Context) : super(context, null, 0) {
        // Inflating with this as root attaches the layout to the view. Each findViewById below
        // uses !!, so the constructor throws if the layout lacks any of these ids.
        val view = inflate(context, R.layout.view_suspense_money, this)
        val moneyText: AppCompatTextView = view.findViewById<AppCompatTextView>(R.id.viewMoneyTv)!!
        imageView = view.findViewById<AppCompatImageView>(R.id.viewMoneyIv)!!
        val countDownGroup: Group = view.findViewById<Group>(R.id.viewMoneyCountDownGroup)!!
        countDownText = view.findViewById<AppCompatTextView>(R.id.viewMoneyCountDownTv)!!

        // The keyframes -8, 8, -8 begin and end at the same value, so each 1500 ms cycle under
        // RESTART repeats without a jump.
        translationYAnim = ObjectAnimator.ofFloat(
            view,
            StringDecoder.decode(byteArrayOf(), 178),
            -8f,
            8f,
            -8f
        )

        translationYAnim?.duration = 1500L
        // The animation never ends by itself; it runs until something cancels the public
        // translationYAnim.
        translationYAnim?.repeatCount = ObjectAnimator.INFINITE
        translationYAnim?.repeatMode = ObjectAnimator.RESTART
        translationYAnim?.interpolator = AccelerateDecelerateInterpolator()
        // Random start delay so several floating views do not move in sync
        translationYAnim?.startDelay = (0L..1000L).random()
        translationYAnim?.start()

        setOnClickListener(SuspenseMoneyClickListener(this))
    }

    /**
     * Returns whatever drawable the image view currently shows, read at call time.
     */
    override fun getDrawable(): Drawable = imageView.drawable

    fun setCountDownGroup(sec: Int) {
        // The seconds value is appended to the decoded prefix. For example, with sec = 5 and a
        // prefix of length n that holds no '5', the highlight covers the range n until n+1.
        val textWithSeconds = TextDecoder.decode(byteArrayOf(), 11) + sec
        val highlightWordsArray = arrayOf("$sec")

        val textColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), 34))
        val spannableString = SpannableString(textWithSeconds)

        // A transparent color leaves the text unstyled.
        if (textColor != Color.TRANSPARENT) {
            for (word in highlightWordsArray) {
                // indexOf matches the first occurrence, so digits that also appear in the prefix
                // get colored there instead. A missing match stops the loop.
                val startPosition = textWithSeconds.indexOf(word).takeIf { it >= 0 } ?: break
                val endPosition = startPosition + word.length
                MessageBuilder.setForegroundSpan(
                    textColor,
                    spannableString,
                    startPosition,
                    endPosition,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        countDownText.setText(spannableString)
    }
}
