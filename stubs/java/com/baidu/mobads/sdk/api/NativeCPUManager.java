// Stand-in for the Baidu ad SDK: loads a content unit; no ad network here, so every load answers "no fill".
package com.baidu.mobads.sdk.api;

import android.content.Context;
import java.util.HashMap;
import java.util.List;

public class NativeCPUManager {
    /** Error code of a load that got nothing. */
    public static final int NO_FILL = 204;

    private final Context context;
    private final String appId;
    private final CPUAdListener listener;
    private CPUAdRequest request;
    private int timeoutMillis;

    public NativeCPUManager(Context context, String appId, CPUAdListener listener) {
        this.context = context;
        this.appId = appId;
        this.listener = listener;
    }

    public void setRequestParameter(CPUAdRequest request) {
        this.request = request;
    }

    public void setRequestTimeoutMillis(int millis) {
        timeoutMillis = millis;
    }

    public void loadAd(int page, int channelId, boolean showAd) {
        if (listener != null) {
            listener.onAdError("no fill: unit " + appId + ", channel " + channelId + ", page " + page, NO_FILL);
        }
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> items);
        void onAdError(String message, int code);
        void onDisLikeAdClick(int reason, String message);
        void onExitLp();
        void onLpCustomEventCallBack(HashMap<String, Object> extras);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
    }
}
