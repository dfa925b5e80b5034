/*
 * Shows a screen whose description text is decoded at runtime and in which one decoded substring,
 * if found, is enlarged, bolded and colored. A tap on the root layout closes the activity. The
 * window background is set before the layout is inflated, and all styling is built on a
 * SpannableString that is handed to the TextView only at the end.
 */
package app.androiddata

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.RelativeLayout
import android.widget.TextView
import app.crash.util.CrashUtils
import com.alibaba.android.arouter.facade.annotation.Route
import net.ksandroidtyb.fgfctsspeed.cmx.R

/**
 * 点击该界面任意位置关闭
 */
@Route(path = "/rp/androidData")
class AndroidDataActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(getDrawable(R.drawable.lhz))
        setContentView(R.layout.ar9)
        // Any click that reaches the root layout finishes the activity.
        findViewById<RelativeLayout>(R.id.root_layout)!!.setOnClickListener {
            finish()
        }
        val tv = findViewById<TextView>(R.id.desc)!!
        val originalText = CrashUtils.xorDecodeString(byteArrayOf(), 201)
        val highlightedText = CrashUtils.xorDecodeString(byteArrayOf(), 195)
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so such a
        // value makes onCreate fail here.
        val highlightColor = Color.parseColor(CrashUtils.xorDecodeString(byteArrayOf(), 23))

        val spannable = SpannableString(originalText)

        // A parsed color of 0 (fully transparent black, "#00000000") skips all styling, and the
        // text is shown plain.
        if (highlightColor != 0) {
            // Only the first occurrence is styled. If the substring is absent, indexOf returns -1
            // and no span is set.
            val index = originalText.indexOf(highlightedText)
            if (index >= 0) {
                val start = index
                // The end is exclusive. For example, a 4-character match at index 10 gives start
                // 10 and end 14, which styles characters 10 to 13.
                val end = index + highlightedText.length

                // 设置字体大小为22dp，并加粗、使用高亮颜色
                spannable.setSpan(
                    AbsoluteSizeSpan(22, true), // true 表示以 dp 为单位
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // All three spans cover the same range, so size, color and bold stack on the same
                // characters.
                spannable.setSpan(
                    ForegroundColorSpan(highlightColor),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        tv.text = spannable
    }
}
