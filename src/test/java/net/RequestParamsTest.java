/*
 * Builds one header JSON and appends it to two URLs: at level L1 onto a query that already has
 * channel, and at level L0 onto a bare path. The assertions fix several rules: install_id is sent
 * as iid, some keys are left out at L1, and query keys already present win. At L0, openudid is
 * added and channel is taken from tweaked_channel.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import app.identity.heytap.RequestParams;
import com.bytedance.applog.Level;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Common request parameters: header keys go out under their query names, the query's own keys stay. */
@RunWith(RobolectricTestRunner.class)
public class RequestParamsTest {
    @Test
    public void headerValuesAreRenamedAndExistingQueryKeysKept() throws Exception {
        // version_code is a number and manifest_version_code a string; the check below on
        // version_code shows a number is written as its text, "12".
        JSONObject header = new JSONObject()
                .put("install_id", "iid-1")
                .put("version_code", 12)
                .put("manifest_version_code", "13")
                .put("channel", "store")
                .put("tweaked_channel", "tweaked")
                .put("openudid", "ou-1");
        String url = RequestParams.appendCommonParams(RuntimeEnvironment.getApplication(), header,
                "https://host.test/path?channel=mine", true, Level.L1);
        Uri uri = Uri.parse(url);
        assertEquals("iid-1", uri.getQueryParameter("iid"));
        assertEquals("12", uri.getQueryParameter("version_code"));
        assertNull(uri.getQueryParameter("manifest_version_code"));
        assertEquals("mine", uri.getQueryParameter("channel"));
        // ssmix=a is added even though the header has no such key.
        assertEquals("a", uri.getQueryParameter("ssmix"));
        assertNull(uri.getQueryParameter("openudid"));

        String l0 = RequestParams.appendCommonParams(RuntimeEnvironment.getApplication(), header,
                "https://host.test/path", false, Level.L0);
        assertEquals("ou-1", Uri.parse(l0).getQueryParameter("openudid"));
        // With no channel in the query, the value sent is tweaked_channel's, not channel's.
        assertEquals("tweaked", Uri.parse(l0).getQueryParameter("channel"));
    }
}
