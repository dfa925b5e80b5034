package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.fontscale.FontScaleButton;
import androidx.appcompat.widget.fontscale.FontScaleTextView;
import androidx.databinding.ViewDataBinding;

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
        this.closeButton = closeButton;
        this.iconView = iconView;
        this.actionButton = actionButton;
        this.container = container;
        this.titleText = titleText;
    }

    public final ImageButton closeButton;

    public final ImageView iconView;

    public final FontScaleButton actionButton;

    public final FrameLayout container;

    public final FontScaleTextView titleText;

    public static final int LAYOUT_ID = 0;
}
