/*
 * Abstract data-binding base for a detail screen. It holds a TimeTicker view model plus typed
 * references to its frame, texts, Lottie animation, icon and shimmer text. Subclasses implement
 * setViewModel to take in a new ticker.
 */
package app.binding.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import app.shimmer.ShimmerTextView;

import app.clock.time.TimeTicker;

public abstract class DetailBinding extends ViewDataBinding {
    /**
     * Mutable, unlike the view fields: it is the binding variable that setViewModel receives, and
     * the constructor leaves it null.
     */
    public TimeTicker viewModel;
    public final FrameLayout rootFrame;
    public final TextView titleText;
    public final LottieAnimationView animationView;
    public final TextView messageText;
    public final ImageView iconImage;
    public final ShimmerTextView shimmerText;
    public final TextView footerText;
    public final TextView actionText;

    public DetailBinding(Object o, View view, int i, FrameLayout frameLayout, TextView textView, LottieAnimationView lottieAnimationView, TextView textView2, Barrier barrier, ImageView imageView, ShimmerTextView shimmerTextView, TextView textView3, View view2, TextView textView4) {
        super(o, view, i);
        this.rootFrame = frameLayout;
        this.titleText = textView;
        this.animationView = lottieAnimationView;
        this.messageText = textView2;
        this.iconImage = imageView;
        this.shimmerText = shimmerTextView;
        this.footerText = textView3;
        this.actionText = textView4;
    }

    public abstract void setViewModel(TimeTicker timeTicker);
}
