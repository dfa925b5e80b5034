/*
 * Registers AdsFileProvider under a fixed authority with a hand-built ProviderInfo, then checks
 * that a file in the app's external files directory maps to a content URI under that authority and
 * that the package manager resolves the provider.
 */
package lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;
import org.robolectric.RuntimeEnvironment;

import com.tz.gg.zz.adsmodule.AdsFileProvider;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsFileProviderTest {
    private static final String AUTHORITY = "net.ksandroidtyb.fgfctsspeed.cmx.adsfileprovider";

    @Test
    public void downloadedFileIsSharedThroughTheAdsProvider() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        info.grantUriPermissions = true;
        // Creating the provider from this ProviderInfo registers it under AUTHORITY; without this
        // step, resolveContentProvider below finds nothing.
        Robolectric.buildContentProvider(AdsFileProvider.class).create(info);

        File apk = new File(context.getExternalFilesDir(null), "ad.apk");
        // getUriForFile builds the URI from the file's path under the given authority, so the
        // scheme and authority can be checked directly.
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, apk);
        assertEquals("content", uri.getScheme());
        assertEquals(AUTHORITY, uri.getAuthority());
        assertNotNull(context.getPackageManager().resolveContentProvider(AUTHORITY, 0));
    }
}
