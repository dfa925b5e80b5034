/*
 * Image-load callback for a NativeMsgView whose success path depends on the view's oo0oo0O0 flag.
 * When the flag is false, the bitmap is stored in O000O0 and shown in oo0O0oOO. When it is true,
 * the bitmap becomes shownData.bigBitmap and oo0O0oOO is hidden. A copy then goes to o0O0oO0O and
 * the original to o0O0oo0o, fit-centred over translucent black. An error only hides oo0O0oOO.
 */
package ad.view.newyear;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.vimedia.ad.nat.NativeMsgView;

import app.picture.PictureLoaderFacade;

public class NativeMsgImageCallback2 implements PictureLoaderFacade.Callback2 {
    public final NativeMsgView msgView;

    public NativeMsgImageCallback2(NativeMsgView dialog) {
        this.msgView = dialog;
    }

    @Override
    public void onSuccess(String bitmapUrl, Bitmap result) {
        if (!msgView.oo0oo0O0) {
            msgView.O000O0 = result;
            msgView.oo0O0oOO.setImageBitmap(msgView.O000O0);
        } else {
            msgView.shownData.bigBitmap = result;
            msgView.oo0O0oOO.setVisibility(View.GONE);
            // The RGB_565 copy is a separate mutable bitmap, so the original result remains the
            // one stored as bigBitmap and shown in o0O0oo0o.
            msgView.ooOO00o0 = result.copy(Bitmap.Config.RGB_565, true);
            msgView.o0O0oO0O.setImageBitmap(msgView.ooOO00o0);
            msgView.oOOO0OO0.setVisibility(View.VISIBLE);
            msgView.o0O0oo0o.setScaleType(ImageView.ScaleType.FIT_CENTER);
            msgView.o0O0oo0o.setImageBitmap(result);
            msgView.o0O0oo0o.setBackgroundColor(Color.parseColor("#80000000"));
        }
    }

    @Override
    public void onError(String bitmapUrl, String msg) {
        msgView.oo0O0oOO.setVisibility(View.GONE);
    }
}
