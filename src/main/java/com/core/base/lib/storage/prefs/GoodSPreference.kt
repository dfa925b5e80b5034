/*
 * Wraps one private SharedPreferences file, good_preferences, opened once through a lazy
 * singleton.
 */
package com.core.base.lib.storage.prefs

import android.content.Context
import android.content.SharedPreferences
import app.base.component.AppHolder

/**
 * The app's own key-value preferences.
 */
class GoodSPreference private constructor(private val prefs: SharedPreferences) {

    fun getLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    companion object {
        @JvmStatic
        val instance: GoodSPreference by lazy {
            // The file is opened on the first access to instance, so AppHolder.app must be set
            // before then.
            GoodSPreference(AppHolder.app.getSharedPreferences("good_preferences", Context.MODE_PRIVATE))
        }
    }
}
