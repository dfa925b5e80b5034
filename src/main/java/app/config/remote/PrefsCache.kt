/*
 * Reads a stored config entry back from private shared preferences, parsing its JSON into a
 * TimestampedString with one lazily created Gson that PrefsWriter also uses.
 */
package app.config.remote

import app.codec.StringCodec
import com.dn.dg.SafeSDK
import com.google.gson.Gson

object PrefsCache {

    val prefsLazy = lazy {
        SafeSDK.INSTANCE.`getContext$library_release`().getSharedPreferences(StringCodec.codec.decode(byteArrayOf()), 0)
    }
    val gsonLazy = lazy { Gson() }

    fun load(): TimestampedString? {
        val encoded = prefsLazy.value.getString(
            StringCodec.codec.decode(byteArrayOf()), ""
        )
        // An absent or empty value yields null without calling Gson.
        return if (encoded.isNullOrEmpty()) null
            else gsonLazy.value.fromJson(encoded, TimestampedString::class.java)
    }
}
