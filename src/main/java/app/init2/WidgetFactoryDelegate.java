/*
 * Implements the widget factory through two routes that read static fields of
 * DPWidgetFactoryBridge on every call. Direct methods call DPWidgetFactoryBridge.instance and let
 * its exceptions reach the caller. Reflective methods pass the proxy class name to y_2.on, the
 * method name and parameter types to method, then call with DPWidgetFactoryBridge.widgetFactory
 * followed by the caller's arguments; that handle is rebuilt on each call and nothing is cached.
 * Any Throwable on that route, including a failed cast of the result, is logged under the tag
 * RWidgetFactoryHelper and swallowed, so value-returning methods yield null.
 */
package app.init2;

import android.content.Context;

import com.bytedance.sdk.dp.DPApiScene;
import com.bytedance.sdk.dp.DPUser;
import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.DPWidgetBubbleParams;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.DPWidgetLiveCardParams;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.DPWidgetQuateTorParams;
import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.DPWidgetVideoParams;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.proguard.by.y_2;

import app.common.Logger2;
import app.dp.bridge.DPWidgetFactoryBridge;

import org.json.JSONObject;

/**
 * Widget factory that forwards to the bridge; calls not available on it are
 * invoked reflectively on DPWidgetFactoryProxy.
 */
public final class WidgetFactoryDelegate implements IDPWidgetFactory {
    /**
     * Single shared instance assigned by the static initializer; volatile makes any later
     * reassignment visible to other threads without locking.
     */
    public static volatile WidgetFactoryDelegate factory;

    static {
        factory = new WidgetFactoryDelegate();
    }

    @Override
    public IDPWidget createDoubleFeed(final DPWidgetGridParams dpWidgetGridParams) {
        // Stays null unless the reflective call completes and its result casts to IDPWidget, so
        // callers must handle a null widget.
        IDPWidget invoke = null;
        try {
            final y_2 reflect = y_2.on("com.bytedance.sdk.dp.DPWidgetFactoryProxy");
            // DPWidgetGridParams is the same parameter type that createGrid hands straight to the
            // bridge, yet this method goes through reflection.
            reflect.method("createDoubleFeed", DPWidgetGridParams.class);
            // DPWidgetFactoryBridge.widgetFactory is passed ahead of the caller's argument, a
            // different field from the instance used by the direct methods.
            invoke = (IDPWidget) reflect.call(DPWidgetFactoryBridge.widgetFactory, dpWidgetGridParams);
        } catch (Throwable t) {
            // Catching Throwable also absorbs errors such as a missing class or method, so a
            // failed lookup ends in a null widget instead of a crash.
            Logger2.logDebug("RWidgetFactoryHelper", "createDoubleFeed reflect error: ", t);
        }
        return invoke;
    }

    @Override
    public IDPWidget createDraw(final DPWidgetDrawParams dpWidgetDrawParams) {
        // Direct forward with no try block: anything the bridge throws propagates to the caller,
        // unlike the reflective methods.
        return DPWidgetFactoryBridge.instance.createDraw(dpWidgetDrawParams);
    }

    @Override
    public IDPWidget createGrid(final DPWidgetGridParams dpWidgetGridParams) {
        return DPWidgetFactoryBridge.instance.createGrid(dpWidgetGridParams);
    }

    @Override
    public IDPWidget createLiveCard(final DPWidgetLiveCardParams dpWidgetLiveCardParams) {
        // Same null-on-failure contract as createDoubleFeed, with DPWidgetLiveCardParams as the
        // only parameter type.
        IDPWidget invoke = null;
        try {
            final y_2 reflect = y_2.on("com.bytedance.sdk.dp.DPWidgetFactoryProxy");
            reflect.method("createLiveCard", DPWidgetLiveCardParams.class);
            invoke = (IDPWidget) reflect.call(DPWidgetFactoryBridge.widgetFactory, dpWidgetLiveCardParams);
        } catch (Throwable t) {
            Logger2.logDebug("RWidgetFactoryHelper", "createNewsOneTab reflect error: ", t);
        }
        return invoke;
    }

    @Override
    public void createLiveEntrance(final Context context, final ILiveEntranceCallback liveEntranceCallback) {
        // No value comes back here; any entrance result can only reach the caller through
        // liveEntranceCallback.
        DPWidgetFactoryBridge.instance.createLiveEntrance(context, liveEntranceCallback);
    }

    @Override
    public IDPWidget createNewsOneTab(final DPWidgetNewsParams dpWidgetNewsParams) {
        return DPWidgetFactoryBridge.instance.createNewsOneTab(dpWidgetNewsParams);
    }

    @Override
    public IDPWidget createNewsTabs(final DPWidgetNewsParams dpWidgetNewsParams) {
        // createNewsOneTab and createNewsTabs take the same params type and differ only in the
        // bridge method they reach.
        return DPWidgetFactoryBridge.instance.createNewsTabs(dpWidgetNewsParams);
    }

    @Override
    public void enterByApi(final DPWidgetNewsParams dpWidgetNewsParams, final String s, final IEnterListener enterListener) {
        try {
            final y_2 reflect = y_2.on("com.bytedance.sdk.dp.DPWidgetFactoryProxy");
            // The three types are listed in the same order as the arguments passed next; on any
            // failure enterByApi returns normally and enterListener is not called from here.
            reflect.method("enterByApi", DPWidgetNewsParams.class, String.class, IEnterListener.class);
            reflect.call(DPWidgetFactoryBridge.widgetFactory, dpWidgetNewsParams, s, enterListener);
        } catch (Throwable t) {
            Logger2.logDebug("RWidgetFactoryHelper", "enterByApi reflect error: ", t);
        }
    }

    @Override
    public void enterNewsDetail(final DPWidgetNewsParams dpWidgetNewsParams, final long n, final String s) {
        // Forwards the long and String unchanged to the bridge, whereas enterVideoDetail with the
        // same trailing pair goes through reflection.
        DPWidgetFactoryBridge.instance.enterNewsDetail(dpWidgetNewsParams, n, s);
    }

    @Override
    public void enterVideoDetail(final DPWidgetVideoParams dpWidgetVideoParams, final long n, final String s) {
        try {
            final y_2 reflect = y_2.on("com.bytedance.sdk.dp.DPWidgetFactoryProxy");
            // Long.TYPE names the primitive long, matching the interface's long parameter rather
            // than the boxed Long class; n is boxed when passed as an argument below.
            reflect.method("enterVideoDetail", DPWidgetVideoParams.class, Long.TYPE, String.class);
            reflect.call(DPWidgetFactoryBridge.widgetFactory, dpWidgetVideoParams, n, s);
        } catch (Throwable t) {
            Logger2.logDebug("RWidgetFactoryHelper", "enterVideoDetail reflect error: ", t);
        }
    }

    @Override
    public String getApiParams() {
        // Null is returned whenever the reflective call or the String cast fails.
        String invoke = null;
        try {
            final y_2 reflect = y_2.on("com.bytedance.sdk.dp.DPWidgetFactoryProxy");
            // An empty parameter-type array targets the no-argument getApiParams, distinct from
            // the DPApiScene overload at the end of the class.
            reflect.method("getApiParams", new Class[0]);
            invoke = (String) reflect.call(DPWidgetFactoryBridge.widgetFactory, new Object[0]);
        } catch (Throwable t) {
            Logger2.logDebug("RWidgetFactoryHelper", "getApiParams reflect error: ", t);
        }
        return invoke;
    }

    @Override
    public void loadBanner(final DPWidgetBannerParams dpWidgetBannerParams, final Callback callback) {
        try {
            final y_2 reflect = y_2.on("com.bytedance.sdk.dp.DPWidgetFactoryProxy");
            reflect.method("loadBanner", DPWidgetBannerParams.class, Callback.class);
            // If this call fails, callback is never invoked by this method, so a caller waiting on
            // it sees neither a result nor an error.
            reflect.call(DPWidgetFactoryBridge.widgetFactory, dpWidgetBannerParams, callback);
        } catch (Throwable t) {
            Logger2.logDebug("RWidgetFactoryHelper", "loadBanner reflect error: ", t);
        }
    }

    @Override
    public void loadBubble(final DPWidgetBubbleParams dpWidgetBubbleParams, final Callback callback) {
        try {
            final y_2 reflect = y_2.on("com.bytedance.sdk.dp.DPWidgetFactoryProxy");
            reflect.method("loadBubble", DPWidgetBubbleParams.class, Callback.class);
            // Same pattern as loadBanner: on failure only the debug log records it and callback
            // stays uncalled.
            reflect.call(DPWidgetFactoryBridge.widgetFactory, dpWidgetBubbleParams, callback);
        } catch (Throwable t) {
            Logger2.logDebug("RWidgetFactoryHelper", "loadBubble reflect error: ", t);
        }
    }

    @Override
    public void loadCustomVideoCard(final DPWidgetVideoCardParams dpWidgetVideoCardParams, final Callback callback) {
        try {
            final y_2 reflect = y_2.on("com.bytedance.sdk.dp.DPWidgetFactoryProxy");
            reflect.method("loadCustomVideoCard", DPWidgetVideoCardParams.class, Callback.class);
            // Reflective, while loadVideoCard and loadSmallVideoCard, which take the same
            // DPWidgetVideoCardParams and Callback, go straight to the bridge.
            reflect.call(DPWidgetFactoryBridge.widgetFactory, dpWidgetVideoCardParams, callback);
        } catch (Throwable t) {
            Logger2.logDebug("RWidgetFactoryHelper", "loadCustomVideoCard reflect error: ", t);
        }
    }

    @Override
    public void loadInnerPush(final DPWidgetInnerPushParams dpWidgetInnerPushParams, final Callback callback) {
        try {
            final y_2 reflect = y_2.on("com.bytedance.sdk.dp.DPWidgetFactoryProxy");
            reflect.method("loadInnerPush", DPWidgetInnerPushParams.class, Callback.class);
            // Failure here is swallowed like the other load methods, leaving callback without any
            // notification.
            reflect.call(DPWidgetFactoryBridge.widgetFactory, dpWidgetInnerPushParams, callback);
        } catch (Throwable t) {
            Logger2.logDebug("RWidgetFactoryHelper", "loadInnerPush reflect error: ", t);
        }
    }

    @Override
    public void loadNativeNews(final DPWidgetNewsParams dpWidgetNewsParams, final IDPNativeData.DPNativeDataListener dpNativeDataListener) {
        DPWidgetFactoryBridge.instance.loadNativeNews(dpWidgetNewsParams, dpNativeDataListener);
    }

    @Override
    public void loadNativeVideo(final DPWidgetVideoParams dpWidgetVideoParams, final IDPNativeData.DPNativeDataListener dpNativeDataListener) {
        try {
            final y_2 reflect = y_2.on("com.bytedance.sdk.dp.DPWidgetFactoryProxy");
            // The nested listener type IDPNativeData.DPNativeDataListener is the same type
            // loadNativeNews hands directly to the bridge.
            reflect.method("loadNativeVideo", DPWidgetVideoParams.class, IDPNativeData.DPNativeDataListener.class);
            reflect.call(DPWidgetFactoryBridge.widgetFactory, dpWidgetVideoParams, dpNativeDataListener);
        } catch (Throwable t) {
            Logger2.logDebug("RWidgetFactoryHelper", "loadNativeVideo reflect error: ", t);
        }
    }

    @Override
    public void loadSmallVideoCard(final DPWidgetVideoCardParams dpWidgetVideoCardParams, final Callback callback) {
        DPWidgetFactoryBridge.instance.loadSmallVideoCard(dpWidgetVideoCardParams, callback);
    }

    @Override
    public void loadQuateTor(final DPWidgetQuateTorParams dpWidgetQuateTorParams, final Callback callback) {
        try {
            final y_2 reflect = y_2.on("com.bytedance.sdk.dp.DPWidgetFactoryProxy");
            // Callback resolves to the member type inherited from IDPWidgetFactory, as no import
            // names it.
            reflect.method("loadQuateTor", DPWidgetQuateTorParams.class, Callback.class);
            reflect.call(DPWidgetFactoryBridge.widgetFactory, dpWidgetQuateTorParams, callback);
        } catch (Throwable t) {
            Logger2.logDebug("RWidgetFactoryHelper", "loadQuateTor reflect error: ", t);
        }
    }

    @Override
    public void loadUniversalVideo(final DPWidgetUniversalParams dpWidgetUniversalParams, final Callback callback) {
        try {
            final y_2 reflect = y_2.on("com.bytedance.sdk.dp.DPWidgetFactoryProxy");
            reflect.method("loadUniversalVideo", DPWidgetUniversalParams.class, Callback.class);
            // On failure nothing is returned to the caller and callback is not called here.
            reflect.call(DPWidgetFactoryBridge.widgetFactory, dpWidgetUniversalParams, callback);
        } catch (Throwable t) {
            Logger2.logDebug("RWidgetFactoryHelper", "loadUniversalVideo reflect error: ", t);
        }
    }

    @Override
    public void loadVideoCard(final DPWidgetVideoCardParams dpWidgetVideoCardParams, final Callback callback) {
        DPWidgetFactoryBridge.instance.loadVideoCard(dpWidgetVideoCardParams, callback);
    }

    @Override
    public void loadVideoSingleCard(final DPWidgetVideoSingleCardParams dpWidgetVideoSingleCardParams, final Callback callback) {
        // loadVideoSingleCard and loadVideoSingleCard4News take identical arguments and differ
        // only in the bridge method they call.
        DPWidgetFactoryBridge.instance.loadVideoSingleCard(dpWidgetVideoSingleCardParams, callback);
    }

    @Override
    public void loadVideoSingleCard4News(final DPWidgetVideoSingleCardParams dpWidgetVideoSingleCardParams, final Callback callback) {
        DPWidgetFactoryBridge.instance.loadVideoSingleCard4News(dpWidgetVideoSingleCardParams, callback);
    }

    @Override
    public void notifyUserInfo(final DPUser dpUser) {
        // User info, news pushes and log uploads all go straight to the bridge instance, so
        // exceptions there reach the caller.
        DPWidgetFactoryBridge.instance.notifyUserInfo(dpUser);
    }

    @Override
    public void pushNews(final DPWidgetNewsParams dpWidgetNewsParams) {
        DPWidgetFactoryBridge.instance.pushNews(dpWidgetNewsParams);
    }

    @Override
    public void uploadLog(final String s, final String s2, final JSONObject jsonObject) {
        // Both strings and the JSON object are passed through unchanged and in the same order.
        DPWidgetFactoryBridge.instance.uploadLog(s, s2, jsonObject);
    }

    @Override
    public String getApiParams(final DPApiScene dpApiScene) {
        // Defaults to null on any failure, matching the no-argument overload.
        String invoke = null;
        try {
            final y_2 reflect = y_2.on("com.bytedance.sdk.dp.DPWidgetFactoryProxy");
            // DPApiScene as the single parameter type distinguishes this overload from the
            // no-argument lookup above.
            reflect.method("getApiParams", DPApiScene.class);
            invoke = (String) reflect.call(DPWidgetFactoryBridge.widgetFactory, dpApiScene);
        } catch (Throwable t) {
            // Logged as getApiParams2 so its failures can be told apart from the no-argument
            // overload's in the log.
            Logger2.logDebug("RWidgetFactoryHelper", "getApiParams2 reflect error: ", t);
        }
        return invoke;
    }
}
