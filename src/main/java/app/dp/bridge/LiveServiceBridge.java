/*
 * Implements both IDPLiveService and LiveEntranceView by forwarding to one static delegate, which
 * a static initializer builds from the class name com.bytedance.sdk.dp.DPLiveInnerBridge through
 * y_2. When that construction fails, delegate stays null, and every method except createEntrance
 * becomes a no-op that returns false or null. Callers can therefore use the service whether or not
 * that class can be created. The shared instance field is the entry point the class provides.
 */
package app.dp.bridge;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.IDPLiveService;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.proguard.by.y_2;

import app.common.Logger2;
import app.live.widget.entrance.LiveCallback;
import app.live.widget.entrance.LiveEntranceView;
import app.live.widget.entrance.LiveRoomView;

public class LiveServiceBridge implements IDPLiveService, LiveEntranceView {

    public static LiveServiceBridge instance = new LiveServiceBridge();

    public static LiveEntranceView delegate;

    static {
        // Only y_2.a_2 is caught, and on it delegate stays null. Any other throwable raised here,
        // such as a ClassCastException when the created object is not a LiveEntranceView, fails
        // class initialization.
        try {
            y_2 to = y_2.on("com.bytedance.sdk.dp.DPLiveInnerBridge");
            to.constructor();
            delegate = (LiveEntranceView) to.newInstance();
        } catch (y_2.a_2 ignored) {
        }
    }

    @Override
    public boolean isLiveInited() {
        // Gives the same value as isEnabled but without the debug log line.
        if (delegate == null) {
            return false;
        }
        return delegate.isEnabled();
    }

    @Override
    public View createEntranceView(Context context, String type, int width, int height, int liveRoomScreenOri) {
        if (delegate == null) {
            return null;
        }
        return delegate.createEntranceView(context, type ,width, height, liveRoomScreenOri);
    }

    @Override
    public void init(DPSdkConfig.LiveConfig config, Context context) {
        if (delegate == null) {
            return;
        }
        delegate.init(config, context);
    }

    @Override
    public void openRoom(View view, String id, String roomId, String path, String params, boolean isLandscape, boolean isAdmin, boolean enablePreLive) {
        if (delegate == null) {
            return;
        }
        delegate.openRoom(view, id, roomId, path, params, isLandscape, isAdmin, enablePreLive);
    }

    @Override
    public boolean isEnabled() {
        if (delegate == null) {
            return false;
        }
        boolean enabled = delegate.isEnabled();
        // Logged under the tag RLiveHelper, with no throwable, each time this is queried.
        Logger2.logDebug("RLiveHelper", "isLiveInitialized: " + enabled, null);
        return enabled;
    }

    @Override
    public void setVisible(View view, boolean b) {
        if (delegate == null) {
            return;
        }
        delegate.setVisible(view, b);
    }

    @Override
    public void setCallback(LiveCallback callback) {
        if (delegate == null) {
            return;
        }
        delegate.setCallback(callback);
    }

    @Override
    public void initEntrance(Context context, IDPWidgetFactory.ILiveEntranceCallback initCallback) {
        if (delegate == null) {
            return;
        }
        delegate.initEntrance(context, initCallback);
    }

    @Override
    public View createView(Context context, int imgW, int imgH) {
        if (delegate == null) {
            return null;
        }
        return delegate.createView(context, imgW, imgH);
    }

    @Override
    public void bindView(View view) {
        if (delegate == null) {
            return;
        }
        delegate.bindView(view);
    }

    @Override
    public LiveData<Boolean> getStatusData(View view) {
        // Gives null rather than an empty LiveData when there is no delegate, so observers must
        // check for null before subscribing.
        if (delegate == null) {
            return null;
        }
        return delegate.getStatusData(view);
    }

    @Override
    public LiveData<Boolean> getViewerData(View view) {
        if (delegate == null) {
            return null;
        }
        return delegate.getViewerData(view);
    }

    @Override
    public void unbindView(View view) {
        if (delegate == null) {
            return;
        }
        delegate.unbindView(view);
    }


    @Override
    public LiveRoomView createEntrance(Context context, String scene, String roomSize) {
        // There is no null check here, so this needs delegate to be set. Without one it throws
        // NullPointerException.
        return delegate.createEntrance(context, scene, roomSize);
    }
}
