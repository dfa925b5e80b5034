/*
 * Abstract data-binding base for a bar layout that exposes typed references to its close button,
 * action button, content frame, thumbnail image and title text. A concrete subclass supplies these
 * views through the constructor.
 */
package app.binding.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.vellafen.admodule.ui.CompatRecycledImageView;
import com.tz.gg.kits.textscale.TextScaleButton;
import com.tz.gg.kits.textscale.TextScaleTextView;

public abstract class ButtonBarBinding extends ViewDataBinding {
    public static final int UNUSED_ID = 0;
    public final ImageButton closeButton;
    public final TextScaleButton actionButton;
    public final FrameLayout contentFrame;
    public final CompatRecycledImageView thumbnailImage;
    public final TextScaleTextView titleText;

    /**
     * Forwards o, view and i unchanged to ViewDataBinding as the binding component, root view and
     * local field count, then stores the five views in parameter order.
     */
    public ButtonBarBinding(Object o, View view, int i, ImageButton imageButton, TextScaleButton textScaleButton, FrameLayout frameLayout, CompatRecycledImageView compatRecycledImageView, TextScaleTextView textScaleTextView) {
        super(o, view, i);
        this.closeButton = imageButton;
        this.actionButton = textScaleButton;
        this.contentFrame = frameLayout;
        this.thumbnailImage = compatRecycledImageView;
        this.titleText = textScaleTextView;
    }
}
