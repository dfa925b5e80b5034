/*
 * Wraps the root of R.layout.xyt and finds its ad container and close button by id once, in the
 * constructor. The inflate method always inflates the view detached and adds it to the parent
 * itself only when asked. The data-binding hooks are empty, since the layout has no bound
 * variables.
 */
package app.ad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/**
 * Binding of R.layout.xyt, the close-ad dialog page: the ad's container and the close button.
 */
public class XytBinding extends ViewDataBinding {
    public final FrameLayout adContainer;
    public final ImageView closeButton;

    public XytBinding(View root) {
        // No binding component and 0 observed fields: no local field is ever watched, which
        // matches onFieldChange always answering false.
        super(null, root, 0);
        this.adContainer = root.findViewById(R.id.ad_container);
        this.closeButton = root.findViewById(R.id.close_button);
    }

    public static XytBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, inflate returns the layout root itself rather than the
        // parent, so the lookups run on the layout. The parent only supplies layout params.
        View root = inflater.inflate(R.layout.xyt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new XytBinding(root);
    }

    // No variables are bound: nothing is ever pending.
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
