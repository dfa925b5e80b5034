/*
 * Holds the state of one Baidu splash ad and the SplashInteractionListener that reports its
 * events. Load events go to loadParam and display events go to adParam. When the matching
 * parameter is null, the event is recorded through the static ADParam.splashTrack under the baidu
 * channel instead. Dismissal, landing-page close and load failure all end in releaseSplash, which
 * tears the ad down on the main thread.
 */
package ad.gdt.agent;

import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.libAD.adapter.BaiduAdapter;
import com.vimedia.ad.common.ADParam;

import app.util.message.MessageBuilder;
import sdk.base.handler.DensityUtil;
import sdk.base.handler.MainThreadHandler;

public class SplashAdManager {
    public ADParam loadParam = null;
    public RelativeLayout splashView;
    public SparseArray<SplashAd> splashAds = new SparseArray<>();
    public RelativeLayout adContainer;
    public SplashAd splashAd;
    public ADParam adParam;

    {
        // allocated but never kept
        new SparseArray<>();
    }

    /**
     * The work is posted to the main thread because view detachment must happen there. The
     * SplashAd is destroyed only while adContainer is set, and the container is then removed from
     * its parent.
     */
    public void releaseSplash() {
        MainThreadHandler.InstanceHolder.instance.post(new Runnable() {
            @Override
            public void run() {
                if (adContainer != null) {
                    if (splashAd != null) {
                        splashAd.destroy();
                        splashAd = null;
                    }
                    DensityUtil.removeFromParent(adContainer);
                }

            }
        });
    }

    public SplashInteractionListener interactionListener = new SplashInteractionListener() {

        @Override
        public void onAdPresent() {
            // 开屏展现成功
            Log.i(BaiduAdapter.TAG, "onAdPresent");
            // splashView must be assigned before the ad presents, since it is made visible here.
            splashView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAdDismissed() {
            Log.i(BaiduAdapter.TAG, "onAdDismissed");
            // 开屏展示结束
            if (adParam != null) {
                // A dismissal counts as both a completed open and a close.
                adParam.openSuccess();
                adParam.setStatusClosed();
            } else {
                ADParam.splashTrack("baidu", ADParam.EVENTStatus.SHOW, null);
                ADParam.splashTrack("baidu", ADParam.EVENTStatus.CLOSE, null);
            }
            releaseSplash();

        }

        @Override
        public void onLpClosed() {
            Log.i(BaiduAdapter.TAG, "lp页面关闭");
            // Closing the landing page is handled exactly like a dismissal: it reports open and
            // close again and releases the splash.
            if (adParam != null) {
                adParam.openSuccess();
                adParam.setStatusClosed();
            } else {
                ADParam.splashTrack("baidu", ADParam.EVENTStatus.SHOW, null);
                ADParam.splashTrack("baidu", ADParam.EVENTStatus.CLOSE, null);
            }
            releaseSplash();

        }

        @Override
        public void onAdClick() {
            // 点击开屏
            Log.i(BaiduAdapter.TAG, "onAdClick");
            if (adParam != null) {
                adParam.onClicked();
            } else {
                ADParam.splashTrack("baidu", ADParam.EVENTStatus.CLICKED, null);
            }

        }

        @Override
        public void onAdFailed(String reason) {
            MessageBuilder.logInfoConcat("baidu加载失败:", reason, BaiduAdapter.TAG);
            if (loadParam != null) {
                // The failure is recorded with a fixed -20 code and the SDK's reason.
                loadParam.setStatusLoadFail("-20", "平台错误", "arg0", reason);
            } else {
                ADParam.splashTrack("baidu", ADParam.EVENTStatus.LOADFAIL, null);
            }
            releaseSplash();
        }

        @Override
        public void onAdCacheFailed() {
            Log.i(BaiduAdapter.TAG, "BaiduSplash onAdCacheFailed");
        }

        @Override
        public void onAdCacheSuccess() {
            Log.i(BaiduAdapter.TAG, "BaiduSplash onAdCacheSuccess");
        }

        @Override
        public void onADLoaded() {
            if (loadParam != null) {
                Log.i(BaiduAdapter.TAG, "BaiduSplash onADLoaded");
                // The load is marked successful before data arrival is signalled.
                loadParam.setStatusLoadSuccess();
                loadParam.onDataLoaded();
            } else {
                ADParam.splashTrack("baidu", ADParam.EVENTStatus.LOADSUCC, null);
            }
        }
    };
}
