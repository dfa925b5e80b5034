/*
 * Exposes one eagerly created shared IDPLiveService whose isLiveInited is true only when the
 * bridge's entrance view exists and is enabled.
 */
package app.init2;

import com.bytedance.sdk.dp.IDPLiveService;

import app.dp.bridge.LiveServiceBridge;
import app.live.widget.entrance.LiveEntranceView;

public class LiveServiceImpl implements IDPLiveService {
    static {
        liveService = new LiveServiceImpl();
    }

    public static LiveServiceImpl liveService;

    @Override
    public boolean isLiveInited() {
        final LiveEntranceView delegate = LiveServiceBridge.delegate;
        return delegate != null && delegate.isEnabled();
    }
}
