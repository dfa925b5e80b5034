/*
 * Holds typed references to the views of layout l8u for a concrete binding to fill in. The
 * constructor only stores the views it is given, alongside the base ViewDataBinding setup. inflate
 * leaves the choice of class to data binding's mapper lookup for R.layout.l8u.
 */
package app.ui.binding.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/**
 * Data binding base of R.layout.l8u: a card with an icon, a close image, three lines of text and an
 * action button.
 */
public abstract class ButtonBaseBinding extends ViewDataBinding {

    public final AppCompatButton actionButton;

    public final AppCompatImageView closeImage;

    public final AppCompatImageView iconImage;

    /**
     * The card's ConstraintLayout container, passed in like the other views rather than looked up
     * here.
     */
    public final ConstraintLayout rootLayout;

    public final AppCompatTextView descText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView titleText;

    public ButtonBaseBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatButton actionButton, AppCompatImageView closeImage, AppCompatImageView iconImage,
            ConstraintLayout rootLayout, AppCompatTextView descText, AppCompatTextView subtitleText,
            AppCompatTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.closeImage = closeImage;
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.descText = descText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public static ButtonBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // No binding component is passed; with attachToRoot false, the caller has to add the root
        // to a parent itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.l8u, root, attachToRoot, null);
    }
}
