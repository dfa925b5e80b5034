/*
 * Keeps one lazily created shared instance whose callback must be set before the static region
 * getters are used. getRegionCode returns the value held in RegionSettings, and getDefaultRegion
 * returns a fixed string. Each getter throws NullPointerException when no callback has been set.
 */
package lib.network.tnc.measure.core.region;

import com.bytedance.sdk.dp.core.vod.DPVodManager$oO0OOOo0;

import java.util.Objects;

import lib.network.tnc.measure.core.config.RegionSettings;

public class RegionConfig {
    public static RegionConfig instance;
    public Callback2 callback;
    public Callback2 vodManager;

    public static RegionConfig getInstance() {
        synchronized (RegionConfig.class) {
            if (instance == null) {
                instance = new RegionConfig();
            }
        }
        return instance;
    }

    public static String getRegionCode() {
        Objects.requireNonNull((DPVodManager$oO0OOOo0) getInstance().callback);
        return RegionSettings.regionCode;
    }

    public static String getDefaultRegion() {
        Objects.requireNonNull(getInstance().callback);
        return "china";
    }

    public interface Callback2 {
    }
}
