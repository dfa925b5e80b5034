/*
 * Picks an emoji drawable for a like count and measures the width of a count label that holds it.
 * The constructor lets the EmojiManager's config fill the ID list and both maps. It then sorts the
 * count thresholds in descending order, or sets fallback mode when there are none. loadDrawable
 * first tries a cached sprite-sheet drawable keyed by count tier. Failing that, it uses a resource
 * ID chosen from the thresholds or from the fallback sprite IDs, and measureWidth builds on that
 * result.
 */
package dp.digg.emoji;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bytedance.sdk.dp.core.view.digg.EmojiManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

/**
 * 根据点赞数加载对应点赞数的 Emoji
 */
public class EmojiLoader {

    /**
     * Fallback resource IDs, read under keys 2, 21 and 41, one for each count tier (up to 20, 21
     * to 40, above 40).
     */
    public ArrayMap<Integer, Integer> spriteIds = new ArrayMap<>();
    /* 存放点赞数与 Emoji 资源 ID 的对应关系 */
    public ArrayMap<Integer, Integer> resIdByCount = new ArrayMap<>();
    /* 存放 Emoji 资源 ID 的集合 */
    public List<Integer> emojiIds = new ArrayList<>();
    /* 存放降序的点赞数 */
    public List<Integer> sortedCounts = new ArrayList<>();
    /* 点赞数与资源的对应关系为空时为 true */
    public boolean usesFallback;

    public EmojiLoader() {
        EmojiManager manager = EmojiManager.getInstance();
        EmojiConfig config = manager.config;
        if (config != null) {
            config.populateEmojis(emojiIds, resIdByCount, spriteIds);
        }
        boolean isCustomEmoji = resIdByCount.size() != 0;
        if (isCustomEmoji) {
            for (Map.Entry<Integer, Integer> entry : resIdByCount.entrySet()) {
                sortedCounts.add(entry.getKey());
            }
            // 按点赞数从大到小排序
            Collections.sort(sortedCounts, new DescendingIntComparator());
            usesFallback = false;
        } else {
            usesFallback = true;
        }
    }

    public Drawable loadDrawable(Context context, int count) {
        Drawable emoji = null;
        EmojiManager manager = EmojiManager.getInstance();
        SimpleArrayMap spriteMap = manager.spriteSheetMap;
        if (spriteMap != null) {
            String spriteSheetId = null;
            // Tiers: count 45 uses key 41, count 30 uses key 21, and counts of 20 or less,
            // including zero or negative counts, use key 2.
            if (count > 40) {
                spriteSheetId = (String) spriteMap.get(41);
            } else if (count > 20) {
                spriteSheetId = (String) spriteMap.get(21);
            } else {
                spriteSheetId = (String) spriteMap.get(2);
            }
            if (spriteSheetId != null) {
                try {
                    emoji = manager.drawableCache.get(spriteSheetId);
                    // A cache miss, or a cached bitmap drawable whose bitmap is missing or
                    // recycled, is rebuilt and re-cached. Any exception drops through to the
                    // resource-ID path.
                    if (emoji == null || emoji instanceof BitmapDrawable && (((BitmapDrawable) emoji).getBitmap() == null || ((BitmapDrawable) emoji).getBitmap().isRecycled())) {
                        emoji = manager.createDrawable(spriteSheetId);
                        manager.drawableCache.put(spriteSheetId, emoji);
                    }
                } catch (Exception e) {
                    emoji = null;
                }
            }
        }
        if (emoji != null) {
            return emoji;
        }
        int resId = 0;
        if (usesFallback) {
            if (spriteIds != null && !spriteIds.isEmpty()) {
                if (count > 40) {
                    resId = spriteIds.get(41);
                } else if (count > 20) {
                    resId = spriteIds.get(21);
                } else {
                    resId = spriteIds.get(2);
                }
            }
        } else {
            // 找到与点赞数所匹配的 emoji 资源
            for (int i = 0; i < sortedCounts.size(); i++) {
                // With thresholds [100, 10, 1] and count 50, 100 fails and 10 matches, giving the
                // ID mapped to 10. A count below every threshold leaves the ID at 0, and null is
                // returned.
                int min = sortedCounts.get(i);
                if (count >= min) {
                    resId = resIdByCount.get(min);
                    break;
                }
            }
        }
        if (resId != 0) {
            try {
                emoji = context.getResources().getDrawable(resId);
            } catch (Exception e) {
                // ignore
                emoji = null;
            }
        }
        return emoji;
    }

    public float measureWidth(Context context, float paddingLeft, float digitWidth, int count) {
        Drawable emoji = loadDrawable(context, count);
        // Counts under 10 reserve two digits. Otherwise ceil(log10(count + 1)) gives the digit
        // count, e.g. 123 -> ceil(2.09) = 3.
        int digits = count < 10 ? 2 : (int) Math.ceil(Math.log10(count + 1));

        // Width is 20 dp plus 20 dp per digit, each rounded by +0.5, plus padding, digit widths
        // and the emoji's intrinsic width. At density 2 with three digits, the dp part is 40.5 +
        // 120.5 = 161.
        float width = 20 * context.getResources().getDisplayMetrics().density + .5f;
        width += 20 * digits * context.getResources().getDisplayMetrics().density + .5f; // digits

        width += paddingLeft;
        width += digitWidth * digits;
        width += emoji == null ? 0 : emoji.getIntrinsicWidth();
        return width;
    }

}
