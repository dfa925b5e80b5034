/*
 * Image-loader callback for a full-screen ad's icon: in both cases it scales a bitmap to the icon
 * view's layout width and height and shows it, using the loaded bitmap on success and the bitmap
 * given at construction on failure.
 */
package ad.view.newyear;

import android.graphics.Bitmap;

import ad.manager.nativead.NativeAdManager;
import sdk.base.handler.DensityUtil;
import app.picture.PictureLoaderFacade;
import com.vimedia.ad.nat.NativeFullScreenView;

public class FullScreenImageCallback implements PictureLoaderFacade.Callback2 {
    public final NativeFullScreenView view;
    // Shown instead when the image fails to load
    public final Bitmap bitmap;

    public FullScreenImageCallback(NativeFullScreenView nativeFullScreenView, Bitmap bitmap) {
        this.view = nativeFullScreenView;
        this.bitmap = bitmap;
    }

    @Override
    public void onError(String url, String errmsg) {
        this.view.icon.setImageBitmap(this.view.scaleBitmap(this.bitmap, this.view.icon.getLayoutParams().width, this.view.icon.getLayoutParams().height, DensityUtil.dpToPx(NativeAdManager.getManager().application, 10.0F), DensityUtil.dpToPx(NativeAdManager.getManager().application, 1.0F)));
    }

    @Override
    public void onSuccess(String url, Bitmap bitmap) {
        // Only success stores the bitmap in iconBitmap; the fallback is shown but never stored
        // there. Both paths pass 10 dp and 1 dp converted to pixels.
        this.view.iconBitmap = bitmap;
        this.view.icon.setImageBitmap(this.view.scaleBitmap(bitmap, this.view.icon.getLayoutParams().width, this.view.icon.getLayoutParams().height, DensityUtil.dpToPx(NativeAdManager.getManager().application, 10.0F), DensityUtil.dpToPx(NativeAdManager.getManager().application, 1.0F)));
    }

}
