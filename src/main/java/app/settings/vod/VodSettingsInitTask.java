/*
 * Requires the region config's vod manager to be set, failing with NullPointerException if not,
 * then prefetches the video settings with the application context.
 */
package app.settings.vod;

import com.bytedance.sdk.dp.core.vod.DPVodManager$oO0OOOo0;

import java.util.Objects;

import app.common.AppContextHolder;
import lib.network.tnc.measure.core.region.RegionConfig;

final public class VodSettingsInitTask implements Runnable {
    @Override
    public void run() {
        Objects.requireNonNull((DPVodManager$oO0OOOo0) RegionConfig.getInstance().vodManager);
        VodSettingsManager.prefetch(AppContextHolder.context);
    }
}
