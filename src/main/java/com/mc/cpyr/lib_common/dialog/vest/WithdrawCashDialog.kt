/*
 * Shows a withdrawal-progress dialog built from two amounts passed in the fragment arguments: the
 * current money and the target maxMoney. onActivityCreated first reads both amounts, because
 * everything after it depends on them. It then builds a title with the whole-number target
 * enlarged and coloured, and a hint that ends with the app's label. The action button's text
 * depends on whether money has reached maxMoney, and both amounts are handed to the progress
 * layout. The other overrides supply the binding, a computed pixel value and a transparent
 * drawable to the base dialog.
 */
package com.mc.cpyr.lib_common.dialog.vest

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.alibaba.android.arouter.facade.annotation.Route
import app.base.component.ScreenMetrics
import app.base.component.AppHolder.baseAppComponent
import app.crypto.decode.text.impl.StringDecoder
import app.crypto.helper.text.TextHelper
import app.debug.cache.EventBus
import app.ui.lib.common.anim.startZoomAnim
import app.ui.binding.generated.CashProgressBinding
import app.dialog.reward.WithdrawCashCloseListener
import app.dialog.reward.WithdrawCashActionListener
import app.crash.util.CrashUtils
import tools.android.view.DensityUtil

/**
 *
 * 提现提示
 *
 */
@Route(path = "/cornucopia/fmt/withdraw")
class WithdrawCashDialog : BaseCashDialog<CashProgressBinding>() {
    var money: Float = 0f
    var maxMoney: Float = 0f

    override fun createBinding2(inflater: LayoutInflater, parent: ViewGroup?): ViewDataBinding {
        return CashProgressBinding.inflate(inflater, parent, false)
    }

    override fun releaseResources(): Int {
        // Screen width in pixels minus 0x4a (74) pt converted to pixels. For example, on a 1080 px
        // screen where 74 pt comes to 200 px, the result is 880.
        return ScreenMetrics.getScreenWidth() - DensityUtil.pt2px(baseAppComponent.context, 0x4a)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Logs an event each time the dialog's activity is created, before any amounts are read.
        EventBus.logEvent(StringDecoder.decodeBase64Keyed(byteArrayOf(), 0x0e))

        // With no arguments, money and maxMoney keep their 0f defaults.
        val bundle : Bundle ?= arguments
        if (bundle != null){
            money = bundle.getFloat(CrashUtils.xorDecodeString(byteArrayOf(), 0xf4))
            maxMoney = bundle.getFloat(StringDecoder.decodeBase64Keyed(byteArrayOf(), 0x48))
        }
        // toInt truncates, so a maxMoney of 30.9 is shown as "30".
        val downTimeSpecial = maxMoney.toInt().toString()
        val payDetailsBuilder = StringBuilder()
        TextHelper.appendDecoded(byteArrayOf(), 0x4a, payDetailsBuilder, downTimeSpecial)
        val uniquePayDetails = TextHelper.appendDecodedToString(byteArrayOf(), 0x84, payDetailsBuilder)
        val highlightColor = Color.parseColor(CrashUtils.xorDecodeString(byteArrayOf(), 0xbc))
        val spannableData = SpannableString(uniquePayDetails)
        // Enlarges and colours the amount inside the title text
        if (downTimeSpecial != null && highlightColor != 0) {
            // indexOf finds the first match, so the span lands wherever the digits first appear in
            // the built text. A result of -1 skips styling.
            val start = uniquePayDetails.indexOf(downTimeSpecial)
            if (start >= 0) {
                val end = downTimeSpecial.length + start
                // The text is sized to 63 dp because the second argument is true. Flag 33 is
                // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not styled.
                spannableData.setSpan(AbsoluteSizeSpan(63, true), start, end, 33)
                TextHelper.setColorSpan(highlightColor, spannableData, start, downTimeSpecial.length + start, 33)
            }
        }
        (binding as CashProgressBinding).titleText.text = spannableData

        val downTimeCommon = StringBuilder().append(StringDecoder.decodeBase64Keyed(byteArrayOf(), 0x16))
        // The label is read from the application's labelRes. If the lookup throws, for example on
        // a zero resource id, an empty name is appended instead.
        val appName = try {
            val packageManager = baseAppComponent.context.packageManager
            val packageInfo = packageManager.getPackageInfo(baseAppComponent.context.packageName, 0)
            val labelRes = packageInfo.applicationInfo!!.labelRes
            baseAppComponent.context.resources.getString(labelRes)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        downTimeCommon.append(appName)
        (binding as CashProgressBinding).hintText.text =
            TextHelper.appendDecodedToString(byteArrayOf(), 0xe5, downTimeCommon)

        // Equal amounts count as reached. For example, 30f against 30f picks the first text, as
        // does the 0f against 0f case when no arguments were given.
        if (money >= maxMoney) {
            (binding as CashProgressBinding).actionButton.text = StringDecoder.decodeBase64Keyed(byteArrayOf(), 0xb8)
        } else {
            (binding as CashProgressBinding).actionButton.text = CrashUtils.xorDecodeString(byteArrayOf(), 0xf0)
        }
        (binding as CashProgressBinding).actionButton.startZoomAnim(this)

        (binding as CashProgressBinding).actionButton.setOnClickListener(WithdrawCashActionListener(this))
        (binding as CashProgressBinding).closeButton.setOnClickListener(WithdrawCashCloseListener(this))

        (binding as CashProgressBinding).progressLayout.mMoney = money
        (binding as CashProgressBinding).progressLayout.mMax = maxMoney.toInt()

    }

    override fun closeActivity(): Drawable {
        // A transparent colour drawable, so nothing is painted behind the dialog content.
        return ColorDrawable(Color.TRANSPARENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_VALUE = 0

        init {
            // Decoded on class load; the results are not kept
            StringDecoder.decodeBase64Keyed(byteArrayOf(), 0x1d)
            StringDecoder.decodeBase64Keyed(byteArrayOf(), 0x70)
            StringDecoder.decodeBase64Keyed(byteArrayOf(), 0x05)
        }
    }

}
