/*
 * Holds the three text views of the subtitle card row, which a generated subclass passes in
 * through the constructor, and inflates layout iu9 into such a binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/**
 * SubtitleCardBinding — DataBinding base of the subtitle card row (a name, a subtitle and a title).
 */
public abstract class SubtitleCardBinding extends ViewDataBinding {

    public final TextView nameView;

    public final TextView subtitleView;

    public final TextView titleView;

    public SubtitleCardBinding(Object bindingComponent, View root, int localFieldCount, TextView nameView, TextView subtitleView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public static SubtitleCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates iu9 and returns the binding the DataBinding mapper makes for
        // it, with no binding component given.
        return ViewDataBinding.inflateInternal(inflater, R.layout.iu9, root, attachToRoot, null);
    }
}
