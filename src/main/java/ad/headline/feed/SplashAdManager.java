/*
 * Shows a splash ad in splashContainer and routes its click, show, skip and time-over events to
 * currentParam. When no ADParam is set, those events go to ADParam.splashTrack with trackId
 * instead. dismissSplash removes splashLayout, and dismissSplashView removes the ADParam's entry
 * in groupViews. Both post their work to the main handler, report openSuccess if the ad was shown,
 * mark the ADParam closed and reset splashShown. One shared object is kept in the static instance
 * field.
 */
package ad.headline.feed;

import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.libAD.adapter.HeadlineAdapter;
import com.vimedia.ad.common.ADParam;

import app.bitmap.MainHandlerHolder;
import app.util.message.MessageBuilder;

/**
 * 穿山甲开屏广告管理器（单例），将广告事件分发给当前的ADParam。
 */
public class SplashAdManager {

    public FrameLayout splashContainer;
    /** 当前正在展示的广告对应的ADParam对象 */
    public ADParam currentParam = null;

    public RelativeLayout splashLayout = null;
    public SparseArray<ViewGroup> groupViews = new SparseArray<ViewGroup>();
    public boolean closing = false;
    public String trackId = "";
    public boolean splashShown = false;
    /**
     * Holds "onAdSkip" under the ADParam id of each skipped splash.
     */
    public SparseArray skipStatus= new SparseArray<String>();

    /**
     * Starts true and is cleared only by onAdTimeOver; the six-second check can force a close only
     * while it is false.
     */
    public boolean skipped=true;

    /**
     * Each construction replaces the shared instance, so getInstance creates one on its first call
     * and returns the newest after that.
     */
    public SplashAdManager() {
        instance = this;
    }
    public static SplashAdManager getInstance(){
        if (instance==null){
            new SplashAdManager();
        }
        return instance;
    }
    public static SplashAdManager instance=null;


    public final void showSplashAd(TTSplashAd ttSplashAd) {
        // With no ad or no splashLayout there is nothing to show, so the splash is torn down at
        // once; splashContainer is used below without a check.
        if (ttSplashAd == null || splashLayout == null) {
            Log.i(HeadlineAdapter.TAG, MessageBuilder.newBuilderFrom("HeadlineSplash addSplashAD:").append((ttSplashAd == null)).append((splashLayout == null)).toString());
            dismissSplash();
            return;
        }


        View splashView = ttSplashAd.getSplashView();
        splashContainer.removeAllViews();
        splashContainer.addView(splashView);

        ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.i(HeadlineAdapter.TAG,"HeadlineSplash onAdClicked");
                ADParam adParam = currentParam;
                if (adParam != null) {
                    adParam.onClicked();
                }else {
                    ADParam.splashTrack("headline", ADParam.EVENTStatus.CLICKED, trackId);
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.i(HeadlineAdapter.TAG,"HeadlineSplash onAdShow");
                splashShown = true;
                ADParam adParam = currentParam;
                if (adParam != null) {
                    adParam.onADShow();
                    // 6 秒后若仍未正常关闭则强制关闭
                    Runnable closeTask = new Runnable() {
                        @Override
                        public void run() {
                            if (splashShown) {
                                if (!skipped){
                                    Log.i(HeadlineAdapter.TAG, "HeadlineSplash 闪屏未正常关闭");
                                    dismissSplashView(currentParam);
                                }
                            }
                        }
                    };

                    MainHandlerHolder.mainHandler.postDelayed(closeTask, 6000);
                }else {
                    ADParam.splashTrack("headline", ADParam.EVENTStatus.SHOW, trackId);
                }
            }


            @Override
            public void onAdSkip() {
                Log.i(HeadlineAdapter.TAG,"HeadlineSplash onAdSkip");
                ADParam adParam = currentParam;
                if (adParam != null) {
                    // If the ad never showed, openSuccess is reported here; if it did, the posted
                    // dismissSplashView task reports it instead, so the skip reports it on either
                    // path.
                    if (!splashShown) adParam.openSuccess();
                    dismissSplashView(currentParam);
                    skipStatus.put(currentParam.getId(),"onAdSkip");
                    skipped = true;
                }else {
                    dismissSplash();
                }
            }

            @Override
            public void onAdTimeOver() {
                skipped = false;
                Log.i(HeadlineAdapter.TAG, "HeadlineSplash onAdTimeOver");
                ADParam adParam = currentParam;
                if (adParam != null) {
                    if (!splashShown) adParam.openSuccess();
                    dismissSplashView(currentParam);
                }else {
                    dismissSplash();
                }
            }
        });
    }

    /**
     * 主动关闭和清理闪屏广告。
     */
    public void dismissSplash() {
        // The teardown is posted to mainHandler rather than run inline, so it runs on that
        // handler's thread after the calling callback returns.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (splashLayout != null) {
                    ViewGroup parent = (ViewGroup) splashLayout.getParent();
                    if (parent != null) parent.removeView(splashLayout);
                    splashLayout = null;
                }
                closing = false;
                ADParam adParam = currentParam;
                if (adParam != null) {
                    // splashShown is reset afterwards, so a later dismiss does not report
                    // openSuccess again for the same show.
                    if (splashShown) adParam.openSuccess();
                    adParam.setStatusClosed();
                }
                splashShown = false;
            }
        };

        MainHandlerHolder.mainHandler.post(task);
    }

    /**
     * 从UI层移除该广告对应的视图并通知回调。
     */
    public void dismissSplashView(ADParam adParam) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // Uses the ADParam passed in at call time, not currentParam, so only that ad's
                // groupViews entry is removed.
                ViewGroup viewGroup = groupViews.get(adParam.getId());
                Log.i(HeadlineAdapter.TAG, MessageBuilder.newBuilderFrom("HeadlineSplash mRootView为空").append((viewGroup == null)).toString());
                // 从UI层移除广告视图
                if (viewGroup != null) {
                    ViewGroup parent = (ViewGroup) viewGroup.getParent();
                    if (parent != null) parent.removeView(viewGroup);
                    groupViews.remove(adParam.getId());
                }

                // 重置状态
                closing = false;
                // 通知回调
                ADParam adParam1 = adParam;
                if (adParam1 != null) {
                    if (splashShown) adParam1.openSuccess();
                    adParam.setStatusClosed();
                }
                splashShown = false;
            }
        };

        MainHandlerHolder.mainHandler.post(task);
    }

}
