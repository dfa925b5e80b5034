/*
 * Turns the first result of a Baidu native feed load into a NativeMsgData, stores it in the shared
 * MsgViewManager holders under the ad's id, and reports load success or failure through ADParam.
 * The render type is decided in order: a single image URL, then a multi-picture list that
 * overrides it, then a video that overrides both. If none of these applies, the load fails.
 * Interaction wiring is deferred: the register callback stored on the data binds exposure and
 * click events once a container exists. The other listener methods either report failures through
 * ADParam or only log.
 */
package ad.gdt.agent;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.libAD.adapter.BaiduAdapter;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativeData;

import java.util.ArrayList;
import java.util.List;

import app.util.message.MessageBuilder;
import app.picture.PictureLoaderFacade;
import ad.view.newyear.NativeMsgData;
import ad.manager.nativead.NativeAdManager;

public class BaiduNativeCallback implements BaiduNativeManager.FeedAdListener {

    /**
     * Shared store of loaded data; each successful load puts its NativeMsgData into holders under
     * adParam.getId().
     */
    public final MsgViewManager cache;
    public final ADParam adParam;

    public BaiduNativeCallback(MsgViewManager cache, ADParam adParam) {
        this.cache = cache;
        this.adParam = adParam;
    }

    @Override
    public void onNativeLoad(List<NativeResponse> infoList) {
        // Data arrival is reported before the result is checked, so a null or empty list still
        // signals onDataLoaded ahead of its load failure.
        adParam.onDataLoaded();
        String msg;
        // Only the first response is used; any further entries in the list are ignored.
        if (infoList != null && infoList.size() > 0&&infoList.get(0)!=null) {
            NativeResponse ad = infoList.get(0);
            NativeMsgData nativeMsgData = new NativeMsgData( NativeAdManager.getManager().application, adParam);
            nativeMsgData.mDesc = ad.getDesc();
            nativeMsgData.mTitle = ad.getTitle();
            String logoSrc = ad.getIconUrl();
            String adMark = ad.getBaiduLogoUrl();
            nativeMsgData.mIconUrl = logoSrc;
            // The ad-mark image loads asynchronously; LogoLoadCallback fills mLogoBitmap whenever
            // it arrives, which may be after the data has been handed out below.
            PictureLoaderFacade.getShared().loadBitmap(NativeAdManager.getManager().application, adMark, new LogoLoadCallback(nativeMsgData));
            List<String> urlList = new ArrayList<>();
            // Image URLs of five characters or fewer are treated as absent, so an empty or very
            // short string leaves renderType unset here.
            if (ad.getImageUrl() != null && ad.getImageUrl().length() > 5) {
                Log.i(BaiduAdapter.TAG, " BaiduAgentAd type is image");
                urlList.add(ad.getImageUrl());
                nativeMsgData.renderType = "SignleImg";
            }
            // A non-empty multi-picture list replaces the single image because the list is cleared
            // first; one picture still gives SignleImg, and two or more give GroupImgs.
            if (ad.getMultiPicUrls() != null && ad.getMultiPicUrls().size() > 0) {
                urlList.clear();
                for (String url : ad.getMultiPicUrls()) {
                    urlList.add(url);
                }
                Log.i(BaiduAdapter.TAG, " BaiduAgentAd type is group images");
                if (ad.getMultiPicUrls().size() == 1) {
                    nativeMsgData.renderType = "SignleImg";

                } else {
                    nativeMsgData.renderType = "GroupImgs";

                }
            }

            nativeMsgData.mImageList.addAll(urlList);
            // A video takes precedence over the image types: renderType becomes video, while the
            // image URLs collected above stay in mImageList.
            if (!TextUtils.isEmpty(ad.getVideoUrl())) {
                Log.i(BaiduAdapter.TAG, " BaiduAgentAd type is video");
                XNativeView videoView = new XNativeView(NativeAdManager.getManager().application);
                videoView.setNativeItem(ad);
                videoView.render();
                videoView.setVideoMute(true);
                videoView.setShowProgress(true);
                videoView.setProgressBarColor(Color.GRAY);
                videoView.setProgressBackgroundColor(Color.BLACK);
                videoView.setProgressHeightInDp(1);
                nativeMsgData.mediaView = videoView;
                nativeMsgData.renderType = "video";
                videoView.setNativeVideoListener(new VideoListener());
            }
            // The button label depends on whether the ad needs an app download.
            nativeMsgData.mButtonText = ad.isNeedDownloadApp() ? "点击下载" : "点击查看";
            // register runs later, when displaying code supplies the container; it hooks Baidu's
            // impression and click reporting to that container and makes the whole container
            // clickable.
            nativeMsgData.mRegisterListener = new NativeData.oo000() {

                @Override
                public void register(ViewGroup container, List<View> clickViewList, FrameLayout.LayoutParams buttonLayoutParams) {
                    ad.registerViewForInteraction(container, new NativeResponse.AdInteractionListener() {

                        @Override
                        public void onADExposed() {
                            Log.i(BaiduAdapter.TAG, " BaiduAgentMsg onADExposed");
                            // ADParam updates are posted to the container's message queue, so they
                            // run on the thread that owns the view rather than inside the SDK
                            // callback.
                            container.post(new Runnable() {
                                @Override
                                public void run() {
                                    adParam.openSuccess();
                                    adParam.onADShow();
                                }
                            });

                        }

                        @Override
                        public void onADExposureFailed(int code) {

                        }

                        @Override
                        public void onADStatusChanged() {
                            Log.i(BaiduAdapter.TAG, " BaiduAgentMsg onADStatusChanged");
                        }

                        @Override
                        public void onAdClick() {
                            container.post(new Runnable() {
                                @Override
                                public void run() {
                                    adParam.onClicked();
                                }
                            });

                            Log.i(BaiduAdapter.TAG, " BaiduAgentMsg clicked");
                        }

                        @Override
                        public void onAdUnionClick() {
                            container.post(new Runnable() {
                                @Override
                                public void run() {
                                    adParam.onClicked();
                                }
                            });
                            Log.i(BaiduAdapter.TAG, " BaiduAgentMsg onAdUnionClick");
                        }
                    });
                    // Clicks on the container itself are forwarded to the response's own click
                    // handling.
                    container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ad.handleClick(v);
                        }
                    });
                }
            };
            // Without any render type, the data is not cached and the load is reported as failed
            // with an empty code.
            if (nativeMsgData.renderType != null) {
                cache.holders.put(adParam.getId(), nativeMsgData);
                adParam.setNativeDataLoadSuccess(nativeMsgData);

                msg = " BaiduAgentMsg load success";
            } else {
                adParam.setStatusLoadFail("", "没有对应的广告类型");

                msg = " BaiduAgentMsg load failed,没有对应的广告类型";
            }

        } else {
            adParam.setStatusLoadFail("", "data is null");
            msg = " BaiduAgentMsg load failed,data is null";
        }
        Log.i(BaiduAdapter.TAG, msg);
    }

    @Override
    public void onNativeFail(int errCode, String message) {
        // The numeric error code is passed to ADParam as a string, so 102 becomes the text 102.
        adParam.setStatusLoadFail(errCode + "", message);
        MessageBuilder.logInfoConcat(" BaiduAgentMsg load failed", message, BaiduAdapter.TAG);
    }

    @Override
    public void onLpClosed() {
        Log.i(BaiduAdapter.TAG, " BaiduAgentonLpClosed.");
    }

    @Override
    public void onNoAd(int errorCode, String msg) {
        // A no-fill result is reported the same way as a load failure.
        adParam.setStatusLoadFail(errorCode + "", msg);
        MessageBuilder.logInfoConcat(" BaiduAgentMsg load onNoAd", msg, BaiduAdapter.TAG);
    }

    @Override
    public void onVideoDownloadSuccess() {
        Log.i(BaiduAdapter.TAG, " BaiduAgentonVideoDownloadSuccess.");
    }

    @Override
    public void onVideoDownloadFailed() {
        Log.i(BaiduAdapter.TAG, " BaiduAgentonVideoDownloadFailed.");
    }
}
