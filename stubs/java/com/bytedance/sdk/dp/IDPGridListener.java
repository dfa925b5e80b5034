// Stand-in for the content SDK's grid page listener.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPGridListener extends IDPDrawListener {
    public void onDPGridItemClick(Map<String, Object> map) {
    }
}
