package app.callback;

import app.config.remote.SafeControlConfig;

/** One check of the device environment that the safe-control SDK runs; true means the check found a risk. */
public interface EnvCheck {
    boolean check(SafeControlConfig config);
}
