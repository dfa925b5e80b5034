/*
 * Holds the texts, icons, button label and percentage of a window message, which Gson fills
 * through the SerializedName keys. The backing fields are nullable because Gson writes null when
 * the JSON value is null. Each public getter turns null into a decoded default or into "", so
 * callers always receive a non-null string. The companion object holds the category constants.
 */
package com.tz.gg.appproxy.config.bean

import java.io.Serializable

import com.google.gson.annotations.SerializedName
import com.guard.cipher.text.core.StringCipher
import shield.strings.StringDecoder

class WinMsg : Serializable {
    @SerializedName("msgId")
    var id: String = ""

    @SerializedName("msgType")
    var cateType: String = ""

    @SerializedName("loadingMsg")
    var _cleaningText: String? = null

    /**
     * Used only when loadingMsg is absent or null; otherwise the JSON value wins.
     */
    val cleaningText: String
        get() = _cleaningText ?: StringDecoder.decode(byteArrayOf(), 11)

    @SerializedName("finshMsg")
    var _cleanAfterText: String? = null

    val cleanAfterText: String
        get() = _cleanAfterText ?: StringCipher.decode(byteArrayOf(), 143)

    @SerializedName("icon1")
    var _icon1Uri: String? = ""

    val icon1Uri: String
        get() = _icon1Uri ?: ""

    @SerializedName("text1")
    var _text1: String? = ""

    val text1: String
        get() = _text1 ?: ""

    @SerializedName("icon2")
    var _icon2Uri: String? = ""

    val icon2Uri: String
        get() = _icon2Uri ?: ""

    @SerializedName("text2")
    var _text2: String? = ""

    val text2: String
        get() = _text2 ?: ""

    @SerializedName("btnText")
    var _btnText1: String? = ""

    val btnText1: String
        get() = _btnText1 ?: ""

    /**
     * Keeps its decoded default when the JSON has no "per" key.
     */
    @SerializedName("per")
    var percent: String = StringCipher.decode(byteArrayOf(), 46)

    companion object {
        // XOR-chained bytes, decoded back to front
        private val CATE_UNLOCK: String = run {
            val bs = byteArrayOf()
            // Goes from the end toward the front, so each byte is XORed with its predecessor while
            // that predecessor is still encoded; byte 0 has no predecessor and takes the fixed key
            // instead.
            for (i in bs.size - 1 downTo 1) {
                bs[i] = (bs[i].toInt() xor bs[i - 1].toInt()).toByte()
            }
            bs[0] = (209 xor bs[0].toInt()).toByte()
            String(bs, Charsets.UTF_8)
        }

        @JvmField
        val CATE_HOME: String = StringDecoder.decode(byteArrayOf(), 117);
    }
}
