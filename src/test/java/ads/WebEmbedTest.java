package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tz.gg.pipe.web.WebViewInterruptServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.web.client.WebViewCallback;

/** Ads in web pages: the web page's interrupt service is found by its route and readies a page's WebView for an embedded ad. */
@RunWith(RobolectricTestRunner.class)
public class WebEmbedTest {

    @Test
    public void routedServiceReadiesTheWebView() {
        Object service = ARouter.getInstance().build("/pipeext/web/interrupt").navigation(RuntimeEnvironment.getApplication());
        assertTrue(service instanceof WebViewInterruptServer);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebView webView = new WebView(activity);
        FrameLayout page = new FrameLayout(activity);
        page.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        activity.setContentView(page);
        // The page key that names the embed handler is hidden, so it reads as empty text.
        WebViewCallback callback = ((WebViewInterruptServer) service).findInterrupt("");
        assertNotNull(callback);
        callback.onWebViewReady(activity, activity, webView);
        callback.onPageFinished(webView, "https://example.invalid/article");
        // The page now sits above a box for the ad under it.
        assertTrue(page.getChildAt(0) instanceof LinearLayout);
        assertEquals(2, ((LinearLayout) page.getChildAt(0)).getChildCount());
        // The finished page runs the script that places the ad inside the article.
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("javascript:"));
    }
}
