/*
 * Logs a start message, clears preferences.ready and builds the boot chain innermost first,
 * passing each step to the one before it. ConditionalRunnable runs CallableChain only when the
 * feed flag is set, and CallableChain runs StartupProbe only when canStart returns true. Only the
 * outer CacheLoadTask is called directly.
 */
package app.boot.tasks;

import app.logs.xlog.Logger2;

public final class InitTask implements Runnable {
    public final PrefsHolder context;

    public InitTask(PrefsHolder preferences) {
        this.context = preferences;
    }

    @Override
    public final void run() {
        PrefsHolder preferences = this.context;
        NoOpRunnable instance = NoOpRunnable.INSTANCE;
        Logger2.NamedLogger log = LogRegistry.createDefaultLog();
        // decode the XOR-chained text
        log.info(app.crash.util.CrashUtils.xorDecodeString(new byte[]{}, 173));
        preferences.ready = false;
        StartupProbe timeoutGuard = new StartupProbe(preferences);
        CallableChain iflessAction = new CallableChain(preferences, timeoutGuard);
        ConditionalRunnable conditionalGuard = new ConditionalRunnable(preferences, iflessAction);
        ChainedTask combineAction = new ChainedTask(preferences, instance, conditionalGuard);
        SafeRunnable callWrapper = new SafeRunnable(combineAction);
        CacheLoadTask tinyAction = new CacheLoadTask(preferences, callWrapper);
        // Any throwable from the first step is printed and swallowed, so InitTask.run itself never
        // throws.
        try {
            tinyAction.run();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
