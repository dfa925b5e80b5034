/*
 * Adapts a reward-video ad to BaseAdObject: extras and author come from AppContextHolder, and
 * attach() plays the video when it is given an Activity.
 */
package ad.express.impl;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.Map;

import app.ad.widget.card.BaseAdObject;
import app.ad.widget.card.TabConfig;
import app.common.AppContextHolder;
import app.common.Logger2;

public class RewardVideoAdWrapper extends BaseAdObject {
    public TTRewardVideoAd rewardVideoAd;
    public RewardVideoAdWrapper(TTRewardVideoAd rewardVideoAd, TabConfig config) {
        this.rewardVideoAd = rewardVideoAd;
    }

    @Override
    public Map<String, Object> getExtras() {
        return AppContextHolder.getExtras(rewardVideoAd);
    }

    @Override
    public String getAuthor() {
        return AppContextHolder.getAuthor(rewardVideoAd);
    }

    @Override
    public void attach(Context context) {
        // Any other Context, such as an application context, is logged as false and the video is
        // not shown.
        boolean ret = context instanceof Activity;
        Logger2.logDebug("AdLog-OpenRewardAd",  "show reward: " + ret,null);
        // The reward video can only be shown from an Activity
        if (ret) {
            Activity activity = (Activity) context;
            // A null ad is skipped quietly after the log line, so attach() never fails on it.
            if (rewardVideoAd != null) {
                rewardVideoAd.showRewardVideoAd(activity);
            }
        }
    }

}
