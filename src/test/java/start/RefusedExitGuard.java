package start;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Test host support, beside {@link NoExitListener}: the app's crash handler ends the process. The host refuses that
 * exit, so the handler throws into the thread that crashed; a coroutine or pool worker then dies while its pool still
 * counts it, and with few processors {@code Dispatchers.Default} is soon left with no worker for any later test.
 * Once the app has put its handler in place, each test's setup wraps it: the app's handler still logs the crash, and
 * the thread lives on, where a device would have ended the whole process.
 */
public class RefusedExitGuard implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != null && !(current instanceof Guard)) {
            Thread.setDefaultUncaughtExceptionHandler(new Guard(current));
        }
    }

    public static final class Guard implements Thread.UncaughtExceptionHandler {
        public final Thread.UncaughtExceptionHandler appHandler;

        Guard(Thread.UncaughtExceptionHandler appHandler) {
            this.appHandler = appHandler;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable error) {
            try {
                appHandler.uncaughtException(thread, error);
            } catch (RuntimeException refusedExit) {
                System.err.println("the app's crash handler ended on " + thread.getName() + ": " + refusedExit);
            }
        }
    }
}
