/*
 * Abstract data binding base for item_top_bar, keeping its close button, icon, body button,
 * container and title text as final fields. Its inflate method inflates the layout itself and
 * wraps the result in TopBarBinding with the default binding component.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.fontscale.FontScaleButton;
import androidx.appcompat.widget.fontscale.FontScaleTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/**
 * Data binding base for a bar with a close button, an icon, a body button, a container and a
 * title; the layout is R.layout.item_top_bar.
 */
public abstract class BaseTitleBinding extends ViewDataBinding {

    public final ImageButton closeButton;

    public final ImageView image;

    public final FontScaleButton bodyText;

    public final FrameLayout container;

    public final FontScaleTextView titleText;

    public BaseTitleBinding(Object bindingComponent, View root, int localFieldCount,
            ImageButton closeButton, ImageView image, FontScaleButton bodyText, FrameLayout container,
            FontScaleTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.image = image;
        this.bodyText = bodyText;
        this.container = container;
        this.titleText = titleText;
    }

    public static BaseTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attach false, LayoutInflater returns the inflated layout root rather than the
        // parent, so the binding is built over the correct view. When attachToRoot is true, the
        // view is then added to root, which must not be null.
        View view = inflater.inflate(R.layout.item_top_bar, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new TopBarBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
