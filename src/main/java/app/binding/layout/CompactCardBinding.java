/*
 * Holds the result card's views as final fields, set once by a generated subclass through the
 * protected constructor.
 */
package app.binding.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Binding base of R.layout.fhr, the finger result card: its texts, icon and button, and the frame the finger shows in. */
public abstract class CompactCardBinding extends ViewDataBinding {
    public final ViewGroup contentLayout;
    public final TextView titleText;
    public final TextView contentText;
    public final ImageView iconImage;
    public final TextView summaryText;
    public final TextView actionButton;

    /**
     * The arguments go to the fields of the same names, in the order given, and the first three
     * pass straight to ViewDataBinding. contentLayout is typed only as ViewGroup, so any kind of
     * group can fill it.
     */
    protected CompactCardBinding(Object component, View root, int localFieldCount, ViewGroup contentLayout,
            TextView titleText, TextView contentText, ImageView iconImage, TextView summaryText, TextView actionButton) {
        super(component, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.contentText = contentText;
        this.iconImage = iconImage;
        this.summaryText = summaryText;
        this.actionButton = actionButton;
    }
}
