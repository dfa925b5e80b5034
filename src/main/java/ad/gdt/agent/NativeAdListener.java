/*
 * Turns a loaded unified native ad into a NativeMsgData for the app's native ad renderer.
 * onADLoaded uses only the first item. It copies the title and description, picks a button label
 * by whether the ad is an app ad, builds a faint logo bitmap and chooses icon and image URLs
 * through fallback chains. It then branches on the ad pattern type to fill the image list and
 * render type. Each accepted ad is stored in renderer.adViewHolders under the ADParam id. It then
 * gets a NativeDataRenderCallback for later binding and a NativeDataCloseListener that destroys
 * the ad data. Every failure path sets a load failure on the ADParam and returns before these
 * hooks are attached.
 */
package ad.gdt.agent;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.VideoPreloadListener;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.vimedia.ad.common.ADParam;
import com.vimedia.core.kinetic.common.param.Utils;

import java.util.ArrayList;
import java.util.List;

import ad.manager.nativead.NativeAdManager;
import ad.view.newyear.NativeMsgData;
import app.bitmap.BitmapDecoder;
import app.core.manager.CoreManager;
import app.picture.PictureLoaderFacade;
import app.util.message.MessageBuilder;

public class NativeAdListener implements NativeADUnifiedListener {

    public final NativeAdRenderer renderer;
    public final ADParam adParam;

    public NativeAdListener(NativeAdRenderer renderer, ADParam adParam) {
        this.renderer = renderer;
        this.adParam = adParam;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        Log.d("ad-gdt", "GDTNativeRendererAgent NativeUnified onADLoaded");
        // An empty list or a null first element counts as a load failure, reported with an empty
        // error code.
        if (list.size() <= 0 || list.get(0) == null) {
            Log.i("ad-gdt", "GDTNativeRendererAgent Data is null,load failed");
            adParam.setStatusLoadFail("", "Data is null,load failed");
            return;
        }
        NativeUnifiedADData nativeUnifiedADData = list.get(0);
        NativeMsgData nativeMsgData = new NativeMsgData(NativeAdManager.getManager().application, adParam);
        nativeMsgData.data = nativeUnifiedADData;
        nativeMsgData.mTitle = nativeUnifiedADData.getTitle();
        nativeMsgData.mDesc = nativeUnifiedADData.getDesc();
        nativeMsgData.mButtonText = nativeUnifiedADData.isAppAd() ? "点击下载" : "点击浏览";
        // The drawable named gdt_white is looked up by name in the app package at run time, so
        // that resource must exist in the package.
        Bitmap logo = BitmapDecoder.decodeResource(CoreManager.instance().getContext().getResources(), CoreManager.instance().getContext().getResources().getIdentifier("gdt_white", "drawable", Utils.get_package_name()));
        // Pixels are copied row by row with a stride equal to the width, so a 100x40 logo gives
        // 4000 entries.
        int[] pixels = new int[(logo.getWidth() * logo.getHeight())];
        logo.getPixels(pixels, 0, logo.getWidth(), 0, 0, logo.getWidth(), logo.getHeight());
        int length = pixels.length;
        // Keep the RGB channels and give every pixel a nearly transparent alpha
        for (int i = 0; i < length; i++) {
            pixels[i] = 0x2000000 | (pixels[i] & 0xffffff);
        }
        nativeMsgData.mLogoBitmap = Bitmap.createBitmap(pixels, logo.getWidth(), logo.getHeight(), Bitmap.Config.ARGB_8888);
        // The icon URL falls back from getIconUrl to getImgUrl to the first entry of getImgList;
        // if all of them are null, mIconUrl is left untouched.
        String iconUrl = nativeUnifiedADData.getIconUrl();
        if (iconUrl == null) {
            iconUrl = nativeUnifiedADData.getImgUrl();
        }
        if (iconUrl == null) {
            iconUrl = (nativeUnifiedADData.getImgList() == null || nativeUnifiedADData.getImgList().size() <= 0) ? null : nativeUnifiedADData.getImgList().get(0);
        }
        if (iconUrl != null) {
            nativeMsgData.mIconUrl = iconUrl;
        }
        int adPatternType = nativeUnifiedADData.getAdPatternType();
        // The main image URL uses the same chain without the icon step, and it decides whether
        // pattern types 1, 2 and 4 succeed.
        String imgUrl = nativeUnifiedADData.getImgUrl();
        if (imgUrl == null) {
            imgUrl = (nativeUnifiedADData.getImgList() == null || nativeUnifiedADData.getImgList().size() <= 0) ? null : nativeUnifiedADData.getImgList().get(0);
        }
        // The aspect ratio is fetched only when an image URL exists and renderer.videoScale is
        // exactly 1.0f. The loader calls back asynchronously, so the ratio may be set after this
        // method returns.
        if (imgUrl != null && this.renderer.videoScale == 1.0f) {
            new PictureLoaderFacade().loadBitmap(NativeAdManager.getManager().application, imgUrl, new PictureLoaderFacade.Callback2() {
                @Override
                public void onError(String url, String error) {

                }

                @Override
                public void onSuccess(String url, Bitmap bitmap) {
                    if (!(bitmap == null || bitmap.getWidth() == 0)) {
                        // The ratio is height over width: a 1280x720 image gives 720/1280 =
                        // 0.5625. A null or zero-width bitmap leaves the value unchanged, which
                        // also avoids dividing by zero.
                        renderer.videoScale = ((float) bitmap.getHeight()) / ((float) bitmap.getWidth());
                    }
                }
            });
        }
        // The log messages name the branches: types 1 and 4 build single-image layouts, 2 is video
        // and 3 is a three-image group. Any other value fails the load.
        if (adPatternType == 1) {
            Log.i("ad-gdt", "GDTNativeRendererAgent Type is NATIVE_2IMAGE_2TEXT");
            Log.i("ad-gdt", "GDTNativeRendererAgent Type is NATIVE_1IMAGE_2TEXT");
            if (imgUrl != null) {
                ArrayList imageList = new ArrayList();
                imageList.add(imgUrl);
                nativeMsgData.mImageList.addAll(imageList);
                nativeMsgData.renderType = "SignleImg";
                this.renderer.adViewHolders.put(adParam.getId(), nativeMsgData);
            } else {
                adParam.setStatusLoadFail("", "img url is null");
                return;
            }
        } else if (adPatternType == 2) {
            Log.i("ad-gdt", "GDTNativeRendererAgent Type is NATIVE_VIDEO");
            if (imgUrl != null) {
                ArrayList imageList = new ArrayList();
                imageList.add(imgUrl);
                nativeMsgData.mImageList.addAll(imageList);
                nativeMsgData.renderType = "video";
                this.renderer.adViewHolders.put(adParam.getId(), nativeMsgData);
                // For video, playback is paused. A NativeAdContainer wrapping a MediaView that
                // fills it (-1 is MATCH_PARENT on both sides) is kept on nativeMsgData for the
                // renderer to bind into.
                nativeUnifiedADData.pauseVideo();
                NativeAdContainer nativeAdContainer = new NativeAdContainer(NativeAdManager.getManager().application);
                MediaView mediaView = new MediaView(NativeAdManager.getManager().application);
                nativeAdContainer.addView(mediaView, new FrameLayout.LayoutParams(-1, -1));
                nativeMsgData.mediaView = nativeAdContainer;
                // Preload results are only logged; a cache failure does not fail the load, which
                // is still reported as a success below.
                nativeUnifiedADData.preloadVideo(new VideoPreloadListener() {
                    @Override
                    public void onVideoCached() {
                        StringBuilder builder = MessageBuilder.newBuilderFrom("GDTNativeRendererAgent Video cached,id:");
                        MessageBuilder.logInfoParamId(adParam, builder, "ad-gdt");
                    }

                    @Override
                    public void onVideoCacheFailed(int errorCode, String errorMsg) {
                        MessageBuilder.logInfoAppended(MessageBuilder.newBuilderFrom("GDTNativeRendererAgent Video cache failed,id:").append(adParam.getId()).append(",errorCode=").append(errorCode).append(",errorMsg="), errorMsg, "ad-gdt");
                    }
                });
            } else {
                adParam.setStatusLoadFail("", "img url is null");
                return;
            }
        } else if (adPatternType == 3) {
            Log.i("ad-gdt", "GDTNativeRendererAgent Type is NATIVE_3IMAGE");
            // Type 3 relies on the whole image list rather than imgUrl, and all of its URLs are
            // copied in order.
            if (nativeUnifiedADData.getImgList() == null || nativeUnifiedADData.getImgList().size() <= 0) {
                adParam.setStatusLoadFail("", "img list is null");
                return;
            }
            List<String> imgList = nativeUnifiedADData.getImgList();
            nativeMsgData.mImageList.addAll(imgList);
            nativeMsgData.renderType = "GroupImgs";
            this.renderer.adViewHolders.put(adParam.getId(), nativeMsgData);
        } else if (adPatternType != 4) {
            Log.i("ad-gdt", "GDTNativeRendererAgent Unknown type,load failed");
            adParam.setStatusLoadFail("", "Unknown type,load failed");
            return;
        } else {
            Log.i("ad-gdt", "GDTNativeRendererAgent Type is NATIVE_1IMAGE_2TEXT");
            if (imgUrl == null) {
                adParam.setStatusLoadFail("", "img url is null");
                return;
            }
            ArrayList imageList = new ArrayList();
            imageList.add(imgUrl);
            nativeMsgData.mImageList.addAll(imageList);
            nativeMsgData.renderType = "SignleImg";
            this.renderer.adViewHolders.put(adParam.getId(), nativeMsgData);
        }
        // These hooks are attached only after a branch has accepted the ad, and
        // setNativeDataLoadSuccess runs last, after both the render and close hooks are set.
        nativeMsgData.mRegisterListener = new NativeDataRenderCallback(this, nativeUnifiedADData, nativeMsgData);
        adParam.setmNativeDataColseListener(new NativeDataCloseListener(nativeUnifiedADData));
        adParam.setNativeDataLoadSuccess(nativeMsgData);
    }

    @Override
    public void onNoAD(AdError adError) {
        // A no-ad response passes the error code to the ADParam as text, together with the error
        // message.
        Log.e("ad-gdt", MessageBuilder.newBuilderFrom("GDTNativeRendererAgent Renderer no ad,errorCode=").append(adError.getErrorCode()).append(",errorMsg=").append(adError.getErrorMsg()).toString());
        adParam.setStatusLoadFail(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
    }
}
