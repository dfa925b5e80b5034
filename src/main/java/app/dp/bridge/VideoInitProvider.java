/*
 * Provides a single VideoInit entry point. It forwards to whichever of two implementations can be
 * created by class name during class initialization, trying TTVideoInit first and then
 * DPVodManager.
 */
package app.dp.bridge;

import com.bytedance.sdk.dp.proguard.by.y_2;

public final class VideoInitProvider implements VideoInit {

    public static final VideoInitProvider INSTANCE = new VideoInitProvider();
    public static VideoInit impl;

    static {
        try {
            y_2 to = y_2.on("com.bytedance.sdk.dp.init.TTVideoInit");
            to.constructor();
            impl = (VideoInit) to.newInstance();
        } catch (y_2.a_2 ignored) {
        }
        // The fallback runs only when the first attempt left impl null. If both attempts fail,
        // initVideo does nothing.
        if (impl == null) {
            try {
                y_2 to = y_2.on("com.bytedance.sdk.dp.core.vod.DPVodManager");
                to.constructor();
                impl = (VideoInit) to.newInstance();
            } catch (y_2.a_2 ignored) {
            }
        }
    }

    @Override
    public void initVideo() {
        if (impl != null) {
            impl.initVideo();
        }
    }

}
