package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.bitmap.Base64Codec;
import app.bitmap.Md5Util;
import app.common.LimitedLinkedMap;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the bounded cache map drops its oldest entry, a re-put key moves to the newest slot; md5 hex. */
@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void limitedMapEvictsOldestAndRefreshesReput() {
        LimitedLinkedMap<String, Integer> cache = new LimitedLinkedMap<>(2);
        cache.put("a", 1);
        cache.put("b", 2);
        cache.put("a", 3);
        cache.put("c", 4);
        assertEquals(Arrays.asList("a", "c"), new ArrayList<>(cache.map.keySet()));
        assertEquals(Integer.valueOf(3), cache.map.get("a"));
        assertFalse(cache.map.containsKey("b"));
    }

    @Test
    public void md5GivesLowercaseHex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
        assertEquals("ff00", Md5Util.toHex(new byte[] {-1, 0}));
        assertTrue(Md5Util.md5(null) == null);
    }

    @Test
    public void base64DecodeOfAPaddedGroupGivesOnlyItsBytes() {
        assertEquals("AB", new String(Base64Codec.decode("QUI=")));
        assertEquals("ABCD", new String(Base64Codec.decode("QUJDRA==")));
    }
}
