// Stand-in for the vimedia ad SDK's ad parameters (not served by Maven Central): an ad request's id, settings and status;
// its load result and its events (shown, clicked, opened, failed, closed) go to the app's strategy listeners through ADManager.
package com.vimedia.ad.common;

import android.util.Log;

import ad.manager.nativead.AdStrategyRegistry;

import java.io.Serializable;
import java.util.HashMap;

public class ADParam implements Serializable {
    public static final int ADItemStaus_LoadUnknow = 0;
    public static final int ADItemStaus_Loading = 1;
    public static final int ADItemStaus_LoadFail = 2;
    public static final int ADItemStaus_LoadSuccess = 3;
    public static final int ADItemStaus_Opening = 4;
    public static final int ADItemStaus_Opened = 5;
    public static final int ADItemStaus_Closing = 6;
    public static final int ADItemStaus_Closed = 7;

    public enum EVENTStatus { LOADDATA, LOADSUCC, LOADFAIL, SHOW, SELFSHOW, CLICKED, CLOSE }

    /** Bidding outcome: onFail on loss, onWin on win. */
    public interface oO0OOOo0 {
        void onFail();

        void onWin();
    }

    /** Native data close listener. */
    public interface oo0O0o0O {
        void onClose();
    }

    /** Native data load result. */
    public interface oo000 {
        void onSuccess(com.vimedia.ad.nat.NativeData data);

        void onFail(String code, String msg);
    }

    /** Banner status listener: every event is optional. */
    public interface OOO0 {
    }

    private transient oo000 nativeDataLoadListener;
    private transient OOO0 bannerStatusListener;

    private int id;
    private int status = ADItemStaus_LoadUnknow;
    private final HashMap<String, String> params = new HashMap<>();
    private final HashMap<String, String> extraInfo = new HashMap<>();
    private transient oO0OOOo0 biddingResult;
    private transient oo0O0o0O nativeDataCloseListener;
    private boolean dataLoaded;
    private int rewardStatus;
    private String failCode;
    private String failMsg;
    private transient ad.manager.nativead.AdResultLog loadError;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public String getValue(String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    public void setValue(String key, String value) {
        params.put(key, value);
    }

    public int getIntValue(String key) {
        try {
            return Integer.parseInt(getValue(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getCode() {
        return getValue("code");
    }

    public String getType() {
        return getValue("type");
    }

    public String getOpenType() {
        return getValue("openType");
    }

    public String getPositionName() {
        return getValue("positionName");
    }

    public String getStrategyName() {
        return getValue("strategyName");
    }

    /** Drops the listeners that were set on this request. */
    public void removeListener() {
        biddingResult = null;
        nativeDataCloseListener = null;
    }

    /** The request starts loading. */
    public void startLoad() {
        status = ADItemStaus_Loading;
    }

    public String getSid() {
        return getValue("sid");
    }

    public String getTradeId() {
        return getValue("tradeId");
    }

    /** A native ad's data came back: the request is loaded. */
    public void setNativeDataLoadSuccess(com.vimedia.ad.nat.NativeData data) {
        onDataLoaded();
        setStatusLoadSuccess();
        if (nativeDataLoadListener != null) {
            nativeDataLoadListener.onSuccess(data);
        }
    }

    public void setNativeDataLoadListener(oo000 listener) {
        this.nativeDataLoadListener = listener;
    }

    public void setBannerStatusListener(OOO0 listener) {
        this.bannerStatusListener = listener;
    }

    /** Merges the given values into this request's values. */
    public void a(HashMap<String, String> values) {
        params.putAll(values);
    }

    /** Takes the values of an open request (size, place, sub-style) into this loaded one. */
    public void a(ADParam other) {
        if (other != null && other != this) {
            params.putAll(other.params);
        }
    }

    /** Copies the open values of the given request into this one. */
    public void b(ADParam other) {
        a(other);
    }

    /** The ad's sub-style, -1 when there is none. */
    public int getSubstyle() {
        String value = getValue("subStyle");
        try {
            return value == null || value.isEmpty() ? -1 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The app itself shows the ad (self-rendered native view). */
    public void onSelfShow() {
        Log.i("ADParam", "self show " + id);
    }

    /** A load that has not answered in the given time fails. */
    public void delayTimeOut(int millis) {
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (status == ADItemStaus_Loading) {
                    setStatusLoadFail("", "time out");
                }
            }
        }, millis);
    }

    /** Releases the request's listeners. */
    public void destory() {
        destroyed = true;
        removeListener();
        nativeDataLoadListener = null;
        bannerStatusListener = null;
    }

    private boolean playAgain;

    public void onADPlayAgainShow() {
        Log.i("ADParam", "play again shown, id=" + id);
    }

    public void onADPlayAgainClick() {
        Log.i("ADParam", "play again clicked, id=" + id);
    }

    /** Whether the reward of a second play was granted. */
    public void setPlayAgainStatus(boolean granted) {
        playAgain = granted;
    }

    public boolean getPlayAgainStatus() {
        return playAgain;
    }

    public String getPlatformName() {
        return getValue("platform");
    }

    public boolean isBidding() {
        return "1".equals(getValue("bidding"));
    }

    public void setExtraInfo(String key, String value) {
        extraInfo.put(key, value);
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    public void onDataLoaded() {
        dataLoaded = true;
    }

    public void setStatusLoadSuccess() {
        status = ADItemStaus_LoadSuccess;
        ADManager.loadResult(this, true);
    }

    public void setStatusLoadFail(String code, String msg) {
        status = ADItemStaus_LoadFail;
        failCode = code;
        failMsg = msg;
        loadError = null;
        Log.i("ADParam", "load fail " + id + " code=" + code + " msg=" + msg);
        if (nativeDataLoadListener != null) {
            nativeDataLoadListener.onFail(code, msg);
        }
        ADManager.loadResult(this, false);
    }

    public void setStatusLoadFail(String code, String msg, String platformCode, String platformMsg) {
        setStatusLoadFail(code, msg);
        loadError = new ad.manager.nativead.AdResultLog(code, msg, platformCode, platformMsg);
    }

    /** The last load failure with the platform's own code and message; null while none was reported. */
    public ad.manager.nativead.AdResultLog getLoadError() {
        if (loadError == null && failCode != null) {
            loadError = new ad.manager.nativead.AdResultLog(failCode, failMsg, null, null);
        }
        return loadError;
    }

    public String getFailMsg() {
        return failMsg;
    }

    public void setStatusOpening() {
        status = ADItemStaus_Opening;
    }

    public void setStatusOpened() {
        status = ADItemStaus_Opened;
    }

    public void setStatusClosed() {
        status = ADItemStaus_Closed;
        AdStrategyRegistry.AdEventListener listener = ADManager.events(this);
        if (listener != null) {
            listener.onAdClosed(this);
        }
    }

    public void openSuccess() {
        status = ADItemStaus_Opened;
        AdStrategyRegistry.AdEventListener listener = ADManager.events(this);
        if (listener != null) {
            listener.onAdOpened(this);
        }
    }

    public void openFail(String code, String msg) {
        status = ADItemStaus_Closed;
        failCode = code;
        failMsg = msg;
        AdStrategyRegistry.AdEventListener listener = ADManager.events(this);
        if (listener != null) {
            listener.onAdFailed(this, new ad.manager.nativead.AdResultLog(code, msg, null, null));
        }
    }

    public void openFail(String code, String msg, String platformCode, String platformMsg) {
        openFail(code, msg);
    }

    public void onADShow() {
        AdStrategyRegistry.AdEventListener listener = ADManager.events(this);
        if (listener != null) {
            listener.onAdShown(this);
        }
    }

    public void onClicked() {
        AdStrategyRegistry.AdEventListener listener = ADManager.events(this);
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    public void onADReward() {
        rewardStatus = 1;
    }

    public void setRewardStatus(int rewardStatus) {
        this.rewardStatus = rewardStatus;
    }

    public int getRewardStatus() {
        return rewardStatus;
    }

    public void setBiddingResult(oO0OOOo0 biddingResult) {
        this.biddingResult = biddingResult;
    }

    /** With no bidding server, a bid with a price wins; a bid with none loses. */
    private int ecpm;
    private int lockStatus;
    private boolean destroyed;

    public int getEcpm() {
        return ecpm;
    }

    public int getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    /** Destroyed or already closed: no longer to be shown. */
    public boolean isDiscarded() {
        return destroyed || getStatus() == ADItemStaus_Closed;
    }

    public void biddingLoaded(int ecpm) {
        this.ecpm = ecpm;
        if (biddingResult == null) {
            return;
        }
        if (ecpm > 0) {
            biddingResult.onWin();
        } else {
            biddingResult.onFail();
        }
    }

    public void setmNativeDataColseListener(oo0O0o0O listener) {
        this.nativeDataCloseListener = listener;
    }

    public void setNativeDataClosedStatus() {
        status = ADItemStaus_Closed;
        if (nativeDataCloseListener != null) {
            nativeDataCloseListener.onClose();
        }
    }

    /** Splash events are only logged: no tracking. */
    public static void splashTrack(String agent, EVENTStatus event, String posId) {
        Log.i("ADParam", "splash " + agent + " " + event + " " + posId);
    }
}
