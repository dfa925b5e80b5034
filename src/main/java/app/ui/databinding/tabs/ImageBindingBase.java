/*
 * Abstract binding base for a layout with a ConstraintLayout and an ImageView, plus a static
 * inflate helper.
 */
package app.ui.databinding.tabs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

public abstract class ImageBindingBase extends ViewDataBinding {

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    public ImageBindingBase(Object obj, View view, int i, ConstraintLayout constraintLayout, ImageView imageView) {
        super(obj, view, i);
    }

    public static ImageBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The null component makes inflateInternal use the default binding component. The return
        // type comes from generic inference, so the layout's generated binding must be an
        // ImageBindingBase.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_splash, root, attachToRoot, null);
    }
}
