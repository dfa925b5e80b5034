/*
 * Declares the binding for the web page layout. The static inflate method builds the layout,
 * attaches it when asked and wraps it in ProgressWebBindingImpl. That class maps the views through
 * VIEW_IDS and stores the view model handed to setViewModel.
 */
package app.databinding.webview;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import app.web.client.BrowserWebController;
import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of the web page layout (R.layout.o7_): the page's WebView, its retry button and the page's view model. */
public abstract class ProgressWebBinding extends ViewDataBinding {

    /**
     * Slot numbers for mapBindings: 1 for the WebView and 2 for the button, with slot 0 kept for
     * the root.
     */
    static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.o7__web_view, 1);
        VIEW_IDS.put(R.id.o7__action_button, 2);
    }

    public final WebView webView;

    public final Button actionButton;

    protected BrowserWebController viewModel;

    public ProgressWebBinding(Object component, View root, int localFieldCount, WebView webView, Button actionButton) {
        super(component, root, localFieldCount);
        this.webView = webView;
        this.actionButton = actionButton;
    }

    public BrowserWebController getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(BrowserWebController viewModel);

    public static ProgressWebBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflated without attaching, so the view is added to root only on the next lines. When
        // root is null, nothing is attached.
        View view = inflater.inflate(R.layout.o7_, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new ProgressWebBindingImpl(null, view);
    }
}
