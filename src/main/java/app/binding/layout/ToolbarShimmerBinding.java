/*
 * Abstract data-binding base for a toolbar bound to a TimeTicker view model. The toolbar has
 * shimmer text, back and close icons, a subtitle, and cancel and confirm actions. inflate builds
 * the base_toolbar_shimmer layout and returns a ToolbarShimmerBindingImpl that wraps it.
 */
package app.binding.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.clock.time.TimeTicker;
import com.vellafen.openlib.widget.EmptyStatusBarView;
import app.shimmer.ShimmerTextView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

public abstract class ToolbarShimmerBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Left null by the constructor; setViewModel, implemented by a subclass, receives each new
     * ticker.
     */
    public TimeTicker viewModel;
    public final TextView titleText;
    public final ShimmerTextView shimmerText;
    public final ImageView backIcon;
    public final TextView subtitleText;
    public final ImageView closeIcon;
    public final LinearLayout actionContainer;
    public final TextView cancelText;
    public final TextView confirmText;

    public ToolbarShimmerBinding(Object o, View view, int i, EmptyStatusBarView emptyStatusBarView, FrameLayout frameLayout, TextView textView, View view2, ShimmerTextView shimmerTextView, ImageView imageView, TextView textView2, ImageView imageView2, LinearLayout linearLayout, TextView textView3, TextView textView4) {
        super(o, view, i);
        this.titleText = textView;
        this.shimmerText = shimmerTextView;
        this.backIcon = imageView;
        this.subtitleText = textView2;
        this.closeIcon = imageView2;
        this.actionContainer = linearLayout;
        this.cancelText = textView3;
        this.confirmText = textView4;
    }

    public abstract void setViewModel(TimeTicker timeTicker);

    public static ToolbarShimmerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so that attaching happens only in the step below,
        // while parent still supplies layout params.
        View root = inflater.inflate(R.layout.base_toolbar_shimmer, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The Impl receives a null binding component together with the inflated root.
        return new ToolbarShimmerBindingImpl(null, root);
    }
}
