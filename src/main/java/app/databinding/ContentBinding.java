/*
 * Abstract binding for a loading screen that keeps a content FrameLayout, a loading FrameLayout
 * and a status view. Its static inflate returns the concrete TouchLoadingBinding built over a
 * freshly inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {
    public static final int NONE;
    public final FrameLayout contentLayout;
    public final FrameLayout loadingLayout;
    public final View statusView;

    static {
        NONE = 0;
    }

    /** Inflates the ad loading layout (R.layout.ads_ad_loading) into its binding. */
    public static ContentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added afterwards only on request; when attachToParent
        // is true, parent must be non-null or addView fails.
        View root = inflater.inflate(net.ksandroidtyb.fgfctsspeed.cmx.R.layout.ads_ad_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new TouchLoadingBinding(null, root);
    }

    public ContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout contentLayout, android.widget.FrameLayout loadingLayout, android.widget.ProgressBar loadingPb, android.view.View statusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.loadingLayout = loadingLayout;
        this.statusView = statusView;
    }
}
