/*
 * Takes the result of a rewarded video load. The first ad of a non-empty list is cached in the
 * manager under the ADParam id. It is reported loaded either directly or, for bidding, through
 * onWin after biddingLoaded receives its eCPM. The same ad also gets a play-again listener. That
 * listener reports play-again shows, clicks and completion to the ADParam, and on dismiss it
 * reports success, closes the status and removes the cached ad.
 */
package ad.kuaishou.listeners;

import android.util.Log;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.vimedia.ad.adapter.KuaiShouAdapter;
import com.vimedia.ad.common.ADParam;

import app.util.message.MessageBuilder;

import java.util.List;

public class KsRewardLoadListener implements KsLoadManager.RewardVideoAdListener {

    public final KsAdManager manager;
    public final ADParam adParam;

    public KsRewardLoadListener(KsAdManager manager, ADParam adParam) {
        this.manager = manager;
        this.adParam = adParam;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        adParam.setStatusLoadFail(errorCode + "", errorMsg);
        Log.e(KuaiShouAdapter.TAG, "KSAgent     Video load fail,errorCode=" + errorCode + ",errorMsg=" + errorMsg);
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
        Log.e(KuaiShouAdapter.TAG, "KSAgent     onRewardVideoAdLoad ");
        // Reported before the empty check, so it fires for null or empty lists too.
        adParam.onDataLoaded();
        if (null == list || list.size() <= 0) {
            adParam.setStatusLoadFail("", "Ad data is null");
            Log.e(KuaiShouAdapter.TAG, "KSAgent     Video load fail,adList return empty");
            return;
        }
        // Only the first ad is used; it replaces any ad already cached for this id.
        final KsRewardVideoAd ad = list.get(0);
        manager.rewardAds.put(adParam.getId(), ad);
        if (adParam.isBidding()) {
            // For bidding, success waits for onWin; onFail has an empty body and the ad stays in
            // rewardAds.
            adParam.setBiddingResult(new ADParam.oO0OOOo0() {
                @Override
                public void onWin() {
                    Log.e(KuaiShouAdapter.TAG, "KSAgent     onRewardVideoAdLoad ");
                    adParam.setStatusLoadSuccess();
                }

                @Override
                public void onFail() {

                }
            });
            adParam.biddingLoaded(ad.getECPM());
        } else {
            adParam.setStatusLoadSuccess();
        }
        // Attached on every non-empty load, before any bid result, so the play-again flow is wired
        // whatever the bid outcome.
        ad.setRewardPlayAgainInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                Log.e(KuaiShouAdapter.TAG, "KSAgent    PlayAgain  onVideo onAdVideoBarClick");
                adParam.onADPlayAgainClick();
            }

            @Override
            public void onPageDismiss() {
                Log.e(KuaiShouAdapter.TAG, "KSAgent    PlayAgain  onVideo onPageDismiss");
                // Play-again dismissal always reports openSuccess; it does not check the manager's
                // rewarded flag the way KsRewardInteractionListener does.
                adParam.openSuccess();
                adParam.setStatusClosed();
                manager.rewardAds.remove(adParam.getId());
            }

            @Override
            public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                Log.e(KuaiShouAdapter.TAG, "KSAgent    PlayAgain  onVideo onRewardStepVerify taskType =" + taskType + "--currentTaskStatus = " + currentTaskStatus);
            }

            @Override
            public void onRewardVerify() {
                Log.e(KuaiShouAdapter.TAG, "KSAgent    PlayAgain  onVideo onRewardVerify");
                // Both onRewardVerify and onVideoPlayEnd set the play-again status to true, so
                // finishing the video counts even without a reward callback.
                adParam.setPlayAgainStatus(true);
            }

            @Override
            public void onVideoPlayEnd() {
                Log.e(KuaiShouAdapter.TAG, "KSAgent    PlayAgain  onVideo onVideoComplete");
                adParam.setPlayAgainStatus(true);
            }

            @Override
            public void onVideoPlayError(int errorCode, int extra) {
                Log.e(KuaiShouAdapter.TAG, "KSAgent    PlayAgain  onVideo onVideoPlayError");
            }

            @Override
            public void onVideoPlayStart() {
                Log.e(KuaiShouAdapter.TAG, "KSAgent    PlayAgain  onVideo onAdShow");
                adParam.onADPlayAgainShow();
            }

            @Override
            public void onVideoSkipToEnd(long l) {

            }
        });
        // Logged once the play-again listener is attached, also in the bidding case, where success
        // has not been reported yet.
        MessageBuilder.logInfoParamId(adParam, MessageBuilder.newBuilderFrom("KSAgent     Video load success"), KuaiShouAdapter.TAG);
    }

    @Override
    public void onRewardVideoResult(List<KsRewardVideoAd> list) {
        Log.e(KuaiShouAdapter.TAG, "KSAgent     Video onRewardVideoResult   ");
    }
}
