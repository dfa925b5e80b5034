package shell;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.deeplink.DeepLinkActivity;

/** Job 8: the deep-link entry closes itself when the link has no path, and after handing on a link that names no ad. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    public void deepLinkEntryFinishes() {
        Intent bare = new Intent(RuntimeEnvironment.getApplication(), DeepLinkActivity.class);
        assertTrue(Robolectric.buildActivity(DeepLinkActivity.class, bare).setup().get().isFinishing());

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app://open/splash/none"))
                .setClass(RuntimeEnvironment.getApplication(), DeepLinkActivity.class);
        assertTrue(Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get().isFinishing());
    }
}
