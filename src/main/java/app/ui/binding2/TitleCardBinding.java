/*
 * Holds the name, icon and title views of the title card row, which a generated subclass passes in
 * through the constructor, and inflates layout k8k into such a binding.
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
 * TitleCardBinding — DataBinding base of the title card row (a name, an icon and a title).
 */
public abstract class TitleCardBinding extends ViewDataBinding {

    public final TextView nameView;

    public final ImageView iconView;

    public final TextView titleView;

    public TitleCardBinding(Object bindingComponent, View root, int localFieldCount, TextView nameView, ImageView iconView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    public static TitleCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates k8k and returns the binding the DataBinding mapper makes for
        // it, with no binding component given.
        return ViewDataBinding.inflateInternal(inflater, R.layout.k8k, root, attachToRoot, null);
    }
}
