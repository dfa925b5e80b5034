/*
 * Abstract data binding base for item_title_only_bar, keeping its close button, icon, container
 * and three font-scale texts as final fields. Its inflate method builds the layout by hand and
 * wraps it in TitleOnlyBarBinding with the library's default binding component.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.fontscale.FontScaleTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/**
 * Data binding base for a bar with a close button, an icon, a container, a title and two lines of
 * text; the layout is R.layout.item_title_only_bar.
 */
public abstract class BaseBarBinding extends ViewDataBinding {

    public final ImageButton closeButton;

    public final ImageView image;

    public final FrameLayout container;

    public final FontScaleTextView subtitleText;

    public final FontScaleTextView summaryText;

    public final FontScaleTextView titleText;

    public BaseBarBinding(Object bindingComponent, View root, int localFieldCount,
            ImageButton closeButton, ImageView image, FrameLayout container,
            FontScaleTextView subtitleText, FontScaleTextView summaryText, FontScaleTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.image = image;
        this.container = container;
        this.subtitleText = subtitleText;
        this.summaryText = summaryText;
        this.titleText = titleText;
    }

    public static BaseBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflating with attach set to false returns the layout's own root, which the binding
        // needs; passing true would return root, the parent, instead. The view is added
        // afterwards, which requires a non-null root.
        View view = inflater.inflate(R.layout.item_title_only_bar, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new TitleOnlyBarBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
