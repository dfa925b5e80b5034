/*
 * Wraps a WebView in a WebViewEmbedHost and checks the ads that page script asks for through its
 * JavaScript bridge. The host puts the WebView in a LinearLayout with a bottom box, and the
 * adapter's displayer records the type of each ad shown. Calls to displayNativeAd with JSON
 * coordinates in dp add or clear one child inside the WebView, and close sends a javascript: URL
 * to the page.
 */
package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.vig.ads.embed.EmbedAdDisplayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.embed.webview.WebViewEmbedHost;

@RunWith(RobolectricTestRunner.class)
public class WebEmbedAdTest {
    @Test
    public void pageScriptPlacesTheNativeAdBoxesThroughTheJavaBridge() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        WebView webView = new WebView(activity);
        page.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        activity.setContentView(page);

        final List<String> shown = new ArrayList<>();
        EmbedAdDisplayAdapter adapter = new EmbedAdDisplayAdapter();
        // Records only the type name of each ad shown; shown.get(n) is then the n-th display in
        // order.
        adapter.adDisplayer = (anchor, lifecycle, type) -> shown.add(type.name());
        WebViewEmbedHost host = new WebViewEmbedHost(webView, adapter);
        // Host and adapter refer to each other, and the adapter's back link is set only after the
        // host exists.
        adapter.embedHost = host;
        // Runs the work the host posted to the main looper; the wrapping and the bottom box only
        // show up after this.
        ShadowLooper.idleMainLooper();

        assertTrue("the WebView is wrapped with a box under it", webView.getParent() instanceof LinearLayout);
        assertEquals(2, ((ViewGroup) webView.getParent()).getChildCount());
        assertEquals("BOTTOM_BOX", shown.get(0));

        // The bridge is looked up by the name the host registered, java_obj, and called by
        // reflection the way the page's script would call it.
        Object bridge = shadowOf(webView).getJavascriptInterface("java_obj");
        Method display = bridge.getClass().getMethod("displayNativeAd", String.class);
        display.invoke(bridge, "{\"top\":120,\"left\":8}");
        ShadowLooper.idleMainLooper();
        assertEquals("INNER_EMBED", shown.get(1));
        assertEquals(1, webView.getChildCount());
        float density = activity.getResources().getDisplayMetrics().density;
        // Offsets are in dp and are scaled by density: at density 1.5, top 120 becomes a
        // translationY of 180 px.
        assertEquals(120 * density, webView.getChildAt(0).getTranslationY(), 0.01f);
        assertEquals(8 * density, webView.getChildAt(0).getTranslationX(), 0.01f);

        display.invoke(bridge, "{\"top\":0,\"left\":0}");
        ShadowLooper.idleMainLooper();
        // A box at top 0 removes the inner child and adds no display, so shown still holds two
        // entries.
        assertEquals("a box on the page's top edge is cleared", 0, webView.getChildCount());
        assertEquals(2, shown.size());

        host.close();
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("javascript:("));
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("('adph-ads');"));
    }
}
