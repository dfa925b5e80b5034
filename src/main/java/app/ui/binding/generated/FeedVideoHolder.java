/*
 * Abstract data binding base for a feed video item, whose constructor receives the item's button,
 * texts, frame, layout and images along with the usual binding arguments.
 */
package app.ui.binding.generated;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/** Base of ListItemBinding: forwards the binding component, root and observable field count to ViewDataBinding. */
public abstract class FeedVideoHolder extends ViewDataBinding {
    /**
     * Subclasses pass their mapped views in parameter order; localFieldCount is how many
     * observable fields ViewDataBinding tracks for change callbacks.
     */
    public FeedVideoHolder(Object bindingComponent, View root, int localFieldCount, AppCompatButton actionButton,
            AppCompatTextView titleText, FrameLayout mediaFrame, ConstraintLayout contentLayout,
            AppCompatImageView iconImage, AppCompatImageView coverImage, AppCompatTextView descText) {
        super(bindingComponent, root, localFieldCount);
    }
}
