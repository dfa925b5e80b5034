/*
 * Abstract data-binding base for the ad header item. A subclass passes in the title, close button,
 * icon, subtitle and container views, and these are exposed as final fields. The static inflate
 * hands the item_ad_header layout to ViewDataBinding.inflateInternal.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/**
 * ItemHeaderBinding — DataBinding base holding a title, a close button,
 * an icon, a subtitle and a container.
 */
public abstract class ItemHeaderBinding extends ViewDataBinding {

    public ItemHeaderBinding(Object bindingComponent, View root, int localFieldCount,
            TextView titleText, ImageButton closeButton,
            ImageView iconView, TextView subtitleText, FrameLayout container) {
        // The component, root and count of observed local fields go to ViewDataBinding before the
        // view fields are stored.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.container = container;
    }

    public final FrameLayout container;

    public final TextView subtitleText;

    public final ImageView iconView;

    public final ImageButton closeButton;

    public final TextView titleText;

    public static final int LAYOUT_ID = 0;

    public static ItemHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Attaching is left to the inflation call through attachToRoot, unlike ActionBarBinding,
        // which inflates detached and adds the view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_ad_header, root, attachToRoot, null);
    }
}
