/*
 * Binds each Span to a row of layout aza by building a coloured progress label from its end, start
 * and step values. It sets button cp7's background, text and enabled state from the enabled flag
 * and from whether start equals step, picks an icon from end, and wraps step in a second label.
 * Clicks on cp7 are registered in init, so a child-click listener set on the adapter receives them
 * together with the row position.
 */
package app.lottery.module.ui.view.listener.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.crypto.decode.Base64Decoder
import app.config.model2.Span
import app.crash.util.CrashUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import net.ksandroidtyb.fgfctsspeed.cmx.R

class LotteryRecordAdapter(
    dataList: MutableList<Span>
) : BaseQuickAdapter<Span, BaseViewHolder>(
    R.layout.aza, dataList
) {

    init {
        // Registering cp7 makes BaseQuickAdapter forward taps on that button to its child-click
        // listener; without it those taps would not reach the listener.
        addChildClickViewIds(R.id.cp7)
    }

    override fun convert(holder: BaseViewHolder, item: Span) {
        val span = item
        val current = span.start
        val total = span.end
        val currentStage = span.step
        // The label is end, a decoded separator, start, "/", step; for end 1, start 2 and step 3
        // it reads 1, the separator, then 2/3.
        val string = "$total" + CrashUtils.xorDecodeString(byteArrayOf(), 131) + "$current" + "/" + "$currentStage"
        val spannableString = SpannableString(string)
        // Colour the text after the separator, depending on whether the stage is complete
        if (current == currentStage) {
            // Colouring starts one character past the first match of the decoded text; if the text
            // is absent, indexOf gives -1 and the span starts at 0, covering the whole string.
            val targetIndex = string.indexOf(
                Base64Decoder.decodeBase64Keyed(
                    byteArrayOf(),
                    117
                )
            )
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.b12)),
                targetIndex + 1,
                string.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            val targetIndex = string.indexOf(
                Base64Decoder.decodeBase64Keyed(
                    byteArrayOf(),
                    244
                )
            )
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.o)),
                targetIndex + 1,
                string.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        holder.setText(R.id.u64, spannableString)

        // An enabled item always gets an active le0 button with one text; otherwise the button is
        // disabled, and start equal to step chooses background e8u instead of le0, each case with
        // its own decoded text.
        if (span.enabled) {
            holder.setBackgroundResource(
                R.id.cp7,
                R.drawable.le0
            ).setText(
                R.id.cp7,
                Base64Decoder.decodeBase64Keyed(
                    byteArrayOf(),
                    208
                )
            ).setEnabled(R.id.cp7, true)
        } else {
            if (current == currentStage) {
                holder.setBackgroundResource(
                    R.id.cp7,
                    R.drawable.e8u
                ).setText(
                    R.id.cp7,
                    Base64Decoder.decodeBase64Keyed(
                        byteArrayOf(),
                        56
                    )
                ).setEnabled(R.id.cp7, false)
            } else {
                holder.setBackgroundResource(R.id.cp7, R.drawable.le0)
                    .setText(R.id.cp7, CrashUtils.xorDecodeString(byteArrayOf(), 212))
                    .setEnabled(R.id.cp7, false)
            }
        }

        // Only an end value of exactly 1 shows image y4j; any other value, including 0, shows qnf.
        if (span.end == 1) {
            holder.setImageResource(R.id.knz, R.drawable.y4j)
        } else {
            holder.setImageResource(R.id.knz, R.drawable.qnf)
        }

        // The step value sits between two separately decoded fragments.
        holder.setText(
            R.id.irn, CrashUtils.xorDecodeString(
                byteArrayOf(),
                240
            ) + span.step + CrashUtils.xorDecodeString(byteArrayOf(), 142)
        )
    }
}
