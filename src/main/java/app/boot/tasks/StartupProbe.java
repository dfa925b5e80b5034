package app.boot.tasks;

import app.debug.cache.EventBus;
import app.debug.cache.ReportGate;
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
            long currentTimeMillis = System.currentTimeMillis();
            ScreenStateEmitter screenStateEmitter = ScreenStateEmitter.INSTANCE;
            o0O0oO0O.OOO0.OOO0.o00O0oOo.o00O0oOo.o00O0oOo.OOO0 screenStates = new o0O0oO0O.OOO0.OOO0.o00O0oOo.o00O0oOo.o00O0oOo.OOO0<>(screenStateEmitter);
            TimestampEmitter timestampEmitter = TimestampEmitter.INSTANCE;
            o0O0oO0O.OOO0.OOO0.oO0OOOo0.oooO0o_2 timestamps = new o0O0oO0O.OOO0.OOO0.o00O0oOo.o00O0oOo.o00O0oOo.OOO0<>(timestampEmitter);
            o0O0oO0O.OOO0.OOO0.oO0OOOo0.oooO0o_2.o00O0O0o(screenStates, timestamps.o00O0oOo(new TimeoutCheck(userPreferences, currentTimeMillis)),
                    new OrCombiner(userPreferences)).o0ooo000(AndroidSchedulers.mainThread()).oO0OOOo(Boolean.FALSE)
                    .o0000oO(new OnSuccessConsumer(userPreferences), ThrowableReporter.INSTANCE);
        }
    }

    public StartupProbe(PrefsHolder userPreferences) {
        this.context = userPreferences;
    }
}
