/*
 * Holds the state the Kuaishou listeners share and a one-time SDK setup. Load listeners cache ads
 * in rewardAds and fullScreenAds under the ADParam id. Interaction listeners read showSuccess or
 * rewarded to choose openSuccess or openFail, then remove the cached entries. closeNativeAd is how
 * NativeCloseListener tears down a native view.
 */
package ad.kuaishou.listeners;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.util.SparseArray;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.SdkConfig;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativeMsgView;

import sdk.base.handler.DensityUtil;
import ad.manager.nativead.NativeAdManager;
import ad.view.newyear.NativeMsgData;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class KsAdManager {
    /**
     * Static, so every manager instance shares it; it is set only after KsAdSDK.init returns, so
     * an init that throws leaves it false and a later call tries again.
     */
    public static boolean initialized;

    /**
     * All these maps are keyed by ADParam.getId(); SparseArray.get returns null for an absent id.
     */
    public SparseArray<KsRewardVideoAd> rewardAds = new SparseArray<>();
    public SparseArray<KsFullScreenVideoAd> fullScreenAds = new SparseArray<>();
    public SparseArray<Boolean> showSuccess = new SparseArray<>();
    public SparseArray<NativeMsgData> adHolders = new SparseArray<>();
    public SparseArray<NativeMsgView> nativeViews = new SparseArray<>();
    /**
     * One flag for the whole manager, not one per ad id; KsRewardInteractionListener sets it and
     * reads it when the ad is dismissed.
     */
    public boolean rewarded = false;

    public static void initSdk(Application application, String appId) {
        if (!initialized) {
            SSLSocketFactory sslSocketFactory = SSLSocketFactory.getSocketFactory();
            sslSocketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            KsAdSDK.init(application, new SdkConfig.Builder()
                    .appId(appId)
                    .showNotification(true)
                    //是否开启调试模式
                    .debug(true)
                    .build());
            initialized = true;
        }
    }

    // 2 when the screen is landscape, otherwise 1
    public int getOrientation(Activity activity) {
        // Starts at 0, so when both the argument and the current activity are null the landscape
        // check fails and 1 is returned.
        int orientation = 0;
        Activity a = null;
        if (null == activity) {
            if (NativeAdManager.getManager().currentActivity() != null) {
                a = NativeAdManager.getManager().currentActivity();
                orientation = a.getResources().getConfiguration().orientation;
            }
        } else {
            a = activity;
            orientation = a.getResources().getConfiguration().orientation;
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return 2;
        }
        return 1;
    }

    public void closeNativeAd(ADParam adparam) {
        // The view is removed before its map entry is dropped; if no view is stored for the id,
        // removeView is passed null.
        DensityUtil.removeView(nativeViews.get(adparam.getId()));
        nativeViews.remove(adparam.getId());
        adparam.setStatusClosed();
    }
}
