/*
 * Abstract data-binding base for the action bar item layout. It holds the close button, icon,
 * action button, container and title views that a subclass passes up. Its inflate factory inflates
 * item_action_bar, attaches it to root when asked, and wraps the view in TopBarSimpleBinding.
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
 * ActionBarBinding — DataBinding base for a bar.
 *
 * Binds a close button, an icon, an action button, a container
 * and a title text.
 */
public abstract class ActionBarBinding extends ViewDataBinding {

    public ActionBarBinding(Object bindingComponent, View root, int localFieldCount,
            ImageButton closeButton, ImageView iconView,
            FontScaleButton actionButton, FrameLayout container,
            FontScaleTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        // The action button ends up in the field named bodyText and the icon in the field named
        // image, so callers must use those names and not the parameter names.
        this.closeButton = closeButton;
        this.image = iconView;
        this.bodyText = actionButton;
        this.container = container;
        this.titleText = titleText;
    }

    public final ImageButton closeButton;

    public final ImageView image;

    public final FontScaleButton bodyText;

    public final FrameLayout container;

    public final FontScaleTextView titleText;

    public static final int LAYOUT_ID = 0;

    public static ActionBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflation always passes false here, and root serves only to supply layout parameters.
        // Attaching is done by hand below.
        View view = inflater.inflate(R.layout.item_action_bar, root, false);
        if (attachToRoot) {
            // When attachToRoot is true, root must be non-null or addView throws.
            root.addView(view);
        }
        // The binding is constructed directly rather than looked up, so the result is a
        // TopBarSimpleBinding whose constructor maps the views and tags the root.
        return new TopBarSimpleBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
