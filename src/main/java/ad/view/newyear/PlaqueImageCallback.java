/*
 * Applies a picture download result to a MixNativeBannerView by writing into its public fields. On
 * success it shows the media container and sets the background either to the downloaded bitmap or,
 * when the owner's ad holds a different big bitmap, to an RGB_565 copy of that one. It then widens
 * the big image to at least the layout's minimum width and shows another copy with the blur layer.
 * On error it hides the container and the big image.
 */
package ad.view.newyear;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.picture.PictureLoader;

public class PlaqueImageCallback implements PictureLoader.Listener {
    public final MixNativeBannerView owner;
    public final ImageView bgView;
    public final int maxWidth;

    public PlaqueImageCallback(MixNativeBannerView owner, ImageView bgView, int maxWidth) {
        this.owner = owner;
        this.bgView = bgView;
        this.maxWidth = maxWidth;
    }

    @Override
    public void onSuccess(String url, Bitmap bitmap) {
        this.owner.mFlMediaViewContainer.setVisibility(View.VISIBLE);
        this.owner.bitmap = this.owner.adInfo.bigBitmap != null && bitmap != this.owner.adInfo.bigBitmap ?
                this.owner.adInfo.bigBitmap.copy(Bitmap.Config.RGB_565, true) : bitmap;
        bgView.setImageBitmap(this.owner.bitmap);
        ViewGroup.LayoutParams lp = this.owner.mIvPicBig.getLayoutParams();

        int minW = this.owner.mBigLayout.getMinimumWidth();
        // For example, a maxWidth of 600 with a minimum of 720 gives a width of 720.
        lp.width = maxWidth > minW ? maxWidth : minW;
        this.owner.mIvPicBig.setLayoutParams(lp);
        this.owner.mIvPicBig.setVisibility(View.VISIBLE);
        this.owner.temp = this.owner.bitmap.copy(Bitmap.Config.RGB_565, true);
        this.owner.mIvPicBig.setImageBitmap(this.owner.temp);
        this.owner.mIvBlurBg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String url, String error) {
        this.owner.mFlMediaViewContainer.setVisibility(View.GONE);
        this.owner.mIvPicBig.setVisibility(View.GONE);
    }
}
