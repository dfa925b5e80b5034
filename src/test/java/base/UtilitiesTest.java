/*
 * Five independent checks of small helpers, each built on fresh objects so they share no state.
 */
package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Looper;

import app.bitmap.Base64Codec;
import app.bitmap.Md5Util;
import app.common.AnimatorAdapter;
import app.common.LimitedLinkedMap;
import app.data.resource.AppCacheInfo;
import app.data.resource.ItemOwner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the bounded cache map drops its oldest entry, a re-put key moves to the newest slot; md5 hex;
 * the no-op animator listener lets an animation end; app cache entries with an owner hash. */
@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void limitedMapEvictsOldestAndRefreshesReput() {
        // With capacity 2: putting a and b gives [a, b]; re-putting a moves it to the newest slot,
        // [b, a]; putting c evicts the oldest, b, leaving [a, c] with a holding 3.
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
        // Each byte becomes two lowercase hex digits read unsigned: -1 is ff and 0 is 00, giving
        // "ff00".
        assertEquals("ff00", Md5Util.toHex(new byte[] {-1, 0}));
        // A null input yields null rather than an exception.
        assertTrue(Md5Util.md5(null) == null);
    }

    @Test
    public void base64DecodeOfAPaddedGroupGivesOnlyItsBytes() {
        // Four base64 characters carry three bytes and each pad sign drops one, so "QUI=" gives
        // two bytes and "QUJDRA==" gives six minus two, four.
        assertEquals("AB", new String(Base64Codec.decode("QUI=")));
        assertEquals("ABCD", new String(Base64Codec.decode("QUJDRA==")));
    }

    @Test
    public void anAnimationWatchedOnlyForItsUpdatesRunsToItsEnd() {
        List<Object> values = new ArrayList<>();
        AnimatorAdapter listener = new AnimatorAdapter() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                values.add(animator.getAnimatedValue());
            }
        };
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(100);
        animator.addUpdateListener(listener);
        // The same adapter serves as both update and end listener; its empty callbacks still let
        // the animation finish, as the checks below show.
        animator.addListener(listener);
        animator.start();
        // 300 ms of looper time is three times the 100 ms duration, enough to reach the final
        // frame, whose value is the 1f end point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(animator.isRunning());
        assertEquals(1f, values.get(values.size() - 1));
    }

    @Test
    public void appCacheEntriesWithAnOwnerGoIntoAHashSet() {
        AppCacheInfo entry = new AppCacheInfo();
        entry.setOwner(new ItemOwner());
        Set<AppCacheInfo> entries = new HashSet<>();
        entries.add(entry);
        assertTrue(entries.contains(entry));
    }
}
