// Stand-in for the content SDK's video manager: sets the engine up, starts the video settings fetch, makes players and remembers preload requests.
package com.bytedance.sdk.dp.core.vod;

import com.ss.ttvideoengine.TTVideoEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.dp.bridge.VideoInit;
import app.init2.InitConfig;
import app.settings.vod.VodSettingsInitTask;
import lib.network.tnc.measure.core.config.RegionSettings;
import lib.network.tnc.measure.core.region.RegionConfig;

public class DPVodManager implements VideoInit {
    /** Sources asked to be preloaded, oldest first; the stand-in engine loads nothing ahead. */
    public static final List<Object> preloaded = new ArrayList<>();

    /** The SDK's worker: a task that fails ends there, its exception kept in its future. */
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "dp-vod");
        t.setDaemon(true);
        return t;
    });

    /** The manager's settings callback, which the region and settings code check for. */
    static final class SettingsCallback implements DPVodManager$oO0OOOo0, RegionConfig.Callback2 {
    }

    /** Sets the engine up, then fetches the video settings for the content SDK's app id on the worker. */
    @Override
    public void initVideo() {
        TTVideoEngine.init();
        SettingsCallback callback = new SettingsCallback();
        RegionConfig.getInstance().callback = callback;
        RegionConfig.getInstance().vodManager = callback;
        RegionSettings.regionCode = InitConfig.appId;
        worker.submit(new VodSettingsInitTask());
    }

    public static TTVideoEngine newPlayer() {
        return new TTVideoEngine();
    }

    public static void preload(Object source, Object extra) {
        preloaded.add(source);
    }
}
