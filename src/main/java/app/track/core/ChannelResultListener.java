/*
 * Triggers a config fetch on the shared TrackReporter when the buy channel changes to a real
 * value.
 */
package app.track.core;

import android.text.TextUtils;
import android.util.Log;

import app.core.manager.CoreManager;

public class ChannelResultListener implements CoreManager.BuyChannelListener {

    public final TrackReporter trackManager;

    public ChannelResultListener(TrackReporter manager) {
        this.trackManager = manager;
    }

    @Override
    public void onBuyChannelChanged(String channel, String chid) {
        Log.i("track-manager", " addAlwaysChResultListener  onResult , channel1 = " + channel);
        // Empty values and the literal "notMatch" are ignored, so fetchConfig runs only for an
        // actual channel match.
        if (!TextUtils.isEmpty(channel) && !TextUtils.equals(channel, "notMatch")) {
            trackManager.fetchConfig();
        }
    }
}
