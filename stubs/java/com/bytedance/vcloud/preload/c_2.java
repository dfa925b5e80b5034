// Stand-in for the preloader's view of the player: which play source is playing now.
package com.bytedance.vcloud.preload;

public interface c_2 {
    String getCurrentPlaySourceId();
}
