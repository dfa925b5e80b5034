// Stand-in for the preloader's strategy: told what plays and stalls, it answers which preload tasks to start or stop.
package com.bytedance.vcloud.preload;

import java.util.List;

public interface d_2 {
    void pausingSourceId(String sourceId);

    void playStall(String sourceId);

    void playStallEnd(String sourceId);

    void playingSourceId(String sourceId);

    /** The actions to take, each a task and whether to start (0) or stop (1) it. */
    List<?> probeLoadAction(int probeScene, c_2 videoEngine, List<f_2> taskList, List<b> mediaArray);
}
