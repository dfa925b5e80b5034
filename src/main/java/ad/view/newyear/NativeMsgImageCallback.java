/*
 * Image-loader callback for a message-style ad's picture. Success stores the bitmap as the ad's
 * bigBitmap, shows it through o0O0oo0o.setImageBitmap and marks the ADParam loaded; failure marks
 * it failed with an empty code.
 */
package ad.view.newyear;

import android.graphics.Bitmap;

import app.picture.PictureLoaderFacade;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.nat.NativeData;
import com.vimedia.ad.nat.NativeMsgView;

public class NativeMsgImageCallback implements PictureLoaderFacade.Callback2 {
    public final NativeMsgView msgView;
    public final NativeData nativeData;
    public final ADParam adParam;

    public NativeMsgImageCallback(NativeMsgView msgView, NativeData nativeData, ADParam adParam) {
        this.msgView = msgView;
        this.nativeData = nativeData;
        this.adParam = adParam;
    }

    @Override
    public void onError(String url, String errmsg) {
        this.adParam.setStatusLoadFail("", "Image load failed," + errmsg);
    }

    @Override
    public void onSuccess(String url, Bitmap bitmap) {
        // Each success overwrites bigBitmap, whereas BigImageCallback keeps the first bitmap.
        this.nativeData.bigBitmap = bitmap;
        this.msgView.o0O0oo0o.setImageBitmap(bitmap);
        this.adParam.setStatusLoadSuccess();
    }
}
