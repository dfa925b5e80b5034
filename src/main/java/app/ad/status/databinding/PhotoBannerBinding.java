/*
 * Wraps the banner native-ad layout. The static inflate builds the view tree, and the constructor
 * looks up the close button, container, title, body and image by id once, leaving callers to fill
 * those public fields. No variables are bound, so the data binding hooks do nothing.
 */
package app.ad.status.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/**
 * Binding of R.layout.ads_photo_banner, a banner: title, body text, image, a container and a close button of a native ad.
 */
public class PhotoBannerBinding extends ViewDataBinding {
    public final ImageView close;
    public final FrameLayout container;
    public final TextView title;
    public final TextView body;
    public final ImageView image;

    public PhotoBannerBinding(View root) {
        super(null, root, 0);
        this.close = root.findViewById(R.id.close);
        this.container = root.findViewById(R.id.container);
        this.title = root.findViewById(R.id.title);
        this.body = root.findViewById(R.id.body);
        this.image = root.findViewById(R.id.image);
    }

    public static PhotoBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then adding the root keeps the parent's layout
        // params but returns the root itself rather than the parent. A null parent works only when
        // attachToParent is false, because addView would throw.
        View root = inflater.inflate(R.layout.ads_photo_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PhotoBannerBinding(root);
    }

    // No variables are bound: nothing is ever pending.
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
