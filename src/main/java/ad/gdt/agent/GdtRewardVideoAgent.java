/*
 * Loads rewarded videos per ADParam and holds back any request whose ad code matches an ad already
 * stored. loadOrQueue is the entry point. When nothing is stored it loads at once; otherwise it
 * queues the param if a stored ad has the same code, or loads it two seconds later. loadVideo
 * builds the ad with server-side verification data and stores it in rewardVideoAds by param id.
 * Load-phase callbacks report to the param the load began with, and show-phase callbacks report to
 * currentParam. Closing, or a load failure, removes the stored ad and starts the next queued
 * param.
 */
package ad.gdt.agent;

import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.util.AdError;
import com.vimedia.ad.common.ADParam;
import com.vimedia.core.kinetic.common.param.Utils;

import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ad.manager.nativead.NativeAdManager;
import sdk.base.handler.MainThreadHandler;
import app.util.message.MessageBuilder;

public class GdtRewardVideoAgent {
    /**
     * Param whose video is on screen; expose, reward, click, close and show-time errors are
     * reported to it.
     */
    public ADParam currentParam;
    public SparseArray<SplashAD> splashAds = new SparseArray<>();
    public boolean loading = false;
    /**
     * Set by onReward or onVideoComplete and read on close to choose between open success and open
     * failure.
     */
    public boolean videoComplete = false;
    public SparseArray<RewardVideoAD> rewardVideoAds = new SparseArray<>();
    /**
     * Params waiting for a same-code ad to close or fail, keyed by param id; SparseArray keeps
     * keys sorted, so they come back in ascending id order, not arrival order.
     */
    public SparseArray<ADParam> pendingParams = new SparseArray<>();

    public final void loadVideo(final ADParam adParam) {
        if (adParam != null) {
            adParam.startLoad();
        }
        RewardVideoADListener listener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                MessageBuilder.logInfoParamId(adParam, MessageBuilder.newBuilderFrom("GDTAgent loadVideo onADLoad,id"), "ad-gdt");
                adParam.onDataLoaded();
            }

            @Override
            public void onVideoCached() {
                MessageBuilder.logInfoParamId(adParam, MessageBuilder.newBuilderFrom("GDTAgent Video load success,id"), "ad-gdt");
                // Load success is marked only once the video is cached; onADLoad before it marks
                // data loaded only.
                adParam.setStatusLoadSuccess();
            }

            @Override
            public void onADShow() {
                MessageBuilder.logInfoParamId(adParam, MessageBuilder.newBuilderFrom("GDTAgent loadVideo onADShow,id"), "ad-gdt");
            }

            @Override
            public void onADExpose() {
                // From here on the callbacks use currentParam, not the param this load was started
                // for.
                MessageBuilder.logInfoParamId(currentParam, MessageBuilder.newBuilderFrom("GDTAgent loadVideo onADExpose,id"), "ad-gdt");
                if (currentParam != null) {
                    currentParam.onADShow();
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                videoComplete = true;
                MessageBuilder.logInfoParamId(currentParam, MessageBuilder.newBuilderFrom("GDTAgent Video onReward,").append(map.toString()).append(",id"), "ad-gdt");
                if (currentParam != null) {
                    currentParam.onADReward();
                }
            }

            @Override
            public void onADClick() {
                Log.i("ad-gdt", "GDTAgent loadVideo onADClick");
                if (currentParam != null) {
                    currentParam.onClicked();
                }
            }

            @Override
            public void onVideoComplete() {
                MessageBuilder.logInfoParamId(currentParam, MessageBuilder.newBuilderFrom("GDTAgent loadVideo onVideoComplete"), "ad-gdt");
                videoComplete = true;
            }

            @Override
            public void onADClose() {
                Log.i("ad-gdt", MessageBuilder.newBuilderFrom("GDTAgent loadVideo onADClose").append(currentParam.getId()).append("videoComplete:").append(videoComplete).toString());
                // Close decides the outcome: a reward or finished video counts as open success,
                // and anything else as open failure plus a short toast.
                if (videoComplete) {
                    if (currentParam != null) {
                        currentParam.openSuccess();
                    }
                } else {
                    if (currentParam != null) {
                        currentParam.openFail("", "Video is not complete or reward");
                    }
                    Toast.makeText(NativeAdManager.getManager().application, "视频未播放完成,不能获取奖励", Toast.LENGTH_SHORT).show();
                }
                if (currentParam != null) {
                    currentParam.setStatusClosed();
                    // Removing the closed ad frees its code, so a queued param with that code no
                    // longer matches in loadOrQueue.
                    rewardVideoAds.remove(currentParam.getId());
                }
                if (pendingParams.size() > 0) {
                    // valueAt(0) is the smallest id, so pending ids 9 and 4 resume 4 first; it
                    // goes back through loadOrQueue and may be queued again if another ad with its
                    // code is still stored.
                    ADParam param = pendingParams.valueAt(0);
                    pendingParams.remove(param.getId());
                    loadOrQueue(param);
                }
            }

            @Override
            public void onError(AdError adError) {
                Log.i("GDTAgent", "loadVideo   adError " + adError.getErrorMsg());
                // Codes 4014 and 4015, or a param already opening or opened, are handled as
                // show-time errors; anything else is a load failure.
                if (adError.getErrorCode() == 4015 || adError.getErrorCode() == 4014 || adParam.getStatus() == ADParam.ADItemStaus_Opening || adParam.getStatus() == ADParam.ADItemStaus_Opened) {
                    if (adError.getErrorMsg().contains("同一条广告不允许多次展示")) {
                        // The message about showing the same ad more than once sets videoComplete,
                        // so the following close reports success.
                        videoComplete = true;
                    } else {
                        if (currentParam != null) {
                            currentParam.openFail(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                        }
                    }
                } else {
                    // Load failure: the param is marked failed, its ad dropped and the next
                    // pending param started, as on close.
                    adParam.setStatusLoadFail(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                    rewardVideoAds.remove(adParam.getId());
                    if (pendingParams.size() > 0) {
                        ADParam param = pendingParams.valueAt(0);
                        pendingParams.remove(param.getId());
                        loadOrQueue(param);
                    }
                }
            }
        };
        RewardVideoAD rewardVideoAD = new RewardVideoAD(NativeAdManager.getManager().application, adParam.getCode(), listener);
        JSONObject rewardCallBackInfo = new JSONObject();

        try {
            // tradeId and sid travel as custom JSON text in the server-side verification options,
            // with the Android id as user id.
            rewardCallBackInfo.put("tradeId", adParam.getTradeId());
            rewardCallBackInfo.put("sid", adParam.getSid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Any Throwable while building or setting the options is only logged, so the load still
        // goes ahead without them.
        try {
            ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                    .setUserId(Utils.get_androidid())
                    .setCustomData(rewardCallBackInfo.toString())
                    .build();
            rewardVideoAD.setServerSideVerificationOptions(options);
        } catch (Throwable throwable) {
            Log.e("ServerSideVerificationOptions", "ServerSideVerificationOptions 闪退");
        }

        rewardVideoAD.loadAD();
        // Stored after loadAD is called, making this ad's code visible to later loadOrQueue calls.
        rewardVideoAds.put(adParam.getId(), rewardVideoAD);
    }


    public void loadOrQueue(final ADParam adParam) {
        MessageBuilder.logInfoParamId(adParam, MessageBuilder.newBuilderFrom("GDTAgent loadVideo  adParam id ="), "ad-gdt");
        // With an empty map nothing can share the code, so the load starts immediately with no
        // delay.
        if (rewardVideoAds.size() < 1) {
            loadVideo(adParam);
        } else {
            int check = 0;
            for (int i = 0; i < rewardVideoAds.size(); i++) {
                RewardVideoAD rewardVideoAD = rewardVideoAds.valueAt(i);
                String code = adParam.getCode();
                String codeValue = null;
                try {
                    // The stored ad's code is read by reflection as the first declared field
                    // holding a String; with none, codeValue stays null and never matches.
                    Class<?> clazz = rewardVideoAD.getClass();
                    Field[] fields = clazz.getDeclaredFields();
                    for (Field f : fields) {
                        Field field = clazz.getDeclaredField(f.getName());
                        // 设置可访问私有变量
                        field.setAccessible(true);
                        //获取变量值
                        Object value = field.get(rewardVideoAD);
                        if (value instanceof String) {
                            codeValue = (String) value;
                            break;
                        }
                    }
                } catch (NoSuchFieldException e) {
                    MessageBuilder.logInfoAppended(MessageBuilder.newBuilderFrom("GDTAgent NoSuchFieldException:"), e.getMessage(), "ad-gdt");
                } catch (IllegalAccessException e) {
                    MessageBuilder.logInfoAppended(MessageBuilder.newBuilderFrom("GDTAgent IllegalAccessException:"), e.getMessage(), "ad-gdt");
                }

                // Each match puts the param under its id again, which replaces the same entry, so
                // it is queued once.
                if (code.equals(codeValue)) {
                    Log.i("ad-gdt", "GDTAgent Already have one same code ad,put it to the next load");
                    check++;
                    pendingParams.put(adParam.getId(), adParam);
                }
            }
            // When no stored ad shares the code, the load runs 2000 ms later through the shared
            // handler; for example, with code A stored, a request for A is queued and one for B
            // loads two seconds later.
            if (check == 0) {
                Log.i("ad-gdt", "GDTAgent Don't have the same code ad,load it now");
                MainThreadHandler.InstanceHolder.instance.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadVideo(adParam);
                    }
                }, 2000);

            }
        }
    }
}
