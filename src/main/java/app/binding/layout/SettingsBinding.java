/*
 * Holds the views of an inflated native ad card as public final fields, so callers reach them
 * without any lookup. The views come in already found through the constructor. The base
 * ViewDataBinding keeps the root view and the binding component.
 */
package app.binding.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.tz.gg.zz.popup.view.IconImageView;
import com.vellafen.admodule.ui.CompatRecycledImageView;

/** Binding of the native ad card (layout ikt): its container, image, icon, texts and close button. */
public abstract class SettingsBinding extends ViewDataBinding {
    public final TextView captionText;
    public final ImageButton closeButton;
    public final FrameLayout container;
    public final TextView bodyText;
    public final IconImageView adLogo;
    public final ShapeableImageView iconImage;
    public final CompatRecycledImageView imageView;
    public final TextView titleText;

    /**
     * The views must be passed in this exact order. Because the fields are final, the set of views
     * is fixed for the binding's life, and a view passed as null stays null.
     */
    public SettingsBinding(Object bindingComponent, View root, int localFieldCount, TextView captionText,
            ImageButton closeButton, FrameLayout container, TextView bodyText, IconImageView adLogo,
            ShapeableImageView iconImage, CompatRecycledImageView imageView, TextView titleText) {
        // The base call must come first; localFieldCount is the number of observable fields the
        // base class will track.
        super(bindingComponent, root, localFieldCount);
        this.captionText = captionText;
        this.closeButton = closeButton;
        this.container = container;
        this.bodyText = bodyText;
        this.adLogo = adLogo;
        this.iconImage = iconImage;
        this.imageView = imageView;
        this.titleText = titleText;
    }
}
