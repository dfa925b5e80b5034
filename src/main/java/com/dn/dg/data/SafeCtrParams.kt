/*
 * Holds safety-control settings as an immutable value: two start flags default to false and
 * exitApp to true, while checkStatus and danger have no default and must be passed by every
 * caller.
 */
package com.dn.dg.data

import androidx.annotation.Keep
import codec.store.core.CodecHolder
import app.weather.base.StringDecoder

/**
 * @desc ：安全控制参数
 */
@Keep
data class SafeCtrParams(
    val startD: Boolean = false,
    val startLR: Boolean = false,
    val exitApp: Boolean = true,
    val checkStatus: Int,
    val danger: Int
) {
    override fun toString(): String {
        // Builds the text from all five fields in declaration order, with a string decoded by the
        // shared codec placed before, between and after them; CodecHolder.codec must be a
        // StringDecoder or each cast throws ClassCastException.
        return "${(CodecHolder.codec as StringDecoder).decode(byteArrayOf())}$startD${(CodecHolder.codec as StringDecoder).decode(byteArrayOf())}$startLR${(CodecHolder.codec as StringDecoder).decode(byteArrayOf())}$exitApp${(CodecHolder.codec as StringDecoder).decode(byteArrayOf())}$checkStatus${(CodecHolder.codec as StringDecoder).decode(byteArrayOf())}$danger${(CodecHolder.codec as StringDecoder).decode(byteArrayOf())}"
    }
}
