/*
 * Abstract binding for a layout holding an AppCompatImageView and a FrameLayout. inflate builds
 * the layout and returns an anonymous subclass that looks both views up by id and treats every
 * binding step as a no-op.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {
    public static final int NONE;
    public final AppCompatImageView imageView;
    public final FrameLayout frameLayout;

    static {
        NONE = 0;
    }

    public ImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView imageView, android.widget.FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.frameLayout = frameLayout;
    }

    /** Inflates the launcher's ad frame (layout shell_launcher_image) and binds its two views. */
    public static ImageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(net.ksandroidtyb.fgfctsspeed.cmx.R.layout.shell_launcher_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Views come from findViewById rather than mapBindings, so a layout lacking either id
        // leaves that field null.
        return new ImageBinding(null, root, 0, root.findViewById(net.ksandroidtyb.fgfctsspeed.cmx.R.id.imageView),
                root.findViewById(net.ksandroidtyb.fgfctsspeed.cmx.R.id.frameLayout)) {
            // No variables: nothing is ever pending.
            @Override
            public boolean hasPendingBindings() {
                return false;
            }

            // Empty, so no rebind is ever requested from here and executeBindings has nothing to
            // apply.
            @Override
            public void invalidateAll() {
            }

            @Override
            public void executeBindings() {
            }

            // Returning false means changes in observed fields never schedule a rebind.
            @Override
            public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                return false;
            }
        };
    }
}
