/*
 * Background thread that polls the key-value store every 1.5 seconds until "wb_channel_got" equals
 * 1, then calls fetchConfig once on the TrackReporter.
 */
package app.track.core;

import app.bitmap.KeyValueStore;

public class ChannelWaiter extends Thread {

    public final TrackReporter trackManager;

    public ChannelWaiter(TrackReporter manager) {
        this.trackManager = manager;
    }

    @Override
    public void run() {
        super.run();
        do{
            try {
                sleep(1500); // 1.5 seconds
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } while (KeyValueStore.getInt2("wb_channel_got", 0) != 1);
        trackManager.fetchConfig();
    }
}
