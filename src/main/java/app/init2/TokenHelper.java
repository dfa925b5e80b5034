/*
 * Gets an access token from the server and caches it, with its expiry, user id, user type and the
 * response keyword, in the "DPSdk-token" preferences, then runs the startup steps that follow.
 * requestToken drives the flow: its callback either stores the token through saveToken and calls
 * initWithToken(true), or calls initWithToken(false) after at most one retry on error code 1, so
 * startup goes on in both cases. initWithToken reports the outcome by reflection, may start the
 * luck plugin, seeds feed channels and cached config, starts a feed fetch and runs the preload
 * hooks. State is held in the singleton's public fields, and getToken falls back to the stored
 * preferences.
 */
package app.init2;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.proguard.ag.b;
import com.bytedance.sdk.dp.proguard.by.y_2;

import java.util.Objects;

import app.common.Logger2;
import app.common.SpHelper;
import app.dp.bridge.PluginDetector;
import app.dynamic.config.store.DynamicConfigHolder;
import app.feed.api.ApiClient;
import app.feed.api.ResultCallback;
import app.feed.callback.ResultParser;
import app.feed.config.AppSettings;
import app.feed.config.FeedManager;
import app.content.feed.core.net.response.WeightedList;
import app.news.model.FileRecord;
import app.util.json.JsonUtils;
import app.util.message.MessageBuilder;

import org.json.JSONObject;

/**
 * 初始化token相关操作
 */
public class TokenHelper {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    public static volatile TokenHelper instance = null;
    public String token;
    /**
     * Absolute expiry in epoch milliseconds, set by saveToken and stored under "ti".
     */
    public long tokenExpireTime;
    public String userId;
    public int userType;
    /**
     * Counts retries after error code 1, and in this class it is only incremented, so the onError
     * check allows one retry while it is 0.
     */
    public int retryCount = 0;

    public SpHelper store = SpHelper.getInstance("DPSdk-token", 0);

    public static TokenHelper getInstance() {
        if (instance == null) {
            synchronized (TokenHelper.class) {
                if (instance == null) {
                    instance = new TokenHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 返回 token
     */
    public String getToken() {
        // The in-memory token is empty after a process restart, so it is reloaded from "tk". The
        // result is null if no token was ever saved.
        if (TextUtils.isEmpty(token)) {
            token = store.prefs.getString("tk", null);
        }
        return token;
    }

    /**
     * 保存token
     *
     * @param result 新 token
     */
    public void saveToken(WeightedList result) {
        // A null result leaves both the fields and the preferences unchanged.
        if (result == null) return;
        FileRecord data = result.data;
        token = data.name;
        // The server gives the lifetime in seconds, so it is scaled to milliseconds and added to
        // the current time. For example, size 7200 gives now + 7,200,000 ms, two hours ahead.
        tokenExpireTime = System.currentTimeMillis() + data.size * 1000L;
        userId = data.path;
        userType = data.type;
        // Each value is written with its own editor and apply call, and each write is applied on
        // its own rather than in one batch.
        store.prefs.edit().putString("tk", token).apply();
        store.prefs.edit().putLong("ti", tokenExpireTime).apply();
        store.prefs.edit().putString("uid", userId).apply();
        store.prefs.edit().putInt("ut", userType).apply();
        store.prefs.edit().putString("did", result.keyword).apply();
    }

    /**
     * 请求获取新token
     */
    public void requestToken() {

        ApiClient.getInstance().registerAccessToken(new ResultCallback() {
            @Override
            public void onError(int code, String msg, Object result) {
                MessageBuilder.logStringError(msg, MessageBuilder.newBuilderIntSandwich("token failure: ", code, ", "), "TokenHelper", null);
                // Only error code 1 gets a retry. Any other code, or a second failure, falls
                // through to initWithToken(false), so initialization still runs without a token.
                if (code == 1 && retryCount < 1) {
                    retryCount++;
                    requestToken();
                } else {
                    initWithToken(false);
                }
            }

            @Override
            public void onSuccess(Object result) {
                Logger2.logDebug("TokenHelper", "token success from server", null);
                // The success result is cast to WeightedList, the type saveToken reads its data
                // and keyword from.
                WeightedList tr = (WeightedList) result;
                saveToken(tr);
                initWithToken(true);
            }
        });
    }

    /**
     * 初始化相关模块
     *
     * @param success 是否初始化token成功
     */
    public final void initWithToken(boolean success) {
        try {
            y_2 reflector = y_2.on("com.bytedance.sdk.dp.DPInitProxy");
            reflector.method("setTokenResult", boolean.class);
            Object[] args = {success};
            // Passes the success flag to setTokenResult, a method found by name. Any reflection
            // failure is caught and logged, so the steps below still run.
            reflector.call(reflector.target, args);
        } catch (Throwable ignore) {
            Logger2.logDebug("RInitHelper", "setTokenResult reflect error: ", ignore);
        }

        // 尝试初始化Red插件, 条件为: Luck库存在, pangolin库不存在, luck开关打开
        boolean hasLuck = PluginDetector.hasLuckyCat();
        boolean hasPangolin = PluginDetector.hasPangolin();
        DPSdkConfig.LuckConfig luckConfig = InitConfig.luckConfig;
        boolean luckEnable = luckConfig != null && luckConfig.mEnableLuck;
        MessageBuilder.logBooleanError(new StringBuilder().append("red init start: ").append(hasLuck)
                .append(", ").append(hasPangolin).append(", "), luckEnable, "RRedHelper", null);
        // The plugin is started only when all three checks pass. The flag below is set only if the
        // reflective init call returns without throwing.
        if (hasLuck && !hasPangolin && luckEnable) {
            try {
                y_2 reflector = y_2.on("com.bytedance.sdk.dp.DPRedBridge");
                reflector.method("init");
                Object[] args = new Object[0];
                reflector.call(reflector.target, args);
                PluginDetector.luckEnabled = true;
            } catch (Throwable e) {
                Logger2.logError("RRedHelper", "red init error: ", e);
            }
        }
        Logger2.logDebug("RRedHelper", MessageBuilder.newBuilderFrom("red init: ").append(PluginDetector.luckEnabled).toString(), null);

        // 初始化后加载Feed接口配置和频道
        FeedManager feedMgr = FeedManager.getInstance();
        AppSettings settings = feedMgr.config;
        // Restores the stored config version, which is 0 if nothing has been saved under
        // "update_time".
        settings.configVersion = settings.cacheStore.prefs.getLong("update_time", 0L);
        // Appends thirty label/id channel pairs to settings.cards in this order, on every call to
        // initWithToken.
        MessageBuilder.addPairToList("推荐", "__all__", settings.cards);
        MessageBuilder.addPairToList("视频", "video", settings.cards);
        MessageBuilder.addPairToList("热点", "news_hot", settings.cards);
        MessageBuilder.addPairToList("社会", "news_society", settings.cards);
        MessageBuilder.addPairToList("娱乐", "news_entertainment", settings.cards);
        MessageBuilder.addPairToList("科技", "news_tech", settings.cards);
        MessageBuilder.addPairToList("懂车帝", "news_car", settings.cards);
        MessageBuilder.addPairToList("财经", "news_finance", settings.cards);
        MessageBuilder.addPairToList("军事", "news_military", settings.cards);
        MessageBuilder.addPairToList("体育", "news_sports", settings.cards);
        MessageBuilder.addPairToList("宠物", "news_pet", settings.cards);
        MessageBuilder.addPairToList("人文", "news_culture", settings.cards);
        MessageBuilder.addPairToList("国际", "news_world", settings.cards);
        MessageBuilder.addPairToList("时尚", "news_fashion", settings.cards);
        MessageBuilder.addPairToList("游戏", "news_game", settings.cards);
        MessageBuilder.addPairToList("旅游", "news_travel", settings.cards);
        MessageBuilder.addPairToList("历史", "news_history", settings.cards);
        MessageBuilder.addPairToList("探索", "news_discovery", settings.cards);
        MessageBuilder.addPairToList("美食", "news_food", settings.cards);
        MessageBuilder.addPairToList("养生", "news_regimen", settings.cards);
        MessageBuilder.addPairToList("健康", "news_health", settings.cards);
        MessageBuilder.addPairToList("育儿", "news_baby", settings.cards);
        MessageBuilder.addPairToList("故事", "news_story", settings.cards);
        MessageBuilder.addPairToList("美文", "news_essay", settings.cards);
        MessageBuilder.addPairToList("教育", "news_edu", settings.cards);
        MessageBuilder.addPairToList("房产", "news_house", settings.cards);
        MessageBuilder.addPairToList("职场", "news_career", settings.cards);
        MessageBuilder.addPairToList("摄影", "news_photography", settings.cards);
        MessageBuilder.addPairToList("动漫", "news_comic", settings.cards);
        MessageBuilder.addPairToList("星座", "news_astrology", settings.cards);
        String config = settings.cacheStore.prefs.getString("cfg_data", "");
        if (!TextUtils.isEmpty(config)) {
            try {
                // Base64 flag 0 is the default mode. If decoding throws, config keeps its raw
                // stored text and that text is parsed instead.
                config = new String(Base64.decode(config, 0));
            } catch (Throwable ignore) {
            }
            JSONObject jsonObj = JsonUtils.parseObject(config);
            // Unparseable content yields null and skips the update, so a corrupt cache leaves the
            // settings as they are.
            if (jsonObj != null) {
                settings.update(false, null, ResultParser.parse(jsonObj));
            }
        }
        // The feed fetch runs even without a cached config or a token.
        feedMgr.feedApi.fetch();

        // 确保动态配置实例已创建
        Objects.requireNonNull(DynamicConfigHolder.getInstance());

        b.a();

        // draw预加载
        if (success && InitConfig.preloadDraw) {
            // The first preload runs only when the token request succeeded and preloadDraw is on.
            try {
                y_2 reflector = y_2.on("com.bytedance.sdk.dp.DPInitProxy");
                reflector.method("drawPreload");
                Object[] args = new Object[0];
                reflector.call(reflector.target, args);
            } catch (Throwable e) {
                Logger2.logDebug("RInitHelper", "drawPreload reflect error: ", e);
            }
        }

        // The second preload runs on every call, whatever the token result. Its reflection errors
        // are logged at debug level only.
        try {
            y_2 reflector = y_2.on("com.bytedance.sdk.dp.DPInitProxy");
            reflector.method("drawPreload2");
            Object[] args = new Object[0];
            reflector.call(reflector.target, args);
        } catch (Throwable e) {
            Logger2.logDebug("RInitHelper", "drawPreload2 reflect error: ", e);
        }
    }
}
