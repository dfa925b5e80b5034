/*
 * Reports true when the system accessibility setting is on, read through the SDK's context; the
 * config argument is not consulted.
 */
package app.security.check;

import android.provider.Settings;

import com.dn.dg.SafeSDK;

import app.callback.EnvCheck;
import app.config.remote.SafeControlConfig;

/** Safe-control check: an accessibility service (an auto-clicker's way in) is on. */
public final class BehaviorCheck implements EnvCheck {
    public static final BehaviorCheck INSTANCE = new BehaviorCheck();

    @Override
    public boolean check(SafeControlConfig config) {
        // A setting that was never written reads as 0, so the check returns false.
        return Settings.Secure.getInt(SafeSDK.INSTANCE.getContext$library_release().getContentResolver(),
                Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1;
    }
}
