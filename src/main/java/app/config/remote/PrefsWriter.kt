/*
 * Turns a SafeControlConfig into JSON, wraps it with the current time in a TimestampedString, and
 * puts that wrapper, serialised again, into the given editor.
 */
package app.config.remote

import android.content.SharedPreferences
import app.codec.StringCodec

internal class PrefsWriter(private val config: SafeControlConfig) : (SharedPreferences.Editor) -> Unit {
    override fun invoke(editor: SharedPreferences.Editor) {
        val json = PrefsCache.gsonLazy.value.toJson(config)
        val timestamp = System.currentTimeMillis()
        val entry = TimestampedString(timestamp, json)
        // This only stages the value, so whoever supplies the editor must apply or commit it.
        editor.putString(
            StringCodec.codec.decode(byteArrayOf()),
            PrefsCache.gsonLazy.value.toJson(entry)
        )
    }
}
