/*
 * Requests reward video ads through the ad SDK and reports each stage back onto the ADParam that
 * asked for it. The first load call only measures the screen and schedules itself again after two
 * seconds, so the image size is set before any request is built. A loaded ad is kept in
 * rewardVideoAds under the ADParam id, and a play-again listener forwards show, click, completion
 * and reward events to the same ADParam. The close methods detach the stored view for an id, drop
 * it from its map and mark the ADParam closed.
 */
package ad.headline.feed;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.libAD.adapter.HeadlineAdapter;
import com.vimedia.ad.common.ADParam;
import com.vimedia.core.kinetic.common.param.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import app.bitmap.DeviceUtils;
import app.bitmap.Dimensions;
import app.ad.popup.SplashViewFactory;
import ad.manager.nativead.NativeAdManager;
import app.util.message.MessageBuilder;
import sdk.base.handler.DensityUtil;

public class ExpressAdController {
    public int imageHeight;

    public int imageWidth;

    /**
     * Each SparseArray field is keyed by the int id of an ADParam.
     */
    public SparseArray<TTSplashAd> splashAds = new SparseArray<>();

    public SparseArray<TTNativeExpressAd> expressAds = new SparseArray<>();

    public SparseArray<Boolean> expressReady = new SparseArray<>();

    public SparseArray<View> expressViews = new SparseArray<>();

    public SparseArray<View> bannerViews = new SparseArray<>();

    public SparseArray<View> nativeViews = new SparseArray<>();

    public int sessionId = -1;

    public SparseArray<TTNativeExpressAd> nativeExpressAds = new SparseArray<>();

    public int lastSlotId = -1;

    public int lastRequestId = -1;

    public boolean autoLoad = true;

    public SparseArray<RelativeLayout> containers = new SparseArray<>();

    public boolean closed = false;

    public SparseArray<TTRewardVideoAd> rewardVideoAds = new SparseArray<TTRewardVideoAd>();

    /**
     * Counts every loadRewardVideo call; only the value 1 takes the delayed initialisation path,
     * so from the second call on requests go out at once.
     */
    public int loadCount = 0;

    public void loadRewardVideo(final ADParam param) {
        loadCount ++;
        // The first call only initialises the image size and retries after a delay.
        if (loadCount == 1) {
            refreshImageSize();
            // new Handler() binds to the calling thread's Looper, so the caller needs a Looper and
            // the retry runs on that thread; loadCount is already past 1 then, so the retry
            // reaches the request code.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRewardVideo(param);
                }
            }, 2000);
            return;
        }
        // Orientation value passed to the ad slot.
        final int status = SplashViewFactory.getInstance().splashDuration == 0 ? 2 : 1;
        Log.i(HeadlineAdapter.TAG, "HeadlineExpress      myOrientation = " + status);
        JSONObject jSONObject = new JSONObject();
        // tradeId and sid travel as a JSON string in the slot's media extra; on a JSONException
        // the error is printed and the partial object is still sent.
        try {
            jSONObject.put("tradeId", param.getTradeId());
            jSONObject.put("sid", param.getSid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The image size is the one set by refreshImageSize, the reward name and amount 3 are
        // fixed, and the user id is the device Android id.
        AdSlot build = new AdSlot.Builder().setCodeId(param.getCode()).setSupportDeepLink(true).setExpressViewAcceptedSize(500.0f, 500.0f).setImageAcceptedSize(imageWidth, imageHeight).setRewardName("金币").setRewardAmount(3).setUserID(Utils.get_androidid()).setMediaExtra(jSONObject.toString()).setOrientation(status).build();
        TTAdSdk.getAdManager().createAdNative(NativeAdManager.getManager().application).loadRewardVideoAd(build, new TTAdNative.RewardVideoAdListener() {
            public void onError(int i, String str) {
                MessageBuilder.logErrorPair("HeadlineExpress      loadVideo : onError", str, HeadlineAdapter.TAG);
                param.setStatusLoadFail(String.valueOf(i), str);
            }

            // The no-argument overload does nothing; load success is only set in the overload that
            // receives the ad.
            public void onRewardVideoCached() {
            }

            public void onRewardVideoCached(TTRewardVideoAd tTRewardVideoAd) {
                Log.i(HeadlineAdapter.TAG, "HeadlineExpress      loadVideo : onRdVideoCached有参数");
                param.setStatusLoadSuccess();
            }

            public void onRewardVideoAdLoad(TTRewardVideoAd tTRewardVideoAd) {
                Log.i(HeadlineAdapter.TAG, "HeadlineExpress      loadVideo : onRdVideoVrLoad");
                // request_id is copied only when the ad, its extra map and the value are all
                // present and non-empty.
                if (!(tTRewardVideoAd == null || tTRewardVideoAd.getMediaExtraInfo() == null || TextUtils.isEmpty((String) tTRewardVideoAd.getMediaExtraInfo().get("request_id")))) {
                    param.setExtraInfo("request_id", (String) tTRewardVideoAd.getMediaExtraInfo().get("request_id"));
                }
                param.onDataLoaded();
                // Stored after onDataLoaded, replacing any earlier ad for the same id.
                rewardVideoAds.put(param.getId(), tTRewardVideoAd);
                // Show and click are forwarded; close, video error and skip are ignored.
                tTRewardVideoAd.setRewardPlayAgainInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    public void onAdShow() {
                        Log.e(HeadlineAdapter.TAG, "HeadlineExpress    PlayAgain  onVideo onAdShow");
                        param.onADPlayAgainShow();
                    }

                    public void onAdVideoBarClick() {
                        Log.e(HeadlineAdapter.TAG, "HeadlineExpress    PlayAgain  onVideo onAdVideoBarClick");
                        param.onADPlayAgainClick();
                    }

                    public void onAdClose() {
                    }

                    public void onVideoComplete() {
                        Log.e(HeadlineAdapter.TAG, "HeadlineExpress    PlayAgain  onVideo onVideoComplete");
                        // Completion alone marks play-again done, without waiting for reward
                        // verification.
                        param.setPlayAgainStatus(true);
                    }

                    public void onVideoError() {
                    }

                    public void onRewardVerify(boolean z, int i, String str, int i2, String str2) {
                        Log.e(HeadlineAdapter.TAG, "HeadlineExpress    PlayAgain  onVideo onRewardVerify");
                        // A failed verification leaves the play-again status untouched.
                        if (z) {
                            param.setPlayAgainStatus(true);
                        }
                    }

                    public void onSkippedVideo() {
                    }
                });
            }
        });
    }

    /**
     * Fills the sizes passed to setImageAcceptedSize; the first load call runs it before any
     * request is built.
     */
    public void refreshImageSize() {
        Dimensions screenSizeWH = DeviceUtils.getScreenSize(NativeAdManager.getManager().application);
        imageWidth = screenSizeWH.width;
        imageHeight = screenSizeWH.height;
    }

    public void closeBanner(ADParam aDParam) {
        // The view is looked up first because removing the entry afterwards would lose it.
        DensityUtil.removeFromParent(bannerViews.get(aDParam.getId()));
        bannerViews.remove(aDParam.getId());
        aDParam.setStatusClosed();
        Log.i(HeadlineAdapter.TAG, "HeadlineExpress      loadBannerExpressAd --- closeBanner ");
    }

    public void closeContainer(ADParam aDParam) {
        Log.i(HeadlineAdapter.TAG, "HeadlineExpress      Msg CloseMsg");
        // Unlike closeBanner, the status is set before the container is detached.
        aDParam.setStatusClosed();
        DensityUtil.removeFromParent(containers.get(aDParam.getId()));
        containers.remove(aDParam.getId());
    }

    public void closeExpressAd(ADParam aDParam) {
        // Only the map entry is dropped; no view is detached and nothing is called on the ad.
        expressAds.remove(aDParam.getId());
        aDParam.setStatusClosed();
    }

}
