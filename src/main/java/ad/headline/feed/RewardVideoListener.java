/*
 * Tracks one rewarded video through its SDK callbacks and reports the outcome to its ADParam. The
 * flag manager.closed on the shared controller means the reward is earned: onVideoComplete sets it
 * true and onRewardVerify then overwrites it with the verify result. onAdClose reports openSuccess
 * only if the flag is set, then resets it, marks the ad closed and removes it from the
 * controller's rewardVideoAds. For example, complete then verify(false) leaves the flag false, so
 * the close reports openFail.
 */
package ad.headline.feed;

import android.util.Log;
import android.widget.Toast;

import app.util.message.MessageBuilder;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.libAD.adapter.HeadlineAdapter;
import com.vimedia.ad.common.ADParam;
import com.vimedia.core.kinetic.common.param.Utils;

import ad.manager.nativead.NativeAdManager;
import app.update.util.UpdateUtil;
import config2.ClientConfig;
import sdk.base.handler.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class RewardVideoListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final ExpressAdController manager;
    public final ADParam adParam;
    public final TTRewardVideoAd rewardAd;

    @Override
    public void onAdShow() {
        adParam.onADShow();
        Log.i(HeadlineAdapter.TAG, "HeadlineExpress      Video : onAdShow");
        HashMap<String, String> params = adParam.getParams();
        // In auto-test mode, append a record of this show to a per-position file
        if (ClientConfig.getInstance().automatedTest) {
            StringBuilder msg = MessageBuilder.newBuilderFrom("type = ")
                    .append(UpdateUtil.getOrEmpty(params, "type")).append("\nsid = ").append(UpdateUtil.getOrEmpty(params, "sid"))
                    .append("\ncode = ").append(UpdateUtil.getOrEmpty(params, "code")).append("\nplamform = ")
                    .append(UpdateUtil.getOrEmpty(params, "agent")).append("\nStrategyName = ")
                    .append(UpdateUtil.getOrEmpty(params, "strategyName")).append("\nshowtime = ");
            long date = System.currentTimeMillis();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dataTime = format.format(new Date(date));
            String content = msg.append(dataTime).append("\r\n").toString();
            String posname = UpdateUtil.getOrEmpty(params, "positionName");
            String s_path = Utils.get_ext_path();
            String fileName = s_path + "/" + posname + ".txt";
            DensityUtil.writeToFile(fileName, content);
        }
    }

    @Override
    public void onAdVideoBarClick() {
        Log.i(HeadlineAdapter.TAG, MessageBuilder.newBuilderFrom("HeadlineExpress      type=").append(rewardAd.getInteractionType()).toString());
        // The toast is shown only for interaction type 3; the click is reported for every type.
        if (rewardAd.getInteractionType() == 3) {
            Toast.makeText(NativeAdManager.getManager().application, "正在跳转...", Toast.LENGTH_SHORT).show();
        }
        adParam.onClicked();
    }

    @Override
    public void onAdClose() {
        Log.e(HeadlineAdapter.TAG, "HeadlineExpress      onVideo close");
        // Success is decided only at close time from the shared flag, not when the reward callback
        // arrives.
        if (manager.closed) {
            adParam.openSuccess();
            // Resetting the flag makes the next ad on this controller start as not earned.
            manager.closed = false;
        } else {
            adParam.openFail("", "Video is not Reward");
        }
        adParam.setStatusClosed();
        // Removing by id ends tracking of this ad after it closes, whatever the outcome.
        manager.rewardVideoAds.remove(adParam.getId());
    }

    @Override
    public void onVideoComplete() {
        manager.closed = true;
        Log.e(HeadlineAdapter.TAG, "HeadlineExpress      onVideoComplete");
    }

    @Override
    public void onSkippedVideo() {
        Log.i(HeadlineAdapter.TAG, "HeadlineExpress      Skip video");
        // A skip after the flag is already set is not treated as a failure. Otherwise a failure is
        // reported here, and the later close reports openFail again.
        if (!manager.closed) {
            adParam.openFail("", "Video skip");
            Toast.makeText(NativeAdManager.getManager().application, "视频跳过没有奖励哦", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onVideoError() {
        Log.e(HeadlineAdapter.TAG, "HeadlineExpress      onVideoError");
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        MessageBuilder.logInfoAppended(new StringBuilder().append("HeadlineExpress      rewardVerify=")
                .append(rewardVerify).append(",rewardAmount=").append(rewardAmount).append(",rewardName="), rewardName, HeadlineAdapter.TAG);
        // The verify result replaces whatever completion set, so a failed verify cancels an
        // earlier complete.
        manager.closed = rewardVerify;
        // onADReward is reported whether or not the reward was verified.
        adParam.onADReward();
    }

    public RewardVideoListener(ExpressAdController m, ADParam param, TTRewardVideoAd ad) {
        manager = m;
        this.adParam = param;
        rewardAd = ad;
    }
}
