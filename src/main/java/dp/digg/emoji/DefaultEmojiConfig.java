/*
 * Supplies a fixed emoji setup: five drawable resources appended in order, enabled by default,
 * sticky, not collapsible, with a 500 ms delay. The page-change and reset hooks do nothing.
 */
package dp.digg.emoji;

import com.bytedance.sdk.dp.R;

import java.util.List;
import java.util.Map;

/**
 * 默认的 Emoji 配置
 */
public final class DefaultEmojiConfig implements EmojiConfig {

    @Override
    public void populateEmojis(List<Integer> emojis,
                               Map<Integer, Integer> resIdByCount,
                               Map<Integer, Integer> spriteIdByNumber) {
        // Both maps are left untouched, so EmojiLoader sees an empty count map and takes its
        // fallback path, where an empty sprite-ID map leaves the resource ID at 0.
        emojis.add(R.drawable.ttdp_emoji_28);
        emojis.add(R.drawable.ttdp_emoji_52);
        emojis.add(R.drawable.ttdp_emoji_65);
        emojis.add(R.drawable.ttdp_emoji_96);
        emojis.add(R.drawable.ttdp_emoji_106);
    }

    @Override
    public boolean isEnabledByDefault() {
        return true;
    }

    @Override
    public boolean isSticky() {
        return true;
    }

    @Override
    public boolean isCollapsible() {
        return false;
    }

    @Override
    public long getDelayMillis() {
        return 500;
    }

    @Override
    public void onPageChanged(int pageIndex) {
        // keep empty
    }

    @Override
    public void resetState() {
        // keep empty
    }
}
