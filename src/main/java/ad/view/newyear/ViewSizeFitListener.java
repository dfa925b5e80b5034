package ad.view.newyear;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Grows the big image to at least the media container's size once it is measured.
 */
public class ViewSizeFitListener implements ViewTreeObserver.OnPreDrawListener {
    public final MixNativeBannerView owner;

    public ViewSizeFitListener(MixNativeBannerView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreDraw() {
        // Nothing changes until the container has a measured width.
        if (this.owner.mFlMediaViewContainer.getWidth() > 0) {
            // Removed on the first measured pass so the size is fitted only once.
            this.owner.mFlMediaViewContainer.getViewTreeObserver().removeOnPreDrawListener(this);
            ViewGroup.LayoutParams lp = this.owner.mIvPicBig.getLayoutParams();
            // Only grows: a 300px image in a 360px container becomes 360, while a 400px one stays
            // 400.
            if (lp.width < this.owner.mFlMediaViewContainer.getWidth()) {
                lp.width = this.owner.mFlMediaViewContainer.getWidth();
            }

            if (lp.height < this.owner.mFlMediaViewContainer.getHeight()) {
                lp.height = this.owner.mFlMediaViewContainer.getHeight();
            }

            this.owner.mIvPicBig.setLayoutParams(lp);
            // False cancels this frame's draw, so the new layout params apply on the next pass.
            return false;
        }

        // Not measured yet: let this frame draw as usual.
        return true;
    }
}
