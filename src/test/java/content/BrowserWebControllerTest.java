/*
 * Builds a WebView in a Robolectric activity and hands it to BrowserWebController with a callback
 * that records finished URLs. It then drives the controller's own WebViewClient by hand, with no
 * network. The test checks the settings the controller turns on and how page-finished and error
 * events move the loading state. It also checks that a URL stored with setUrl is loaded on
 * request.
 */
package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.LifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.web.client.BrowserWebController;
import app.web.client.WebViewCallback;

/** Job 10: the in-app browser sets up its WebView and reports a page that loaded, or failed, to its owner. */
@RunWith(RobolectricTestRunner.class)
public class BrowserWebControllerTest {
    @Test
    public void pageLoadAndLoadErrorReachTheLoadingState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        // Collects each URL the controller passes on to the owner's onPageFinished, so the count
        // of 2 below shows both the good and the failed load reached the owner.
        final List<String> finished = new ArrayList<>();
        BrowserWebController controller = new BrowserWebController();
        controller.setupWebView(webView, null, new WebViewCallback() {
            @Override
            public void onWebViewReady(Context context, LifecycleOwner dataBinding, WebView view) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                finished.add(url);
            }
        }, false);

        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        // The Robolectric shadow exposes the client the controller installed, so the test can fire
        // page events directly instead of loading real pages.
        WebViewClient client = shadowOf(webView).getWebViewClient();

        client.onPageFinished(webView, "http://localhost/a");
        assertTrue(controller.getLoadingState().getValue().isSuccess());

        // An error reported before the page finishes makes that finish count as a failure rather
        // than a success.
        client.onReceivedError(webView, -2, "host lookup", "http://localhost/b");
        client.onPageFinished(webView, "http://localhost/b");
        assertTrue(controller.getLoadingState().getValue().isError());
        assertEquals(2, finished.size());

        // setUrl only stores the address. loadPendingUrl is the step that gives it to the WebView,
        // which the shadow records as the last loaded URL.
        controller.setUrl("http://localhost/c");
        controller.loadPendingUrl(webView);
        assertEquals("http://localhost/c", shadowOf(webView).getLastLoadedUrl());
        client.onPageFinished(webView, "http://localhost/c");
        assertFalse("a new load clears the error", controller.getLoadingState().getValue().isError());

        // A tapped web link loads in the page.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://localhost/d"));
    }
}
