/*
 * Holds the views of the card-style native ad layout: the close button, icon, title and large
 * image, each found by id once when a binding is made from a root. Callers put the ad's content on
 * these fields directly. Nothing is observed, so the binding hooks stay empty.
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
 * Binding of R.layout.ads_photo_card, a card: icon, title, large image and a close button of a native ad.
 */
public class PhotoCardBinding extends ViewDataBinding {
    public final ImageView close;
    public final ImageView icon;
    public final TextView title;
    public final ImageView image;

    public PhotoCardBinding(View root) {
        // The binding gets a null component and zero observed fields, so onFieldChange never has a
        // field to handle and always returns false.
        super(null, root, 0);
        this.close = root.findViewById(R.id.close);
        this.icon = root.findViewById(R.id.icon);
        this.title = root.findViewById(R.id.title);
        this.image = root.findViewById(R.id.image);
    }

    public static PhotoCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ads_photo_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PhotoCardBinding(root);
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
