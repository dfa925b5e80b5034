/*
 * Receives the result of a feed-ad request started by NativeAdLoader and turns the first returned
 * ad into a NativeMsgData for the ADParam. On success it copies the logo, text, icon and image
 * URLs and picks a render type from the image mode. It then attaches download, register and close
 * listeners, stores the data in the loader's loadedAds under the ADParam id and reports load
 * success. An SDK error, an empty result or an unknown image mode marks the ADParam as failed
 * instead. FeedRegisterListener later reaches adLoader and adParam through this object.
 */
package ad.headline.feed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.libAD.adapter.HeadlineAdapter;
import com.vimedia.ad.common.ADParam;

import java.util.ArrayList;
import java.util.List;

import ad.manager.nativead.NativeAdManager;
import ad.view.newyear.NativeMsgData;
import app.util.message.MessageBuilder;
import net.ksandroidtyb.fgfctsspeed.cmx.R;

public class FeedLoadListener implements TTAdNative.FeedAdListener {

    public final NativeAdLoader adLoader;
    public final ADParam adParam;

    public FeedLoadListener(NativeAdLoader adLoader, ADParam adParam) {
        this.adLoader = adLoader;
        this.adParam = adParam;
    }
    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.e(HeadlineAdapter.TAG, "HeadlineMessageNative" + adParam.getType() + " load failed." +
                "errorCode=" + errorCode + "" + " errorMsg=" + errorMsg);
        // The numeric SDK error code is passed on as a string, together with the SDK message.
        adParam.setStatusLoadFail(String.valueOf(errorCode),errorMsg);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {
        // onDataLoaded is reported before the list is checked, so it fires even when the load then
        // fails for empty data.
        adParam.onDataLoaded();
        // Only the first ad is used. A null list, an empty list or a null first element counts as
        // a load failure with an empty error code.
        if(list == null || list.size() <= 0 || list.get(0)==null){
            String tag = HeadlineAdapter.TAG;
            StringBuilder builder = MessageBuilder.newBuilderFrom("HeadlineMessageNative    Message load failed,data is null,id:");
            MessageBuilder.logInfoParamId(adParam, builder, tag);
            adParam.setStatusLoadFail("","Message load failed,data is null");
            return;
        }

        Log.i(HeadlineAdapter.TAG, "HeadlineMessageNative" + adParam.getType() + " data load success.");
        // 获取广告数据
        TTFeedAd ttFeedAd = list.get(0);
        NativeMsgData msgData = new NativeMsgData(NativeAdManager.getManager().application,adParam);
        msgData.data = ttFeedAd;

        // 处理广告素材，无Logo时使用默认Logo
        Bitmap logo = ttFeedAd.getAdLogo();
        // Falls back to the bundled tt_new_logo drawable when the ad supplies no logo bitmap.
        msgData.mLogoBitmap=logo == null ? BitmapFactory.decodeResource(NativeAdManager.getManager()
                .application.getResources(), R.drawable.tt_new_logo) : logo;
        msgData.mTitle=ttFeedAd.getTitle();
        msgData.mDesc=ttFeedAd.getDescription();
        msgData.mButtonText=ttFeedAd.getButtonText();

        //获取广告Icon图片地址
        msgData.mIconUrl=ttFeedAd.getIcon() == null ? null : ttFeedAd.getIcon().getImageUrl();
        List<String> mImageList = new ArrayList<>();//图片列表
        List<TTImage> tempTTImages = ttFeedAd.getImageList();//获取图片列表
        // Null image entries are skipped, so mImageList can be shorter than the SDK's list.
        if (tempTTImages != null) {
            for (TTImage image : tempTTImages) {
                if(image!=null){
                    mImageList.add(image.getImageUrl());
                }
            }
        }
        msgData.mImageList.addAll(mImageList);

        Log.i(HeadlineAdapter.TAG,MessageBuilder.newBuilderFrom("HeadlineMessageNative")
                .append("    ttFeedAd.getImageMode() = ").append(ttFeedAd.getImageMode()).toString());
        // Modes 2, 3 and 16 render as SignleImg. Modes 5 and 15 render as video, with the ad view
        // as mediaView and a FeedVideoListener attached. Mode 4 renders as GroupImgs. Any other
        // mode fails the load before listeners are attached or the data is stored.
        switch (ttFeedAd.getImageMode()) {
            case 2:
            case 3:
            case 16:
                msgData.renderType = "SignleImg";//广告类型
                break;
            case 5:
            case 15:
                msgData.renderType = "video";//广告类型
                View videoView = ttFeedAd.getAdView();
                // -- 设置视频播放监听 --
                ttFeedAd.setVideoAdListener(new FeedVideoListener(msgData));
                Log.i("SHLog","videoView.getHeight() ="+videoView.getHeight());
                msgData.mediaView = videoView;
                break;
            case 4:
                msgData.renderType = "GroupImgs";//广告类型
                break;
            default:
                adParam.setStatusLoadFail("","Unknown renderType");
                return;
        }

        // 设置事件监听
        ttFeedAd.setDownloadListener(new FeedDownloadListener(msgData));
        msgData.mRegisterListener = new FeedRegisterListener(this, ttFeedAd);
        adParam.setmNativeDataColseListener(new FeedCloseListener(ttFeedAd));

        // 保存广告并调用LoadSuccess
        adLoader.loadedAds.put(adParam.getId(), msgData);
        if(ttFeedAd.getMediaExtraInfo() != null && !TextUtils.isEmpty((String)ttFeedAd.getMediaExtraInfo().get("request_id"))){
            adParam.setExtraInfo("request_id", (String)ttFeedAd.getMediaExtraInfo().get("request_id"));
        }
        adParam.setNativeDataLoadSuccess(msgData);
    }

}
