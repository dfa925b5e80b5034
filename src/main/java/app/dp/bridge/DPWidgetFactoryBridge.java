/*
 * Implements IDPWidgetFactory by forwarding every call to one shared factory, widgetFactory, which
 * the constructor builds from the class name com.bytedance.sdk.dp.DPWidgetFactoryProxy through
 * y_2. Methods take one of two paths. Some call widgetFactory directly. Others give y_2 the method
 * name and its exact parameter types, invoke that method on widgetFactory, and log any Throwable
 * under the tag RWidgetFactoryHelper. On that failure path, methods with a return value give null
 * and void methods just return, so callers must handle a null widget or params string. Because the
 * eager instance field is built during class initialization, the proxy is created as soon as this
 * class is first used.
 */
package app.dp.bridge;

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

import org.json.JSONObject;

public class DPWidgetFactoryBridge implements IDPWidgetFactory {

    /**
     * Static, so all instances share it, and each constructor run overwrites it. It stays null if
     * building the proxy fails on the first run, and then every direct-call method below throws
     * NullPointerException.
     */
    public static IDPWidgetFactory widgetFactory;

    /**
     * Built during class initialization, so first use of this class triggers one proxy
     * construction. The field is not final and can be reassigned.
     */
    public static volatile DPWidgetFactoryBridge instance = new DPWidgetFactoryBridge();

    public DPWidgetFactoryBridge() {
        // Any Throwable is swallowed without logging and leaves widgetFactory as it was, which is
        // null after a first failing run.
        try {
            y_2 to = y_2.on("com.bytedance.sdk.dp.DPWidgetFactoryProxy");
            to.constructor();
            widgetFactory = (IDPWidgetFactory) to.newInstance();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
        try {
            y_2 to = y_2.on("com.bytedance.sdk.dp.DPWidgetFactoryProxy");
            // The name and the parameter type list must match the proxy's signature exactly. A
            // mismatch shows up as a Throwable in the catch, and the method returns null instead
            // of throwing.
            to.method("createNewsOneTab", DPWidgetNewsParams.class);
            // The cast to IDPWidget runs inside the try, so a result of another type is also
            // caught and gives null.
            return (IDPWidget) to.call(widgetFactory, params);
        } catch (Throwable e) {
            Logger2.logDebug("RWidgetFactoryHelper", "createNewsOneTab reflect error: ", e);
        }
        return null;
    }

    @Override
    public IDPWidget createLiveCard(DPWidgetLiveCardParams params) {
        try {
            y_2 to = y_2.on("com.bytedance.sdk.dp.DPWidgetFactoryProxy");
            to.method("createLiveCard", DPWidgetLiveCardParams.class);
            return (IDPWidget) to.call(widgetFactory, params);
        } catch (Throwable e) {
            Logger2.logDebug("RWidgetFactoryHelper", "createNewsOneTab reflect error: ", e);
        }
        return null;
    }

    @Override
    public IDPWidget createDoubleFeed(DPWidgetGridParams params) {
        try {
            y_2 to = y_2.on("com.bytedance.sdk.dp.DPWidgetFactoryProxy");
            to.method("createDoubleFeed", DPWidgetGridParams.class);
            return (IDPWidget) to.call(widgetFactory, params);
        } catch (Throwable e) {
            Logger2.logDebug("RWidgetFactoryHelper", "createDoubleFeed reflect error: ", e);
        }
        return null;
    }


    @Override
    public IDPWidget createDraw(DPWidgetDrawParams params) {
        // Direct delegation with no try/catch: any exception from the factory, or a
        // NullPointerException when widgetFactory is null, reaches the caller.
        return widgetFactory.createDraw(params);
    }

    @Override
    public IDPWidget createGrid(DPWidgetGridParams params) {
        return widgetFactory.createGrid(params);
    }

    @Override
    public IDPWidget createNewsTabs(DPWidgetNewsParams params) {
        return widgetFactory.createNewsTabs(params);
    }

    @Override
    public void enterByApi(DPWidgetNewsParams params, String scene, IEnterListener enterListener) {
        try {
            y_2 to = y_2.on("com.bytedance.sdk.dp.DPWidgetFactoryProxy");
            // IEnterListener and Callback are nested types of IDPWidgetFactory and can be used
            // unqualified here because this class implements that interface.
            to.method("enterByApi", DPWidgetNewsParams.class, String.class, IEnterListener.class);
            // A void routed call discards the result. If it fails, the error is only logged, and
            // nothing here notifies enterListener.
            to.call(widgetFactory, params, scene, enterListener);
        } catch (Throwable e) {
            Logger2.logDebug("RWidgetFactoryHelper", "enterByApi reflect error: ", e);
        }
    }

    @Override
    public void enterNewsDetail(DPWidgetNewsParams params, long groupId, String scene) {
        // Direct call, so unlike enterVideoDetail, a failure here is not caught or logged.
        widgetFactory.enterNewsDetail(params, groupId, scene);
    }

    @Override
    public void enterVideoDetail(DPWidgetVideoParams params, long groupId, String scene) {
        try {
            y_2 to = y_2.on("com.bytedance.sdk.dp.DPWidgetFactoryProxy");
            // The primitive long.class makes the lookup select the overload that takes a long
            // groupId.
            to.method("enterVideoDetail", DPWidgetVideoParams.class, long.class, String.class);
            to.call(widgetFactory, params, groupId, scene);
        } catch (Throwable e) {
            Logger2.logDebug("RWidgetFactoryHelper", "enterVideoDetail reflect error: ", e);
        }
    }

    @Override
    public String getApiParams() {
        try {
            y_2 to = y_2.on("com.bytedance.sdk.dp.DPWidgetFactoryProxy");
            // With no parameter types, this selects the no-argument getApiParams rather than the
            // DPApiScene overload at the end of the class.
            to.method("getApiParams");
            // A null returned by the proxy and a caught failure both reach the caller as null, so
            // the two cases cannot be told apart.
            return (String) to.call(widgetFactory);
        } catch (Throwable e) {
            Logger2.logDebug("RWidgetFactoryHelper", "getApiParams reflect error: ", e);
        }
        return null;
    }

    @Override
    public void loadBanner(DPWidgetBannerParams params, Callback callback) {
        try {
            y_2 to = y_2.on("com.bytedance.sdk.dp.DPWidgetFactoryProxy");
            to.method("loadBanner", DPWidgetBannerParams.class, Callback.class);
            to.call(widgetFactory, params, callback);
        } catch (Throwable e) {
            Logger2.logDebug("RWidgetFactoryHelper", "loadBanner reflect error: ", e);
        }
    }

    @Override
    public void loadBubble(DPWidgetBubbleParams params, Callback callback) {
        try {
            y_2 to = y_2.on("com.bytedance.sdk.dp.DPWidgetFactoryProxy");
            to.method("loadBubble", DPWidgetBubbleParams.class, Callback.class);
            to.call(widgetFactory, params, callback);
        } catch (Throwable e) {
            Logger2.logDebug("RWidgetFactoryHelper", "loadBubble reflect error: ", e);
        }
    }

    @Override
    public void loadCustomVideoCard(DPWidgetVideoCardParams params, Callback callback) {
        try {
            y_2 to = y_2.on("com.bytedance.sdk.dp.DPWidgetFactoryProxy");
            to.method("loadCustomVideoCard", DPWidgetVideoCardParams.class, Callback.class);
            to.call(widgetFactory, params, callback);
        } catch (Throwable e) {
            Logger2.logDebug("RWidgetFactoryHelper", "loadCustomVideoCard reflect error: ", e);
        }
    }

    @Override
    public void loadInnerPush(DPWidgetInnerPushParams params, Callback callback) {
        try {
            y_2 to = y_2.on("com.bytedance.sdk.dp.DPWidgetFactoryProxy");
            to.method("loadInnerPush", DPWidgetInnerPushParams.class, Callback.class);
            to.call(widgetFactory, params, callback);
        } catch (Throwable e) {
            Logger2.logDebug("RWidgetFactoryHelper", "loadInnerPush reflect error: ", e);
        }
    }

    @Override
    public void loadNativeNews(DPWidgetNewsParams params, IDPNativeData.DPNativeDataListener listener) {
        // Direct path: listener callbacks depend entirely on widgetFactory, and nothing here
        // guards a null factory.
        widgetFactory.loadNativeNews(params, listener);
    }

    @Override
    public void loadNativeVideo(DPWidgetVideoParams params, IDPNativeData.DPNativeDataListener listener) {
        try {
            y_2 to = y_2.on("com.bytedance.sdk.dp.DPWidgetFactoryProxy");
            // The listener type is the nested IDPNativeData.DPNativeDataListener, and it must be
            // spelled that way for the lookup to match.
            to.method("loadNativeVideo", DPWidgetVideoParams.class, IDPNativeData.DPNativeDataListener.class);
            to.call(widgetFactory, params, listener);
        } catch (Throwable e) {
            Logger2.logDebug("RWidgetFactoryHelper", "loadNativeVideo reflect error: ", e);
        }
    }

    @Override
    public void loadSmallVideoCard(DPWidgetVideoCardParams params, Callback callback) {
        // Direct path, unlike loadCustomVideoCard, which takes the same params type but goes
        // through y_2.
        widgetFactory.loadSmallVideoCard(params, callback);
    }

    @Override
    public void loadQuateTor(DPWidgetQuateTorParams params, Callback callback) {
        try {
            y_2 to = y_2.on("com.bytedance.sdk.dp.DPWidgetFactoryProxy");
            to.method("loadQuateTor", DPWidgetQuateTorParams.class, Callback.class);
            to.call(widgetFactory, params, callback);
        } catch (Throwable e) {
            Logger2.logDebug("RWidgetFactoryHelper", "loadQuateTor reflect error: ", e);
        }
    }

    @Override
    public void loadUniversalVideo(DPWidgetUniversalParams params, Callback callback) {
        try {
            y_2 to = y_2.on("com.bytedance.sdk.dp.DPWidgetFactoryProxy");
            to.method("loadUniversalVideo", DPWidgetUniversalParams.class, Callback.class);
            to.call(widgetFactory, params, callback);
        } catch (Throwable e) {
            Logger2.logDebug("RWidgetFactoryHelper", "loadUniversalVideo reflect error: ", e);
        }
    }

    @Override
    public void loadVideoCard(DPWidgetVideoCardParams params, Callback callback) {
        widgetFactory.loadVideoCard(params, callback);
    }

    @Override
    public void loadVideoSingleCard(DPWidgetVideoSingleCardParams params, Callback callback) {
        widgetFactory.loadVideoSingleCard(params, callback);
    }

    @Override
    public void loadVideoSingleCard4News(DPWidgetVideoSingleCardParams params, Callback callback) {
        widgetFactory.loadVideoSingleCard4News(params, callback);
    }

    @Override
    public void notifyUserInfo(DPUser dpUser) {
        widgetFactory.notifyUserInfo(dpUser);
    }

    @Override
    public void pushNews(DPWidgetNewsParams params) {
        widgetFactory.pushNews(params);
    }

    @Override
    public void uploadLog(String tag, String label, JSONObject jsonObject) {
        widgetFactory.uploadLog(tag, label, jsonObject);
    }

    @Override
    public void createLiveEntrance(Context context, ILiveEntranceCallback callback) {
        // Direct path: context and callback are handed on unchanged.
        widgetFactory.createLiveEntrance(context, callback);
    }

    @Override
    public String getApiParams(DPApiScene scene) {
        try {
            y_2 to = y_2.on("com.bytedance.sdk.dp.DPWidgetFactoryProxy");
            // The DPApiScene.class argument picks this overload. The log text says getApiParams2
            // so its failures can be told apart from the no-argument version.
            to.method("getApiParams", DPApiScene.class);
            return (String) to.call(widgetFactory, scene);
        } catch (Throwable e) {
            Logger2.logDebug("RWidgetFactoryHelper", "getApiParams2 reflect error: ", e);
        }
        return null;
    }
}
