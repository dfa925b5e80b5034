/*
 * Abstract data binding base for item_compact_card, holding its name text, title text and icon
 * image as final fields for a subclass to supply.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/**
 * CompactCardBinding — DataBinding base of the compact card row (a name, a title and one image).
 */
public abstract class CompactCardBinding extends ViewDataBinding {

    public final TextView nameText;

    public final TextView titleText;

    public final ImageView iconImage;

    public CompactCardBinding(Object bindingComponent, View root, int localFieldCount, TextView nameText, TextView titleText, ImageView iconImage) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.titleText = titleText;
        this.iconImage = iconImage;
    }

    /**
     * Uses inflateInternal with no binding component. The binding mapped for item_compact_card
     * must extend this class for the cast to succeed.
     */
    public static CompactCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_compact_card, root, attachToRoot, null);
    }
}
