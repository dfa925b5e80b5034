/*
 * Inflates a label layout as a wallet badge and hides itself when AppBootstrap.canStart() returns
 * true. It paints its content area with a rounded rectangle whose fill is a string attribute
 * parsed as a color. The 16 dp corner radius is converted with the display density of an
 * Application, taken from ContextHolder or else found by reflection and cached there. setUserGold
 * animates the shown balance from the label's current number to the new value.
 */
package com.mc.cpyr.lib_common.widgets.header

import android.animation.ValueAnimator
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.reward.base.AttrIds
import app.ui.binding.generated.IconLabelBinding
import app.core.lib.common.widgets.header.WalletBalanceAnimatorListener
import app.debug.cache.AppBootstrap
import app.drawable.dsl.ext.ContextHolder
import ext.text.number.convert.NumberUtils
import net.ksandroidtyb.fgfctsspeed.cmx.R
import support.binding.BindingInflater
import app.crash.util.CrashUtils

/**
 * 用户钱包组件
 */
class CommonUserWalletView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr){

    private var backgroundColor: String
    val binding = BindingInflater.inflate(LayoutInflater.from(context), R.layout.n0b, this, true) as IconLabelBinding

    init {

        visibility = if (AppBootstrap.canStart()) GONE else VISIBLE
        val typedArray = context.obtainStyledAttributes(attrs, AttrIds.labelAttrs)

        backgroundColor = typedArray.getString(0) ?: CrashUtils.xorDecodeString(byteArrayOf(),200)

        val contentLayout = binding.contentLayout

        // 圆角矩形背景：形状、填充色与圆角
        val shape = GradientDrawable.RECTANGLE
        // A string that cannot be parsed, including one that is blank after trimming, becomes
        // transparent instead of throwing. For example, "#FF0000" gives opaque red.
        val color = if (backgroundColor.isNotEmpty()) {
            try {
                Color.parseColor(backgroundColor.trim())
            } catch (e: Exception) {
                e.printStackTrace()
                // 如果解析失败，使用透明色
                Color.TRANSPARENT
            }
        } else {
            Color.TRANSPARENT
        }

        // 未缓存 Application 时通过反射获取
        var application = ContextHolder.application
        if (application == null) {
            Log.w("DrawableBuilder", "reflectContext called")
            // Tries ActivityThread.currentApplication first, then
            // AppGlobals.getInitialApplication. A null result fails the cast and counts as a
            // failure. If both lookups fail, the constructor throws IllegalStateException.
            application = try {
                Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    Class.forName("android.app.AppGlobals").getMethod("getInitialApplication").invoke(null) as Application
                } catch (e1: Exception) {
                    e1.printStackTrace()
                    throw IllegalStateException("reflect Context error,\u9ad8\u7248\u672c\u5e9f\u5f03\u53cd\u5c04\u540e\u5efa\u8bae\u81ea\u5df1\u8d4b\u503c")
                }
            }
            // Cached so that later instances skip the reflection.
            ContextHolder.application = application
        }
        // Converts dp to pixels. For example, a density of 3.0 gives a 48 px radius.
        val radius = 16 * application.resources.displayMetrics.density

        val drawable = GradientDrawable()
        drawable.setColor(color)
        if (radius != 0f) {
            drawable.cornerRadius = radius
        }
        drawable.shape = shape
        contentLayout.background = drawable
        typedArray.recycle()
    }

    fun setUserGold(gold: Float) {
        // Starts from the number the label shows now. Empty or non-numeric text counts as 0, so
        // the animation then counts up from zero.
        val currentGold = NumberUtils.parseFloatOrNull(binding.labelText.text.toString()) ?: 0f

        ValueAnimator.ofFloat(currentGold, gold).apply {
            // One second, in milliseconds.
            duration = 1000
            addUpdateListener(WalletBalanceAnimatorListener(this@CommonUserWalletView))
            start()
        }
    }

}
