/*
 * Turns a loaded native ad into a NativeMsgData the host can render. It sets title, description,
 * icon, a scaled logo, a button label and media that depends on the material type, then stores the
 * data in the KsAdManager by ADParam id. Registering the ad's views with the SDK is deferred to a
 * register callback that the host calls with its layout. In bidding mode the data is delivered
 * only when the bid is won; otherwise it is delivered at once. Any missing media ends the load as
 * a failure before anything is stored.
 */
package ad.kuaishou.listeners;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.kwad.sdk.R;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.vimedia.ad.adapter.KuaiShouAdapter;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ad.manager.nativead.NativeAdManager;
import ad.view.newyear.NativeMsgData;

public class KsNativeAdLoadListener implements KsLoadManager.NativeAdListener {

    public final KsAdManager adRegistry;
    public final ADParam adParam;

    public KsNativeAdLoadListener(KsAdManager ksAdRegistry, ADParam aDParam) {
        this.adRegistry = ksAdRegistry;
        this.adParam = aDParam;
    }

    @Override
    public void onError(int code, String msg) {
        Log.e(KuaiShouAdapter.TAG, "KSAgent     Msg load fail,errorCode=" + code + "errorMsg=" + msg);
        adParam.setStatusLoadFail(code + "", msg);
    }

    @Override
    public void onNativeAdLoad(List<KsNativeAd> list) {
        // Data arrival is reported before validation, so even an empty result counts as data
        // loaded before the failure status is set.
        adParam.onDataLoaded();
        // The first element itself must be non-null, not just the list non-empty.
        if (list != null && list.size() > 0 && list.get(0) != null) {
            Log.e(KuaiShouAdapter.TAG, "KSAgent     Msg load data loaded");
            KsNativeAd nativeAd = list.get(0);
            NativeMsgData msgData = new NativeMsgData(NativeAdManager.getManager().application, adParam);
            Log.e(KuaiShouAdapter.TAG,  nativeAd.getAppIconUrl() + "--" + nativeAd.getAdSourceLogoUrl(0));

            //加载品牌logo
            Bitmap bitmap = BitmapFactory.decodeResource(NativeAdManager.getManager().application.getResources(), R.drawable.ks_logo);
            // The brand logo is scaled to 30 by 30 pixels whatever its source size; for example a
            // 60 by 45 bitmap gets scale factors 0.5 and about 0.667, and the filtered copy comes
            // out 30 by 30.
            int b_width = bitmap.getWidth();
            int b_height = bitmap.getHeight();
            int width_new = 30;
            int height_new = 30;
            float scaleWidht = ((float) width_new / b_width);
            float scaleHeight = ((float) height_new / b_height);
            Matrix matr = new Matrix();
            matr.postScale(scaleWidht, scaleHeight);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, b_width, b_height, matr, true);
            bitmap.getWidth();
            bitmap.getHeight();
            msgData.mLogoBitmap = bitmap;;

            msgData.mTitle=nativeAd.getAppName();
            msgData.mDesc=nativeAd.getAdDescription();
            msgData.mIconUrl=nativeAd.getAppIconUrl();
            // The label set here is always overwritten by the check that follows, so the final
            // text depends only on interaction type: 2 gets the view label, any other value the
            // download label.
            msgData.mButtonText=nativeAd.getActionDescription() != null ? nativeAd.getActionDescription() : "立即下载";
            if (nativeAd.getInteractionType() == 2) {
                msgData.mButtonText = "立即查看";
            } else {
                msgData.mButtonText = "立即下载";
            }
            // Download events go to whatever download listener the host later sets on msgData,
            // through the adapter.
            nativeAd.setDownloadListener(new KsDownloadListenerAdapter(msgData));
            String renderType;
            // Material type 1 is video, 2 is a single image and 3 is a group of images; any other
            // value fails the load. Every failing branch returns before msgData is stored or
            // delivered, so only complete data ever reaches the registry or the host.
            switch (nativeAd.getMaterialType()) {
                case 1:
                    renderType = "video";
                    Log.i(KuaiShouAdapter.TAG, "KSAgent     Msg is video type");
                    nativeAd.setVideoPlayListener(new KsVideoPlayListenerAdapter(msgData));
                    // Video starts muted and with dataFlowAutoStart enabled.
                    KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                            .videoSoundEnable(false)
                            .dataFlowAutoStart(true)
                            .build();
                    List<String> imgList = new ArrayList<>();
                    // The cover image is optional; without it the image list stays empty and only
                    // the video view is used.
                    KsImage image = nativeAd.getVideoCoverImage();
                    if (image != null) {
                        imgList.add(image.getImageUrl());
                    }
                    msgData.mImageList.addAll(imgList);
                    View videoView = nativeAd.getVideoView(NativeAdManager.getManager().application, videoPlayConfig);
                    // The video view is accepted only when it exists and has no parent, because a
                    // view already attached to another parent cannot be added to a new layout;
                    // either problem fails the load.
                    if (videoView != null && videoView.getParent() == null) {
                        Log.i(KuaiShouAdapter.TAG, "msg width = " + videoView.getWidth() +
                                "--msg height = " + videoView.getHeight());
                        // The view's current width and height are written into the shared ADParam
                        // params map under "width" and "height".
                        HashMap<String, String> params = adParam.getParams();
                        params.put("width", String.valueOf(videoView.getWidth()));
                        params.put("height", String.valueOf(videoView.getHeight()));
                        msgData.mediaView = videoView;
                    } else {
                        adParam.setStatusLoadFail("", "Ad type is video,but video is null");
                        return;
                    }
                    break;
                case 2:
                    renderType = "SignleImg";
                    Log.i(KuaiShouAdapter.TAG, "KSAgent     Msg is single image type");
                    // Only the first image is used, and it must be non-null and valid, or the load
                    // fails.
                    if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty()) {
                        KsImage ksImage = nativeAd.getImageList().get(0);
                        if (ksImage != null && ksImage.isValid()) {
                            String imageUrl = ksImage.getImageUrl();
                            List<String> urls = new ArrayList<>();
                            urls.add(imageUrl);
                            msgData.mImageList.addAll(urls);
                        } else {
                            adParam.setStatusLoadFail("", "Img url is null");
                            return;
                        }
                    } else {
                        adParam.setStatusLoadFail("", "Img list is null");
                        return;
                    }
                    break;
                case 3:
                    renderType = "GroupImgs";
                    Log.i(KuaiShouAdapter.TAG, "KSAgent     Msg is group image type");
                    List<KsImage> imageList = nativeAd.getImageList();
                    List<String> imgList1 = new ArrayList<>();
                    if (imageList != null && !imageList.isEmpty()) {
                        // Null or invalid entries are skipped rather than failing the load; for
                        // example, three images with one invalid give two URLs, and the load fails
                        // only when none remain.
                        for (int i = 0; i < imageList.size(); i++) {
                            KsImage img = nativeAd.getImageList().get(i);
                            if (img != null && img.isValid()) {
                                String imgUrl = img.getImageUrl();
                                imgList1.add(imgUrl);
                            }
                        }
                        if (imgList1.isEmpty()) {
                            adParam.setStatusLoadFail("", "Image urls is null");
                            return;
                        }
                        msgData.mImageList.addAll(imgList1);
                    } else {
                        adParam.setStatusLoadFail("", "Msg is group image list is null");
                        Log.i(KuaiShouAdapter.TAG, "KSAgent     Msg is group image list is null");
                        return;
                    }
                    break;
                default:
                    // 这里是未知素材类型，作为非法数据返回
                    Log.i(KuaiShouAdapter.TAG, "KSAgent     Msg is unknown type");
                    adParam.setStatusLoadFail("", "Msg is unknown type");
                    return;
            }
            msgData.renderType = renderType;

            // The data is stored before delivery, keyed by the ADParam id, so later lookups by
            // that id find this ad.
            adRegistry.adHolders.put(adParam.getId(), msgData);
            // The SDK's view registration waits until the host lays out the ad and calls register
            // with its container and clickable views.
            msgData.mRegisterListener = new NativeData.oo000() {
                @Override
                public void register(ViewGroup layerView, List<View> clickViewList, FrameLayout.LayoutParams layoutParams) {

                    // In bidding mode the ad's own eCPM is set as the bid price just before
                    // registration.
                    if (adParam.isBidding()) {
                        nativeAd.setBidEcpm(nativeAd.getECPM());
                    }
                    nativeAd.registerViewForInteraction(layerView, clickViewList, new KsNativeAd.AdInteractionListener() {
                        @Override
                        public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                            return false;
                        }

                        @Override
                        public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                            Toast.makeText(NativeAdManager.getManager().application, "正在下载...", Toast.LENGTH_SHORT).show();
                            if (ksNativeAd != null) {
                                Log.i(KuaiShouAdapter.TAG, "KSAgent     Msg clicked");
                                adParam.onClicked();
                            }
                        }

                        @Override
                        public void onAdShow(KsNativeAd ksNativeAd) {
                            // For the plaque open type, show does not mark the open as successful
                            // or report the show; for other types both are reported together.
                            if (ksNativeAd != null && !adParam.getValue("openType").equals("plaque")) {
                                adParam.openSuccess();
                                adParam.onADShow();
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                            //当弹出二次确认弹窗时调用
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            //当二次确认弹窗消失时调用
                        }
                    });
                }
            };

            // In bidding mode the eCPM is reported and the data is held back: only a win delivers
            // msgData, and a loss is just logged. Without bidding, the data is delivered right
            // away.
            if (adParam.isBidding()) {
                adParam.setBiddingResult(new ADParam.oO0OOOo0() {
                    @Override
                    public void onFail() {
                        Log.i(KuaiShouAdapter.TAG, "KSAgent     Msg onFail");
                    }

                    @Override
                    public void onWin() {
                        adParam.setNativeDataLoadSuccess(msgData);
                        Log.i(KuaiShouAdapter.TAG, "KSAgent     Msg onWin-" + nativeAd.getECPM());
                    }
                });
                adParam.biddingLoaded(nativeAd.getECPM());
            } else {
                adParam.setNativeDataLoadSuccess(msgData);
            }
        } else {
            Log.e(KuaiShouAdapter.TAG, "KSAgent     Msg load fail,data return empty");
            adParam.setStatusLoadFail("", "Msg load fail,data return empty");
        }
    }
}
