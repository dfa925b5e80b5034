/*
 * Shows a rotating list of text labels by flipping between TextView children. Flip interval, text
 * style, gravity and in/out animation resources are read from styled attributes in the
 * constructor. getItemView prepares the next TextView for an item, reusing the child after the
 * displayed one when it exists, and tags it with messageIndex so position can report what is
 * showing. Newly built views copy the current style fields, so setTypeface must run before they
 * are created.
 */
package com.mc.cpyr.lib_common.widgets.marqueeview

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import android.widget.ViewFlipper
import app.core.lib.common.widgets.marquee.LabelSource
import net.ksandroidtyb.fgfctsspeed.cmx.R
import androidx.core.content.res.ResourcesCompat as TextBindingAdapter
import app.ui.reward.base.AttrIds

/**
 * 跑马灯
 */
class MarqueeView<T> : ViewFlipper {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    internal var messageIndex: Int = 0

    /**
     * Passed to setFlipInterval at the end of the constructor, so a styled value replaces this
     * 3000 millisecond default.
     */
    private var flipInterval: Int = 3000

    internal var animationDuration: Int = 1000

    private var gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL


    /**
     * Applied as TextView.textSize, which uses scaled-pixel units; the constructor scales a
     * dimension attribute down to match.
     */
    private var textSize: Int = 14
    private var textColor = Color.BLACK
    private var onItemClickListener: OnItemClickListener? = null

    private var singleLine = false
    private var typeface: Typeface? = null


    // int type
    private var animationType = 0
    /**
     * Defaults also used when the animation type attribute is absent.
     */
    internal var inAnimRes = R.anim.ix7
    internal var outAnimRes = R.anim.ddd

    // Attribute
    internal var autoFlip = false
    var messages: List<T> = mutableListOf()
    internal var hasTextAttr = false


    interface OnItemClickListener {
        fun onItemClick(position: Int, view: TextView)
    }

    /**
     * Requires the displayed child to carry the Int tag that getItemView sets.
     */
    val position: Int
        get() {
            val view = currentView
            return view.tag as Int
        }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    fun setTypeface(typeface: Typeface?) {
        this.typeface = typeface
    }


    fun getItemView(item: T): TextView {
        // Takes the child after the displayed one, modulo 3: displayedChild 2 gives index 0. With
        // no child at that index, getChildAt returns null and a new TextView is built.
        val textView = getChildAt((displayedChild + 1) % 3) as TextView?
        val view: TextView
        if (textView == null) {
            view = TextView(context)
            view.gravity = gravity or Gravity.CENTER_VERTICAL //左对齐 默认样式
            view.setTextColor(textColor)
            view.textSize = textSize.toFloat() //字体大小
            view.includeFontPadding = true
            view.setSingleLine(singleLine)
            if (singleLine) {
                view.maxLines = 1
                view.ellipsize = TextUtils.TruncateAt.END
            }

            typeface?.let {
                view.typeface = it
            }
            // Reports the displayed child's position, not the clicked view's own tag.
            view.setOnClickListener {
                onItemClickListener?.onItemClick(this.position, it as TextView)
            }
        } else {
            view = textView
        }
        // CharSequence items show directly, LabelSource items through label, anything else as
        // empty text.
        view.setText(
            when (item) {
                is CharSequence -> item
                is LabelSource -> item.label
                else -> ""
            }
        )

        // Records messageIndex at call time; position later returns it for this view.
        view.tag = messageIndex
        return view
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.obtainStyledAttributes(attrs, AttrIds.gradientAttrs, DEFAULT_FLAGS, DEFAULT_FLAGS)
            .also {
                flipInterval =
                    it.getInteger(4, flipInterval)
                hasTextAttr = it.hasValue(0)
                animationDuration = it.getInteger(
                    0,
                    animationDuration
                )
                singleLine = it.getBoolean(5, false)
                if (it.hasValue(7)) {
                    textSize =
                        it.getDimension(7, textSize.toFloat())
                            .toInt()
                    // Converts pixels back to a density-independent size: 42 px at density 3.0
                    // becomes 14, with fractions truncated.
                    textSize = (textSize / context.resources.displayMetrics.density).toInt()
                }

                textColor = it.getColor(6, textColor)

                // A missing font yields 0, equal to Resources.ID_NULL, so typeface stays
                // unchanged.
                it.getResourceId(2, DEFAULT_FLAGS).takeIf { fontId ->
                    fontId != Resources.ID_NULL
                }?.let { fontId ->
                    typeface = TextBindingAdapter.getFont(context, fontId)
                }

                // Values other than 0, 1 and 2 keep the left, vertically centred default.
                when (it.getInt(3, DEFAULT_FLAGS)) {
                    0 -> gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL //默认
                    1 -> gravity = Gravity.CENTER
                    2 -> gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                }

                if (it.hasValue(1)) {
                    animationType = it.getInt(1, animationType)
                    // A type outside 0 to 3 keeps the current animation resources.
                    when (animationType) {
                        0 -> {
                            inAnimRes = R.anim.ix7
                            outAnimRes = R.anim.ddd
                        }
                        1 -> {
                            outAnimRes = R.anim.adh
                            inAnimRes = R.anim.oqj
                        }
                        2 -> {
                            inAnimRes = R.anim.qdh
                            outAnimRes = R.anim.bml
                        }
                        3 -> {
                            inAnimRes = R.anim.ipv
                            outAnimRes = R.anim.u14
                        }
                    }

                } else {
                    inAnimRes = R.anim.ix7
                    outAnimRes = R.anim.ddd
                }
                // The TypedArray is recycled only after every value is read.
                it.recycle()
            }

        // Runs after attribute parsing so the styled interval takes effect.
        setFlipInterval(flipInterval)
    }

}
