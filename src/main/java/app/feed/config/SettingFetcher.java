/*
 * Fetches settings from the server and applies them to a shared AppSettings when they are newer.
 * fetch() throttles itself with the requesting flag and lastRequestTime, then posts a form request
 * to the config path, and a ResultCallback wrapped in ParsingResponseHandler receives the parsed
 * result. A successful result whose bundle expireTime exceeds settings.configVersion is passed to
 * AppSettings.update() with saving on, after which a BlankValue is enqueued.
 */
package app.feed.config;

import java.util.Objects;

import app.feed.api.ApiClient;
import app.feed.api.ResultCallback;
import app.dynamic.config.value.BlankValue;
import sdk.core.network.transport.client.interceptor.PostRequest;
import app.news.model.DynamicAdBundle;
import app.sdk.news.core.feed.net.CommonParams;
import app.feed.callback.ParsingResponseHandler;
import app.content.feed.core.net.response.ObjectDataResult;
import app.common.HashUtils;
import app.common.Logger2;
import app.util.message.MessageBuilder;

public class SettingFetcher {

    public boolean requesting = false;
    public long lastRequestTime = -1;
    public boolean hasSynced = false;
    public AppSettings settings;

    public SettingFetcher(AppSettings settings) {
        this.settings = settings;
    }

    public void fetch() {
        if (requesting) {
            return;
        }
        // 首次同步成功前间隔1秒，之后间隔20分钟
        int interval = hasSynced ? 20 * 60000 : 1000;
        // lastRequestTime starts at -1, so the first call goes through; the wait counts from the
        // previous send, not its reply, so before any sync a call 500 ms after the last send
        // returns early.
        if (lastRequestTime > 0 && System.currentTimeMillis() - lastRequestTime < interval) {
            return;
        }
        // Set before sending and cleared in both callbacks, so calls made while a request is in
        // flight return at once.
        requesting = true;
        lastRequestTime = System.currentTimeMillis();
        ApiClient apiClient = ApiClient.getInstance();
        ResultCallback<ObjectDataResult> callback = new ResultCallback<ObjectDataResult>() {
            @Override
            public void onError(int code, String message, ObjectDataResult result) {
                requesting = false;
                Logger2.logDebug("SettingPresenter", "setting error: " + code + ", " + message, null);
            }

            @Override
            public void onSuccess(ObjectDataResult model) {
                requesting = false;
                if (model == null) {
                    Logger2.logDebug("SettingPresenter", "setting req error1", null);
                } else {
                    // Any non-null model counts as a sync, even one with null data, and switches
                    // the wait to 20 minutes.
                    hasSynced = true;
                    DynamicAdBundle setting = model.data;
                    if (setting == null) {
                        Logger2.logDebug("SettingPresenter", "setting req error2", null);
                    } else {
                        // An equal expireTime counts as unchanged, so the same bundle is never
                        // applied twice.
                        if (setting.expireTime <= settings.configVersion) {
                            // 不更新
                            Logger2.logDebug("SettingPresenter", "setting unchanged no need to update", null);
                        } else {
                            Logger2.logDebug("SettingPresenter", "setting change then update", null);
                            settings.update(true, model.payload, setting);
                            new BlankValue().enqueue();
                        }
                    }
                }
            }
        };
        Objects.requireNonNull(apiClient);
        // 请求
        PostRequest request = new PostRequest();
        request.tag = MessageBuilder.appendPrefixAndString(new StringBuilder(), "/config/stream/v1");
        request.addHeader("Content-Type", "application/x-www-form-urlencoded");
        request.addHeader("Salt", HashUtils.randomToken());
        request.params = CommonParams.build();
        request.execute(new ParsingResponseHandler(callback));
    }
}
