/*
 * Abstract data binding base for layout tcz, a list row with title, image, divider, rank, label,
 * tag image, action button and mark view held as final fields. Its inflate method obtains the
 * concrete binding through the library.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/**
 * FontScaleItemBinding — DataBinding base of the font-scale list row (title, image, rank, label, tag, action button and mark).
 */
public abstract class FontScaleItemBinding extends ViewDataBinding {

    public final TextView tvTitle;

    public final ImageView ivImage;

    public final View vDivider;

    public final TextView tvRank;

    public final TextView tvLabel;

    public final ImageView ivTag;

    public final TextView btnAction;

    public final View vMark;

    /**
     * The eight views follow localFieldCount in field order; vDivider and vMark are plain View
     * instances.
     */
    public FontScaleItemBinding(Object bindingComponent, View root, int localFieldCount, TextView tvTitle, ImageView ivImage, View vDivider, TextView tvRank, TextView tvLabel, ImageView ivTag, TextView btnAction, View vMark) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.ivImage = ivImage;
        this.vDivider = vDivider;
        this.tvRank = tvRank;
        this.tvLabel = tvLabel;
        this.ivTag = ivTag;
        this.btnAction = btnAction;
        this.vMark = vMark;
    }

    /**
     * Inflates tcz via inflateInternal with no component; the mapped binding must extend this
     * class.
     */
    public static FontScaleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.tcz, root, attachToRoot, null);
    }
}
