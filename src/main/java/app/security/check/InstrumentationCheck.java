/*
 * Finds the process's Instrumentation through the platform's activity thread and reports true when
 * its class is anything but the base Instrumentation class.
 */
package app.security.check;

import android.app.Instrumentation;

import app.callback.EnvCheck;
import app.config.remote.SafeControlConfig;

/** Safe-control check: the process runs under an instrumentation other than the platform's own. */
public final class InstrumentationCheck implements EnvCheck {
    public static final InstrumentationCheck INSTANCE = new InstrumentationCheck();

    @Override
    public boolean check(SafeControlConfig config) {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
            Object instrumentation = activityThread.getMethod("getInstrumentation").invoke(thread);
            // The class comparison is exact, so any subclass counts as a hit; a null
            // instrumentation counts as none.
            return instrumentation != null && instrumentation.getClass() != Instrumentation.class;
        } catch (Exception e) {
            // A failed lookup or call reads as a negative result.
            return false;
        }
    }
}
