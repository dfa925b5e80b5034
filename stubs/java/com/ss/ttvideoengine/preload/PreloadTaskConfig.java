// Stand-in for the video engine's preload tier: how many media ahead and how many bytes of each.
package com.ss.ttvideoengine.preload;

public class PreloadTaskConfig {
    public final int count;
    public final long size;

    public PreloadTaskConfig(int count, long size) {
        this.count = count;
        this.size = size;
    }
}
