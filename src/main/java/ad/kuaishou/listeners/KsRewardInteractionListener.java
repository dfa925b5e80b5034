/*
 * Reports what happens while a rewarded video ad is shown. The reward callbacks set the manager's
 * shared rewarded flag and pass reward or stage status to the ADParam. On dismiss, after a 500 ms
 * delay on the main handler, the flag decides between openSuccess and openFail; the cached ad is
 * then removed and the status closed. A play error fails the open and drops the cached ad at once.
 */
package ad.kuaishou.listeners;

import android.util.Log;
import android.widget.Toast;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.vimedia.ad.adapter.KuaiShouAdapter;
import com.vimedia.ad.common.ADParam;

import app.bitmap.MainHandlerHolder;
import ad.manager.nativead.AdViewHost;
import app.util.message.MessageBuilder;

public class KsRewardInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {

    public final KsAdManager manager;
    public final AdViewHost container;
    public final ADParam adParam;

    public KsRewardInteractionListener(KsAdManager manager, AdViewHost container, ADParam adParam) {
        this.manager = manager;
        this.container = container;
        this.adParam = adParam;
    }

    @Override
    public void onAdClicked() {
        // Both the host and its activity are checked, so a missing one only skips the toast;
        // onClicked is still reported.
        if (null != container && null != container.getActivity()) {
            Toast.makeText(container.getActivity(), "正在下载...", Toast.LENGTH_SHORT).show();
        }
        adParam.onClicked();
        Log.i(KuaiShouAdapter.TAG, "KSAgent     Video clicked");
    }

    @Override
    public void onPageDismiss() {
        // The result is decided 500 ms after dismissal, so a reward callback that arrives within
        // that window has already set rewarded when it is read.
        MainHandlerHolder.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i(KuaiShouAdapter.TAG, "KSAgent     Video closed");
                if (manager.rewarded) {
                    adParam.openSuccess();
                } else {
                    adParam.openFail("", "Video is not rewarded");
                }
                manager.rewardAds.remove(adParam.getId());
                adParam.setStatusClosed();
            }
        }, 500);
    }

    @Override
    public void onRewardStepVerify(int taskType, int currentTaskStatus) {
        // Any step callback counts as rewarded, even with taskType 0, because the flag is set
        // before the early return.
        manager.rewarded = true;
        Log.e(KuaiShouAdapter.TAG, "KSAgent   onRewardStepVerify taskType =" + taskType + "--currentTaskStatus = " + currentTaskStatus);
        // Stage mapping: a currentTaskStatus of 0, 1 or 2 becomes reward status 2, 3 or 4; any
        // other value, such as 5 or -1, resets it to 0. With taskType 0 no mapping is done.
        if (taskType == 0) {
            return;
        }
        String te;
        if (currentTaskStatus == 0) {
            te = "KSAgent onRewardStepVerify set REWARD_STATUS_STAGE1";
            adParam.setRewardStatus(2);
        } else if (currentTaskStatus == 1) {
            te = "KSAgent onRewardStepVerify set REWARD_STATUS_STAGE2";
            adParam.setRewardStatus(3);
        } else if (currentTaskStatus == 2) {
            te = "KSAgent onRewardStepVerify set REWARD_STATUS_STAGE3";
            adParam.setRewardStatus(4);
        } else {
            te = "KSAgent onRewardStepVerify set REWARD_STATUS_DEFAULT";
            adParam.setRewardStatus(0);
        }
        Log.i(KuaiShouAdapter.TAG, te);
    }

    @Override
    public void onRewardVerify() {
        Log.i(KuaiShouAdapter.TAG, "KSAgent     Video reward");
        manager.rewarded = true;
        adParam.onADReward();
    }

    @Override
    public void onVideoPlayEnd() {
        Log.i(KuaiShouAdapter.TAG, "KSAgent     Video play end");
    }

    @Override
    public void onVideoPlayError(int errorCode, int extra) {
        Log.e(KuaiShouAdapter.TAG, "KSAgent     Video play error,errorCode=" + errorCode + ",extra=" + extra);
        // Unlike the dismiss path, this runs at once and does not close the status; it only fails
        // the open and removes the cached ad.
        adParam.openFail(MessageBuilder.concatInt("", errorCode), "extra:" + extra);
        manager.rewardAds.remove(adParam.getId());
    }

    @Override
    public void onVideoPlayStart() {
        Log.i(KuaiShouAdapter.TAG, "KSAgent     Video play start");
        adParam.onADShow();
    }

    @Override
    public void onVideoSkipToEnd(long l) {
        Log.i(KuaiShouAdapter.TAG, "KSAgent     Video play onVideoSkipToEnd");
    }
}
