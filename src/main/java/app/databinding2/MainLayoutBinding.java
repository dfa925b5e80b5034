/*
 * Abstract binding base for a layout with a title, subtitle, icon and divider; the constructor
 * forwards the shared arguments to ViewDataBinding and keeps each view in a public final field.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MainLayoutBinding extends ViewDataBinding {

    public final TextView titleView;

    public final View divider;

    public final ImageView iconView;

    public final TextView subtitleView;

    /**
     * The subclass supplies these views from its lookup array, so the parameter order here must
     * match the casts it makes.
     */
    public MainLayoutBinding(Object ctx, View layout, int decoy, TextView titleView, View divider, ImageView iconView, TextView subtitleView) {
        super(ctx, layout, decoy);
        this.titleView = titleView;
        this.divider = divider;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }
}
