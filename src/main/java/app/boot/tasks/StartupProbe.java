/*
 * Last step of the boot chain. In a blocked process it records count 11 and an event with code
 * 238, then stops. Otherwise it combines a screen-state result with a checked timestamp and hands
 * the outcome to OnSuccessConsumer on the main thread.
 */
package app.boot.tasks;

import app.debug.cache.EventBus;
import app.debug.cache.ReportGate;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public final class StartupProbe implements Action {
    public final PrefsHolder context;
    @Override
    public final void run() {
        PrefsHolder userPreferences = this.context;
        if (ReportGate.isBlockedProcess()) {
            ReportGate.reportCount(11);
            // decode the XOR-chained text
            EventBus.logEvent(app.crash.util.CrashUtils.xorDecodeString(new byte[]{}, 137), userPreferences.eventParams(238));
        } else {
            LockScreenManager lockScreenManager = LockScreenManager.instance;
            // The time is captured once, before subscribing, so TimeoutCheck measures against the
            // moment run was called.
            long currentTimeMillis = System.currentTimeMillis();
            ScreenStateEmitter screenStateEmitter = ScreenStateEmitter.INSTANCE;
            // Single.create calls the emitter only when the zipped Single is subscribed.
            Single<Boolean> screenStates = Single.create(screenStateEmitter);
            TimestampEmitter timestampEmitter = TimestampEmitter.INSTANCE;
            Single<Long> timestamps = Single.create(timestampEmitter);
            // zip waits for both Singles, maps the timestamp through TimeoutCheck, and merges the
            // two results with OrCombiner. onErrorReturnItem sits after observeOn, so any upstream
            // failure reaches OnSuccessConsumer as false.
            Single.zip(screenStates, timestamps.map(new TimeoutCheck(userPreferences, currentTimeMillis)),
                    new OrCombiner(userPreferences)).observeOn(AndroidSchedulers.mainThread()).onErrorReturnItem(Boolean.FALSE)
                    .subscribe(new OnSuccessConsumer(userPreferences), ThrowableReporter.INSTANCE);
        }
    }

    public StartupProbe(PrefsHolder userPreferences) {
        this.context = userPreferences;
    }
}
