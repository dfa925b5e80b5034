/*
 * Image-loader callback for an ad's big picture. On failure it marks the given ADParam as failed
 * with code -13. On success it stores the bitmap in the ad data and writes the bitmap's pixel
 * width and height into the ad data's own parameter map.
 */
package ad.view.newyear;

import android.graphics.Bitmap;
import android.util.Log;

import app.picture.PictureLoaderFacade;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativeData;

import java.util.HashMap;

public class BigImageCallback implements PictureLoaderFacade.Callback2 {
    public final NativeData nativeData;
    public final ADParam adParam;

    public BigImageCallback(NativeData nativeData, ADParam adParam) {
        this.nativeData = nativeData;
        this.adParam = adParam;
    }

    @Override
    public void onError(String url, String errmsg) {
        this.adParam.setStatusLoadFail("-13", "Picture load failed. url=" + url + " -- msg=" + errmsg, "", "");
    }

    /**
     * Keeps the first loaded bitmap and records its size in the ad params.
     */
    @Override
    public void onSuccess(String url, Bitmap bitmap) {
        // A later success or a null bitmap leaves the stored bitmap and the size entries
        // untouched; unlike the other image callbacks here, no load-success status is set.
        if (bitmap != null && nativeData.bigBitmap == null) {
            nativeData.bigBitmap = bitmap;
            if (null != nativeData.mADParam) {
                HashMap<String, String> params = nativeData.mADParam.getParams();
                if (params != null) {
                    params.put("width", String.valueOf(bitmap.getWidth()));
                    params.put("height", String.valueOf(bitmap.getHeight()));
                    Log.i("AdNativeRend", "type = " + adParam.getType() + "-- openType = " + adParam.getOpenType());
                    Log.i("AdNativeRend", "msg width = " + bitmap.getWidth() + "--msg height = " + bitmap.getHeight());
                }
            }
        }
    }
}
