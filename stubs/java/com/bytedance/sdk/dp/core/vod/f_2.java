// Stand-in for the content SDK's player event listener: receives every control event the player's message handler forwards.
package com.bytedance.sdk.dp.core.vod;

public interface f_2 {
    void onEvent(Object event);
}
