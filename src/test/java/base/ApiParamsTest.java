/*
 * Builds an encrypted parameter string in the form decodeApiData expects. It checks that the
 * string decodes before its expiry time and yields null after.
 */
package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import app.common.ApiParamsParser;
import app.common.HashUtils;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: v0 API parameters are decrypted with the key named in their header until they expire. */
@RunWith(RobolectricTestRunner.class)
public class ApiParamsTest {

    /**
     * Layout: a fixed prefix holding the key name, then the expiry in seconds zero-padded to ten
     * digits (42 becomes 0000000042), then the cipher in Base64 without line breaks. The cipher
     * key is built from that same name.
     */
    private static String encode(String plain, long expirySeconds) {
        byte[] cipher = sdk.util.json.JsonUtils.encrypt(plain.getBytes(StandardCharsets.UTF_8), HashUtils.buildCacheKey("abc123"));
        return "1800abc123" + String.format("%010d", expirySeconds) + Base64.encodeToString(cipher, Base64.NO_WRAP);
    }

    @Test
    public void decodesUntilExpired() {
        long now = System.currentTimeMillis() / 1000;
        assertEquals("{\"ad\":1}", ApiParamsParser.getInstance().decodeApiData(encode("{\"ad\":1}", now + 600)));
        // An expiry one second in the past already counts as expired.
        assertNull(ApiParamsParser.getInstance().decodeApiData(encode("{\"ad\":1}", now - 1)));
    }
}
