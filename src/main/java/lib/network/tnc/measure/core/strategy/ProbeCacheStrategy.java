/*
 * Loads a cached probe command and version from app SharedPreferences at construction, and keeps
 * the initial field values when those keys are absent.
 */
package lib.network.tnc.measure.core.strategy;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

import app.video.core.MeasureHolder;
import app.net.util.TncConfig;
import app.common.AppContextHolder;
import lib.network.tnc.measure.core.util.DefaultMeasureHolder;

public class ProbeCacheStrategy extends BaseStrategy {
    public int probeCmd = 0;
    public long probeVersion = 19700101000L;

    public ProbeCacheStrategy(MeasureHolder measureHolder) {
        super(measureHolder);
        // The cast makes construction throw for a holder of any other type, as well as for null.
        Objects.requireNonNull((DefaultMeasureHolder) measureHolder);
        Context context = AppContextHolder.appContext;
        Objects.requireNonNull(this.host);
        // Mode 0 is Context.MODE_PRIVATE, and the preferences file name is built by
        // TncConfig.prefixedKey.
        SharedPreferences sharedPreferences = context.getSharedPreferences(TncConfig.prefixedKey("YOUR_APP_ID"), 0);
        // Passing the current field as the default means a missing key leaves the value at 0 here,
        // and at the initial version on the next line.
        this.probeCmd = sharedPreferences.getInt("tnc_probe_cmd", this.probeCmd);
        this.probeVersion = sharedPreferences.getLong("tnc_probe_version", this.probeVersion);
    }
}
