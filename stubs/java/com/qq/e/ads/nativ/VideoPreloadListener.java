// Stand-in for the GDT ad SDK's video preload callbacks (ad service, not served by Maven Central).
package com.qq.e.ads.nativ;

public interface VideoPreloadListener {
    void onVideoCached();

    void onVideoCacheFailed(int errorCode, String errorMsg);
}
