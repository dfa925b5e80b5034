/*
 * Base binding that keeps a web page's bottom bar, confirm button, toolbar and WebView. Subclasses
 * pass in the views they look up, and the constructor stores these four and forwards obj, the root
 * view and the observed-field count to ViewDataBinding. The static block fixes DEFAULT_ID at 0.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.tz.gg.pipe.view.AutoInsetView;

public abstract class WebPageBinding2 extends ViewDataBinding{
    public static final int DEFAULT_ID;
    public final LinearLayout bottomBar;
    public final Button confirmButton;
    public final Toolbar toolbar;
    public final WebView webView;

    static {
        DEFAULT_ID = 0;
    }

    public WebPageBinding2(Object obj, View view, int i, AutoInsetView autoInsetView, LinearLayout linearLayout, Button button, Toolbar toolbar, FrameLayout frameLayout, WebView webView2) {
        super(obj, view, i);
        this.bottomBar = linearLayout;
        this.confirmButton = button;
        this.toolbar = toolbar;
        this.webView = webView2;
    }
}
