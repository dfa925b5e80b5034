package app.security.check;

import android.app.ActivityManager;

import app.callback.EnvCheck;
import app.config.remote.SafeControlConfig;

/** Safe-control check: the app is driven by the monkey test tool. */
public final class MonkeyCheck implements EnvCheck {
    public static final MonkeyCheck INSTANCE = new MonkeyCheck();

    @Override
    public boolean check(SafeControlConfig config) {
        return ActivityManager.isUserAMonkey();
    }
}
