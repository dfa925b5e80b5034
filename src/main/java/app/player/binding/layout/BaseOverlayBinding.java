/*
 * Declares the view fields that the overlay layout's data binding exposes: three text labels, a
 * close image button, two image views, a bars frame and the root constraint layout.
 * ControlsBinding fills them from its mapped view array.
 */
package app.player.binding.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseOverlayBinding extends ViewDataBinding {

    public final TextView subtitleText;

    public final ImageButton closeButton;

    public final TextView timeIndicatorRight;

    public final ImageView actionButton;

    public final ImageView homeButton;

    public final TextView scoreText;

    public final FrameLayout barsLayout;

    public final ConstraintLayout rootLayout;
    public static final int BINDING_ID = 0;

    /**
     * Each view argument is stored unchanged in the field of the same name, and the first three go
     * straight to ViewDataBinding. Arguments match by position, so this order must stay in step
     * with the call in ControlsBinding.
     */
    public BaseOverlayBinding(Object obj, View view, int i, TextView subtitleText, ImageButton closeButton, TextView timeIndicatorRight, ImageView actionButton, ImageView homeButton, TextView scoreText, FrameLayout barsLayout, ConstraintLayout rootLayout) {
        super(obj, view, i);
        this.subtitleText = subtitleText;
        this.closeButton = closeButton;
        this.timeIndicatorRight = timeIndicatorRight;
        this.actionButton = actionButton;
        this.homeButton = homeButton;
        this.scoreText = scoreText;
        this.barsLayout = barsLayout;
        this.rootLayout = rootLayout;
    }
}
