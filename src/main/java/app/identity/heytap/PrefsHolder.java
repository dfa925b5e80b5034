/*
 * Holds one shared SharedPreferences reference in a static field, which stays null until assigned.
 */
package app.identity.heytap;

import android.content.SharedPreferences;

public final class PrefsHolder {
    public static SharedPreferences prefs;
}
