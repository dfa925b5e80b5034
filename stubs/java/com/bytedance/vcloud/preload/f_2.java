// Stand-in for the preloader's task on one media: kind (0 play, 1 preload), state (0/1 running, 3/4 done), bytes cached, play progress and target size.
package com.bytedance.vcloud.preload;

public class f_2 {
    public final b OOO0_4;
    public int oo000;
    public int o0ooo000;
    public long oO0OOOo0;
    public float o00O0oOo_4;
    public long oo0O0o0O;

    public f_2(b media, long targetSize, int kind) {
        OOO0_4 = media;
        oo0O0o0O = targetSize;
        oo000 = kind;
    }

    @Override
    public String toString() {
        return OOO0_4 + " kind=" + oo000 + " state=" + o0ooo000 + " cached=" + oO0OOOo0 + " target=" + oo0O0o0O;
    }
}
