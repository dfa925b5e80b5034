/*
 * Connects ad-state bookkeeping to the rest of the ad code. dispatchStatus logs a status and
 * records it on an ADParam, parseAdSource turns a network name into an AdSource constant, and
 * canShow passes a slot decision to the handler currently held by Registry2. The object keeps no
 * state of its own.
 */
package app.ad.helper

import com.vellafen.api.biz.ad.entity.ad.AdSource
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import com.vimedia.ad.common.ADParam
import app.ad.listener.DefaultName
import app.ad.listener.Registry2
import app.ad.model.slot.SlotEntry
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.logging2.LogHelper

object AdStatusHelper {

    init {
        // 解码结果未被使用
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 107)
    }

    /**
     * Only LOADED, OPENED and CLOSED change the ADParam; every other status is logged and
     * otherwise ignored.
     */
    fun dispatchStatus(adParam: ADParam, status: AdStatus) {
        LogHelper.debug(DefaultName, Base64Decoder.decodeBase64Keyed(byteArrayOf(), 78), Base64Decoder.decodeBase64Keyed(byteArrayOf(), 234) + status)
        when (status) {
            AdStatus.LOADED -> adParam.setStatusLoadSuccess()
            AdStatus.OPENED -> adParam.setStatusOpened()
            AdStatus.CLOSED -> adParam.setStatusClosed()
            else -> {}
        }
    }

    fun parseAdSource(source: String?): AdSource {
        // The input is lowercased before comparison, but the candidate strings are compared
        // exactly as returned by the decoders. Branches are tried top to bottom and the first
        // match wins, and a name matching none of them yields UNKNOWN.
        return when (source?.lowercase()) {
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 35) -> AdSource.KUAISHOU
            CrashUtils.xorDecodeString(byteArrayOf(), 41) -> AdSource.MI
            CrashUtils.xorDecodeString(byteArrayOf(), 105) -> AdSource.VIVO
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 238) -> AdSource.GDT
            CrashUtils.xorDecodeString(byteArrayOf(), 9) -> AdSource.M_JUHE
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 178) -> AdSource.OPPO
            CrashUtils.xorDecodeString(byteArrayOf(), 59) -> AdSource.MTG
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 81) -> AdSource.ADMOB
            CrashUtils.xorDecodeString(byteArrayOf(), 91) -> AdSource.SIGMOB
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 82) -> AdSource.IRONS
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 70) -> AdSource.TOPON
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 26) -> AdSource.BAIDU
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 252) -> AdSource.HEAD_LINE
            else -> AdSource.UNKNOWN
        }
    }

    fun canShow(entry: SlotEntry): Boolean {
        // With no current handler the slot is never shown; otherwise isSpecialType makes the
        // decision.
        val handler = Registry2.holder.getInstance().currentHandler() ?: return false
        return handler.isSpecialType(entry)
    }
}
