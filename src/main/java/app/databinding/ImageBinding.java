package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for an image view and its frame; it declares no bindable variables.
 */
public abstract class ImageBinding extends ViewDataBinding {
    public static final int NONE;
    public final AppCompatImageView imageView;
    public final FrameLayout frameLayout;

    static {
        NONE = 0;
    }

    /**
     * Both views are stored as given.
     */
    public ImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView imageView, android.widget.FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.frameLayout = frameLayout;
    }
}
