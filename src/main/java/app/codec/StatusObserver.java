package app.codec;

import app.callback.CacheKind;
import app.callback.EnvCheck;
import app.config.remote.SafeControlConfig;

import com.dn.dg.SafeCallback;
import com.dn.dg.SafeSDK;
import com.dn.dg.data.SafeCtrParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Watches the safe-control config: runs each check whose code the config names and hands the
 * result (the config's switches, whether a check hit, and the code that hit) to the app's callback.
 */
public final class StatusObserver implements Function1<SafeControlConfig, Unit> {
    public static final StatusObserver INSTANCE = new StatusObserver();

    private StatusObserver() {
    }

    @Override
    public Unit invoke(SafeControlConfig config) {
        int danger = 0;
        for (Integer code : config.getFilterPackageCodes()) {
            EnvCheck check = CacheKind.INSTANCE.get(code);
            if (check != null && check.check(config)) {
                danger = code;
                break;
            }
        }
        SafeCallback callback = SafeSDK.INSTANCE.getSafeCallback$library_release();
        if (callback != null) {
            callback.onResult(new SafeCtrParams(config.isDeviceControl(), config.isLogReportControl(),
                    config.isExitApp(), danger != 0 ? 1 : 0, danger));
        }
        return Unit.INSTANCE;
    }
}
