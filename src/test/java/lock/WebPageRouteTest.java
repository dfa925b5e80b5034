package lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tz.gg.pipe.web.EmbedWebFragment;
import com.tz.gg.pipe.web.WebFragment;
import com.tz.gg.pipe.web.WebToolBarFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.base.cache.ExpiringCache;
import app.databinding.webview.ToolbarOnlyBinding;
import app.web.client.DownloadRouter;

/**
 * Web pages opened by route: the page's URL and title come from the route's arguments or from the
 * payload the caller left in the expiring cache. The cache keys, the argument keys and the inner
 * web route are hidden strings, which read as empty text; ARouter refuses the empty inner route.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageRouteTest {
    private static final String URL = "http://127.0.0.1:8080/page.html";

    private static AppCompatActivity host() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(net.ksandroidtyb.fgfctsspeed.cmx.R.style.AppTheme);
        return activity;
    }

    private static void show(AppCompatActivity activity, Fragment page) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    }

    @Test
    public void toolbarPageShowsThePayloadsTitle() {
        AppCompatActivity activity = host();
        ExpiringCache.getInstance().put("", new DownloadRouter.DownloadParams(URL, "Radar", "", "", false));
        Object page = ARouter.getInstance().build("/pipe/sense/webToolbar").navigation(activity);
        assertTrue(page instanceof WebToolBarFragment);
        show(activity, (Fragment) page);
        ToolbarOnlyBinding binding = (ToolbarOnlyBinding) ((WebToolBarFragment) page).getBinding();
        assertEquals("Radar", binding.toolbar.getTitle().toString());
    }

    @Test
    public void embedPageTakesItsUrlFromTheRouteUpToTheHiddenInnerRoute() {
        AppCompatActivity activity = host();
        Postcard card = ARouter.getInstance().build("/pipe/sense/web/embed").withString("", URL);
        Object page = card.navigation(activity);
        assertTrue(page instanceof EmbedWebFragment);
        // ARouter 1.5.2 hands extras to support-library fragments; the app's jetified copy does so for AndroidX ones.
        ((Fragment) page).setArguments(card.getExtras());
        try {
            show(activity, (Fragment) page);
            fail("the inner web route is hidden text");
        } catch (HandlerException expected) {
            // ARouter refuses the empty path of the inner web page
        }
        assertEquals(URL, ((EmbedWebFragment) page).webUrl);
    }

    @Test
    public void webPageTakesTheCachedPayloadUpToTheHiddenInterruptRoute() {
        AppCompatActivity activity = host();
        ExpiringCache.getInstance().put("", new DownloadRouter.DownloadParams(URL, "", "News", "tag", true));
        Object page = ARouter.getInstance().build("/pipe/sense/web").navigation(activity);
        assertTrue(page instanceof WebFragment);
        try {
            show(activity, (Fragment) page);
            fail("the interrupt service's route is hidden text");
        } catch (HandlerException expected) {
            // ARouter refuses the empty path of the interrupt service
        }
        assertEquals(URL, ((WebFragment) page).getPageUrl());
        assertEquals("News", ((WebFragment) page).getPageKey());
        assertTrue(((WebFragment) page).getEnableCache());
    }
}
