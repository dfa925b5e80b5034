// Stand-in for the content SDK's video manager: sets the engine up, makes players and remembers preload requests.
package com.bytedance.sdk.dp.core.vod;

import com.ss.ttvideoengine.TTVideoEngine;

import java.util.ArrayList;
import java.util.List;

import app.dp.bridge.VideoInit;

public class DPVodManager implements VideoInit {
    /** Sources asked to be preloaded, oldest first; the stand-in engine loads nothing ahead. */
    public static final List<Object> preloaded = new ArrayList<>();

    @Override
    public void initVideo() {
        TTVideoEngine.init();
    }

    public static TTVideoEngine newPlayer() {
        return new TTVideoEngine();
    }

    public static void preload(Object source, Object extra) {
        preloaded.add(source);
    }
}
