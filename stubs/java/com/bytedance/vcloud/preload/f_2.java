// Stand-in for the preloader's task on one media: kind (0 play, 1 preload), state (0/1 running, 3/4 done), bytes cached, play progress and target size.
package com.bytedance.vcloud.preload;

public class f_2 {
    public final b media;
    public int kind;
    public int state;
    public long cachedSize;
    public float playProgress;
    public long targetSize;

    public f_2(b media, long targetSize, int kind) {
        this.media = media;
        this.targetSize = targetSize;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return media + " kind=" + kind + " state=" + state + " cached=" + cachedSize + " target=" + targetSize;
    }
}
