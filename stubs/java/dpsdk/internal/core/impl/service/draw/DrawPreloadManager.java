// Stand-in for the content SDK's second draw-feed preloader: runs the same preload as the init proxy.
package dpsdk.internal.core.impl.service.draw;

import com.bytedance.sdk.dp.DPInitProxy;

public final class DrawPreloadManager {
    private static final DrawPreloadManager INSTANCE = new DrawPreloadManager();

    public static DrawPreloadManager getInstance() {
        return INSTANCE;
    }

    public void preload() {
        DPInitProxy.drawPreload();
    }
}
