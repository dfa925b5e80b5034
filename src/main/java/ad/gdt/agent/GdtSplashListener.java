/*
 * Handles the result of a native unified ad request made for a splash: it takes the first returned
 * ad, finds an image URL for it, downloads the bitmap and hands the ad and bitmap to the
 * NativeSplashHelper for display. Each failure path (empty list, null first item, no image, image
 * download error or no ad) ends with NativeSplashHelper.finish(splashAd, false). Load status goes
 * to the helper's ADParam when one is set; otherwise it is sent as a direct splash track event
 * under posId.
 */
package ad.gdt.agent;

import android.graphics.Bitmap;
import android.util.Log;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.vimedia.ad.common.ADParam;

import java.util.List;

import ad.manager.nativead.NativeAdManager;
import app.picture.PictureLoaderFacade;
import app.util.message.MessageBuilder;

public class GdtSplashListener implements NativeADUnifiedListener {
    public final String                  posId;
    public final NativeSplashHelper      splashAd;

    public GdtSplashListener(NativeSplashHelper splashAd, String posId) {
        this.splashAd = splashAd;
        this.posId = posId;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        Log.d("ad-gdt", "GDTNativeRendererSplash  Renderer splash load success");
        // Only the first ad is used; an empty list or a null first entry falls to the else branch
        // and finishes the splash unsuccessfully.
        if (list.size() > 0 && list.get(0) != null) {
            ADParam.splashTrack("gdt", ADParam.EVENTStatus.LOADDATA, posId);
            final NativeUnifiedADData data = list.get(0);
            String imgUrl = data.getImgUrl();
            // When the main image URL is null, the first entry of the image list is used instead;
            // if that list is empty or its first item is null, the splash finishes without being
            // shown.
            if (imgUrl == null) {
                if (data.getImgList().size() > 0 && data.getImgList().get(0) != null) {
                    imgUrl = data.getImgList().get(0);
                } else {
                    Log.i("ad-gdt", "GDTNativeRendererSplash  Splash imgUrl is null");
                    NativeSplashHelper.finish(splashAd, false);
                    return;
                }
            }
            // The bitmap is loaded with the application context held by the NativeAdManager
            // singleton, and its result is reported through the callback below.
            final PictureLoaderFacade fac = new PictureLoaderFacade();
            fac.loadBitmap(NativeAdManager.getManager().application, imgUrl, new PictureLoaderFacade.Callback2() {
                @Override
                public void onSuccess(String url, Bitmap b) {
                    Log.i("ad-gdt", "GDTNativeRendererSplash  Splash load success");
                    // Load success is recorded only once the picture has arrived; the arrival of
                    // the ad data alone is tracked as the separate LOADDATA event above.
                    if (splashAd.param != null) {
                        splashAd.param.setStatusLoadSuccess();
                    } else {
                        ADParam.splashTrack("gdt", ADParam.EVENTStatus.LOADSUCC, posId);
                    }
                    splashAd.showNative(data, b);

                }

                @Override
                public void onError(String url, String msg) {
                    Log.e("ad-gdt", "GDTNativeRendererSplash  SplashAd picture is null");
                    NativeSplashHelper.finish(splashAd, false);
                }
            });
        } else {
            NativeSplashHelper.finish(splashAd, false);
        }
    }

    @Override
    public void onNoAD(AdError error) {
        Log.e("ad-gdt", MessageBuilder.newBuilderFrom("GDTNativeRendererSplash  Renderer splash no ad,errorCode=").append(error.getErrorCode())
                .append(",errorMsg=").append(error.getErrorMsg()).toString());
        if (splashAd.param != null) {
            // The numeric error code is turned into a string by appending it to an empty builder.
            splashAd.param.setStatusLoadFail(MessageBuilder.newBuilderFrom("").append(error.getErrorCode()).toString(),
                    error.getErrorMsg());
        } else {
            ADParam.splashTrack("gdt", ADParam.EVENTStatus.LOADFAIL, posId);
        }
        NativeSplashHelper.finish(splashAd, false);
    }
}
