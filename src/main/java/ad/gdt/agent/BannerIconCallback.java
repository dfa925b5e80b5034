/*
 * Shows the bitmap a picture load returns in the banner's icon view, or hides that view when the
 * load fails.
 */
package ad.gdt.agent;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import app.picture.PictureLoaderFacade;

public class BannerIconCallback implements PictureLoaderFacade.Callback2 {

    public final ImageView icon;

    public BannerIconCallback(ImageView icon) {
        this.icon = icon;
    }

    @Override
    public void onError(final String url, final String errorMsg) {
        // GONE rather than INVISIBLE, so the banner layout also gives up the icon's space.
        icon.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String url, final Bitmap bitmap) {
        icon.setImageBitmap(bitmap);
    }
}
