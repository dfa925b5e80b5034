/*
 * Declares the view fields for the player controls layout: a play/pause button, position and title
 * labels, erotButton and dirButton image views, a Lottie loading animation, a player frame and the
 * root layout. PlayerControlsBinding supplies them from its mapped views.
 */
package app.player.binding.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class BasePlayerBinding extends ViewDataBinding {

    public final ImageButton playPauseButton;

    public final TextView positionText;

    public final ImageView erotButton;

    public final ImageView dirButton;

    public final LottieAnimationView loadingLottie;

    public final TextView titleText;

    public final FrameLayout playerFrame;

    public final ConstraintLayout rootLayout;
    public static final int BINDING_ID = 0;

    /**
     * Arguments match by position, so this order must stay in step with the call in
     * PlayerControlsBinding. The first three go to ViewDataBinding.
     */
    public BasePlayerBinding(Object obj, View view, int i, TextView timeIndicatorRight2, ImageButton playPauseButton, TextView positionText, ImageView erotButton, ImageView dirButton, LottieAnimationView loadingLottie, TextView titleText, FrameLayout playerFrame, ConstraintLayout controlsLayout, ConstraintLayout rootLayout) {
        super(obj, view, i);
        this.playPauseButton = playPauseButton;
        this.positionText = positionText;
        this.erotButton = erotButton;
        this.dirButton = dirButton;
        this.loadingLottie = loadingLottie;
        this.titleText = titleText;
        this.playerFrame = playerFrame;
        this.rootLayout = rootLayout;
    }
}
