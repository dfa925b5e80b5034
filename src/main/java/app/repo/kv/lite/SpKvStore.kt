/*
 * Keeps small values in one private SharedPreferences file, which is opened lazily on first use.
 * Each put writes through an editor with apply. Reads see the value at once, while the disk write
 * happens in the background. The put methods return their input, and reads return the given
 * default when the key is absent.
 */
package app.repo.kv.lite

import android.content.Context
import android.content.SharedPreferences
import app.base.component.AppHolder

object SpKvStore {

    /** The store itself, for callers that ask for its instance. */
    val instance: SpKvStore get() = this

    fun putString(key: String, text: String): String {
        val editor = prefs.edit()
        editor.putString(key, text)
        editor.apply()
        return text
    }

    fun getString3(key: String): String {
        // A missing key gives the empty default rather than null.
        return prefs.getString(key, "") ?: ""
    }

    // Booleans are stored as ints (1/0)
    fun putBoolean(key: String, value: Boolean): Boolean {
        val editor = prefs.edit()
        editor.putInt(key, if (value) 1 else 0)
        editor.apply()
        return value
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        // Any stored value other than 0 reads as true, and a default of true maps to 1 before the
        // lookup.
        return prefs.getInt(key, if (defValue) 1 else 0) != 0
    }

    fun putInt(key: String, value: Int): Int {
        val editor = prefs.edit()
        editor.putInt(key, value)
        editor.apply()
        return value
    }

    fun getInt(key: String, defValue: Int): Int {
        return prefs.getInt(key, defValue)
    }

    fun getLong2(key: String, defValue: Long): Long {
        return prefs.getLong(key, defValue)
    }

    fun putLong(key: String, value: Long): Long {
        val editor = prefs.edit()
        editor.putLong(key, value)
        editor.apply()
        return value
    }

    /**
     * Returns true whether or not the key existed.
     */
    fun delete(key: String): Boolean {
        val editor = prefs.edit()
        editor.remove(key)
        editor.apply()
        return true
    }

    /**
     * The first access needs AppHolder's application to be available.
     */
    val prefs: SharedPreferences by lazy { AppHolder.baseAppComponent.application.getSharedPreferences("kv-sp-lite", Context.MODE_PRIVATE) }
}
