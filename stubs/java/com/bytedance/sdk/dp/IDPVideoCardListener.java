// Stand-in for the content SDK's video card listener.
package com.bytedance.sdk.dp;

public abstract class IDPVideoCardListener extends IDPDrawListener {
    public void onDPLSwipeEnter() {
    }
}
