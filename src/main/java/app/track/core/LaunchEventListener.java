/*
 * Ignores config updates and forwards only the "launch" event to SdkTrackManager.launch, which
 * rebuilds every per-type tracker.
 */
package app.track.core;

import java.util.Map;

public class LaunchEventListener implements TrackReporter.Listener {

    public final SdkTrackManager manager;

    public LaunchEventListener(SdkTrackManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCfgUpdated(int channel) { }

    @Override
    public void onEvent(String event, int type, Map<String, String> extra) {
        if (event.equals("launch")) {
            manager.launch();
        }
    }
}
