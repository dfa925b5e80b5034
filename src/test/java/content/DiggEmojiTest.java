/*
 * Installs an EmojiConfig on the EmojiManager singleton before building an EmojiLoader, then asks
 * the loader for the drawable that matches a like count. The tests expect a count to take the
 * bucket with the largest key not above it, so counts under the smallest key get none. With no
 * count mapping, the loader reports usesFallback and draws from the sprites map. tearDown clears
 * the static config so no test sees the previous test's config.
 */
package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.digg.EmojiManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import dp.digg.emoji.DefaultEmojiConfig;
import dp.digg.emoji.EmojiConfig;
import dp.digg.emoji.EmojiLoader;

@RunWith(RobolectricTestRunner.class)
public class DiggEmojiTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        EmojiManager.getInstance().config = null;
    }

    @Test
    public void likeCountPicksTheLargestBucketItReaches() {
        // The default config fills the emoji list; this subclass adds three count buckets on top
        // of it.
        final DefaultEmojiConfig base = new DefaultEmojiConfig();
        EmojiManager.getInstance().config = new EmojiConfig() {
            @Override
            public void populateEmojis(List<Integer> emojis, Map<Integer, Integer> resIdByCount, Map<Integer, Integer> sprites) {
                base.populateEmojis(emojis, resIdByCount, sprites);
                resIdByCount.put(2, R.drawable.ttdp_emoji_28);
                resIdByCount.put(21, R.drawable.ttdp_emoji_52);
                resIdByCount.put(41, R.drawable.ttdp_emoji_65);
            }

            @Override public boolean isEnabledByDefault() { return true; }
            @Override public boolean isSticky() { return true; }
            @Override public boolean isCollapsible() { return false; }
            @Override public long getDelayMillis() { return 500; }
            @Override public void onPageChanged(int page) { }
            @Override public void resetState() { }
        };
        EmojiLoader loader = new EmojiLoader();
        // The five emoji ids come from the default config, since the subclass adds only count
        // buckets.
        assertEquals(5, loader.emojiIds.size());
        // 50 reaches 41 but nothing larger, so the 41 bucket wins. 30 falls in the 21 bucket, and
        // 2 matches its own key exactly. 1 is below the smallest key, 2, so there is no drawable.
        assertEquals(R.drawable.ttdp_emoji_65, resOf(loader.loadDrawable(context, 50)));
        assertEquals(R.drawable.ttdp_emoji_52, resOf(loader.loadDrawable(context, 30)));
        assertEquals(R.drawable.ttdp_emoji_28, resOf(loader.loadDrawable(context, 2)));
        assertNull(loader.loadDrawable(context, 1));
        // The measured width depends on the count: 50 reaches a bucket and 1 does not.
        assertTrue(loader.measureWidth(context, 0, 10, 50) > loader.measureWidth(context, 0, 10, 1));
    }

    @Test
    public void defaultConfigHasNoCountMappingSoNoEmojiIsShown() {
        EmojiManager.getInstance().config = new DefaultEmojiConfig();
        EmojiLoader loader = new EmojiLoader();
        // DefaultEmojiConfig adds no count mapping, so the loader takes the fallback path, and
        // that path gives nothing for a count of 50.
        assertTrue(loader.usesFallback);
        assertNull(loader.loadDrawable(context, 50));
    }

    @Test
    public void configWithOnlyBucketSpritesShowsTheSpriteOfTheCountsBucket() {
        EmojiManager.getInstance().config = new EmojiConfig() {
            @Override
            public void populateEmojis(List<Integer> emojis, Map<Integer, Integer> resIdByCount, Map<Integer, Integer> sprites) {
                sprites.put(2, R.drawable.ttdp_emoji_28);
                sprites.put(21, R.drawable.ttdp_emoji_52);
                sprites.put(41, R.drawable.ttdp_emoji_65);
            }

            @Override public boolean isEnabledByDefault() { return true; }
            @Override public boolean isSticky() { return true; }
            @Override public boolean isCollapsible() { return false; }
            @Override public long getDelayMillis() { return 500; }
            @Override public void onPageChanged(int page) { }
            @Override public void resetState() { }
        };
        EmojiLoader loader = new EmojiLoader();
        assertTrue(loader.usesFallback);
        assertEquals(R.drawable.ttdp_emoji_65, resOf(loader.loadDrawable(context, 50)));
        assertEquals(R.drawable.ttdp_emoji_52, resOf(loader.loadDrawable(context, 30)));
        // 5 lies between the keys 2 and 21, so the sprite of the 2 bucket is chosen.
        assertEquals(R.drawable.ttdp_emoji_28, resOf(loader.loadDrawable(context, 5)));
    }

    /**
     * Robolectric's drawable shadow records the resource id a drawable was created from, which
     * lets drawables be compared by id.
     */
    private static int resOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }
}
