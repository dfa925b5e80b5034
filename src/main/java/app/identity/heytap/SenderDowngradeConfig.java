/*
 * Keeps the state for stepping down a sender. The constructor restores a saved sender index from
 * preferences if the last downgrade is recent enough, and otherwise deletes both saved keys.
 * downgradeSteps is a fixed table of five rows with three values each.
 */
package app.identity.heytap;

import java.util.Objects;

public class SenderDowngradeConfig {

    /**
     * The first column stays at 120000 for two rows and then doubles on each later row, up to
     * 960000.
     */
    public static final long[][] downgradeSteps = {
            {120000L, 0L, 12L},
            {120000L, 5L, 1L},
            {240000L, 5L, 1L},
            {480000L, 4L, 1L},
            {960000L, 2L, 1L}
    };

    public long downgradeTime;
    public long sendTime;
    public int downgradeLevel;
    public int retryCount;
    public DeviceInfoSource app;
    public int senderIndex;

    public SenderDowngradeConfig(String appId, DeviceInfoSource app) {
        this.app = app;
        this.senderIndex = 0;
        // If no time was ever stored, it reads as 0, so the elapsed time equals the current epoch
        // time and the stored index is cleared.
        long lastDowngradeTime = app.prefs.getLong("sender_downgrade_time", 0L);
        // A stored downgrade index is only reused within three hours of the last downgrade.
        if (System.currentTimeMillis() - lastDowngradeTime < 10800000) {
            this.senderIndex = app.prefs.getInt("sender_downgrade_index", 0);
        } else {
            // apply() writes the removals asynchronously, while senderIndex stays 0 for this
            // instance.
            app.prefs.edit().remove("sender_downgrade_time").remove("sender_downgrade_index").apply();
        }
    }

    public final boolean isAvailable() {
        // Throws NullPointerException when the source has no context; otherwise the method always
        // returns true.
        Objects.requireNonNull(app.context);
        return true;
    }
}
