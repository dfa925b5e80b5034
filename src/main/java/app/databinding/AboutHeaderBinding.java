/*
 * Holds the icon, title and subtitle views of a link header row together with the LinkSpec item
 * bound to it. Subclasses supply setItem, and inflate builds the row from R.layout.about_header.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.startup.lifecycle.callback.link.LinkSpec;

public abstract class AboutHeaderBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public LinkSpec mItem;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    public AboutHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , TextView titleView
        , TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * getItem below only reads mItem back. This class never assigns mItem, so it stays null until
     * a subclass or a caller sets it.
     */
    public abstract void setItem(@Nullable LinkSpec item);

    @Nullable
    public LinkSpec getItem() {
        return mItem;
    }

    /** Inflates a link row (R.layout.about_header) into its binding. */
    public static AboutHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Passing false still lets the parent supply layout params, and makes inflate return the
        // layout's own root rather than the parent, which the binding needs as its root view;
        // attaching is then done by hand.
        View root = inflater.inflate(net.ksandroidtyb.fgfctsspeed.cmx.R.layout.about_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AboutItemDetailBinding(null, root);
    }
}
