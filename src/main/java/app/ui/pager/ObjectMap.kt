/*
 * Normalises an arbitrary value into a string map, so callers always get a non-null map.
 */
package app.ui.pager

import common.text.StringCodec

/** 字符序列转为只含一项的 Map，其余情况返回空 Map */
internal fun toMap(obj: Any?): Map<String, String> {
    return when (obj) {
        null -> emptyMap<String, String>()
        is CharSequence -> {
            // The key comes from StringCodec; only the value depends on obj, through toString.
            mapOf(StringCodec.decode(byteArrayOf(), 209) to obj.toString())
        }
        else -> {
            emptyMap<String, String>()
        }

    }
}
