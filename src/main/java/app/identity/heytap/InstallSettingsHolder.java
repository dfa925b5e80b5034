/*
 * Offers a LazyValue producing the "ug_install_settings_pref" preferences from a Context, plus a
 * static installed flag.
 */
package app.identity.heytap;

import android.content.Context;
import android.content.SharedPreferences;

public class InstallSettingsHolder {
    public static LazyValue<SharedPreferences> installSettingsProvider = new LazyValue<SharedPreferences>() {
        @Override
        public SharedPreferences create(Object... args) {
            // The first argument must be a Context; mode 0 is MODE_PRIVATE.
            return ((Context) args[0]).getSharedPreferences("ug_install_settings_pref", 0);
        }
    };
    public static boolean installed = false;
}
