/*
 * Gives app-wide access to one private SharedPreferences file, opened lazily on first use from
 * AppContextHolder.application. The file name comes from a decoded string. A single Editor is
 * created lazily from those preferences and shared by every put call. Each put writes one typed
 * value and commits it synchronously.
 */
package app.storage2

import android.content.SharedPreferences
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder

object PrefsStore {

    init {
        Base64Decoder.decodeBase64Keyed(
            byteArrayOf(), 133
        )
    }

    @JvmField
    val prefsLazy = lazy {
        AppContextHolder.application.getSharedPreferences(
            CrashUtils.xorDecodeString(
                byteArrayOf(), 133
            ), android.content.Context.MODE_PRIVATE
        )
    }
    val preferences: SharedPreferences get() = prefsLazy.value
    @JvmField
    val editorLazy = lazy { preferences.edit() }
    val editor: SharedPreferences.Editor get() = editorLazy.value

    /**
     * The default is returned both when the key is absent and when getString yields null.
     */
    fun getString4(key: String, default: String = ""): String {
        return preferences.getString(key, default) ?: default
    }

    /**
     * Only Int, Long, Boolean, String and Float are written; any other value, including null,
     * writes nothing, yet commit still runs and its result is discarded.
     */
    fun <T> put(key: String, value: T) {
        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is String -> editor.putString(key, value)
            is Float -> editor.putFloat(key, value)

        }
        editor.commit()
    }
}
