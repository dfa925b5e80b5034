/*
 * Singleton that builds one TrackReporter per type registered through addCallback and routes each
 * reporter's events back to that type's EventCallback. launch must follow the addCallback calls,
 * since it creates reporters only for types present in callbacks at that moment. launch also
 * starts the persona upload, guarded by stored flags, and has reporter type 0 report "launch".
 */
package app.track.core;

import app.bitmap.KeyValueStore;
import app.singleton.BaseSingleton;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SdkTrackManager extends BaseSingleton {

    /**
     * Keyed by callback type; cleared and refilled on every launch.
     */
    public final HashMap<Integer, TrackReporter> channelTrackers = new HashMap<>();
    public HashMap<Integer, EventCallback> callbacks = new HashMap<>();
    /**
     * Records which types have delivered a config update; never cleared, so entries persist across
     * launch calls.
     */
    public HashMap<Integer, Integer> reportedChannels = new HashMap<>();

    public static SdkTrackManager obtainInstance() {
        return (SdkTrackManager) getInstance(SdkTrackManager.class);
    }

    public interface EventCallback {
        void onEvent(final String event, final Map<String, String> extra);
    }

    public SdkTrackManager() { }

    public void addCallback(int type, EventCallback callback) {
        callbacks.put(type, callback);
    }

    public void launch() {
        // Clearing first means a repeated launch replaces the reporters rather than adding to
        // them.
        channelTrackers.clear();

        // sdk_track_person_flag 为1且尚未上报过persona数据时，开启persona上报
        if (KeyValueStore.getInt2("sdk_track_person_flag", 0) == 1 && KeyValueStore.getInt2("sdk_track_person_enable", 0) == 0) {
            // Setting the enable flag before starting the upload keeps later launches from
            // starting it again, even if the upload fails.
            KeyValueStore.putInt2("sdk_track_person_enable", 1);
            new PersonaUploader().start();
        }

        final Set<Integer> cypes = callbacks.keySet();
        for (Integer type: cypes) {
            final TrackReporter reporter = new TrackReporter(type);
            reporter.listener = new TrackReporter.Listener() {
                @Override
                public void onCfgUpdated(int cyte) {
                    SdkTrackManager.this.reportedChannels.put(cyte, 1);
                    if (SdkTrackManager.this.reportedChannels.size() == SdkTrackManager.this.callbacks.size()) {
                        // every tracker has reported its config
                    }
                }

                @Override
                public void onEvent(final String event, int type, Map<String, String> extra) {
                    // Uses the singleton rather than the enclosing instance; events for a type
                    // with no registered callback are dropped.
                    SdkTrackManager instance = obtainInstance();
                    if (instance.callbacks.size() > 0 && instance.callbacks.get(type) != null) {
                        instance.callbacks.get(type).onEvent(event, extra);
                    }
                }
            };
            channelTrackers.put(type, reporter);
            // init runs after the listener is set, so events raised during init already reach the
            // callbacks.
            reporter.init();
        }

        if (channelTrackers.containsKey(0) && channelTrackers.get(0) != null) {
            // Only type 0 gets this explicit launch report; with no type-0 callback registered, no
            // launch event is sent here.
            channelTrackers.get(0).report("launch", null); // 类型0上报launch事件
        }
    }
}
