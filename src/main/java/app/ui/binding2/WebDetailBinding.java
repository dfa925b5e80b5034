package app.ui.binding2;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/**
 * Binding of R.layout.gj9, the in-app web page: title, back and close, progress, the WebView with its
 * loading-failed cover, an ad container and a bottom ad bar.
 */
public class WebDetailBinding extends ViewDataBinding {
    public final TextView titleView;
    public final View retryButton;
    public final View closeButton;
    public final ProgressBar progressBar;
    public final WebView webView;
    public final LoadingLayout loadingLayout;
    public final ViewGroup adContainer;
    public final BottomBar bottomBar;

    public WebDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.titleView = root.findViewById(R.id.web_title);
        this.retryButton = root.findViewById(R.id.web_retry);
        this.closeButton = root.findViewById(R.id.web_close);
        this.progressBar = root.findViewById(R.id.web_progress);
        this.webView = root.findViewById(R.id.web_view);
        this.loadingLayout = new LoadingLayout(root.findViewById(R.id.web_loading));
        this.adContainer = root.findViewById(R.id.web_ad_container);
        this.bottomBar = new BottomBar(root.findViewById(R.id.web_bottom_ad));
    }

    // The layout binds no variables: nothing is ever pending.
    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The cover shown while the page has not loaded. */
    public static final class LoadingLayout {
        public final View loadingView;

        LoadingLayout(View loadingView) {
            this.loadingView = loadingView;
        }
    }

    /** The bottom bar with its ad view. */
    public static final class BottomBar {
        public final View bottomAdView;

        BottomBar(View bottomAdView) {
            this.bottomAdView = bottomAdView;
        }
    }
}
