/*
 * Host-supplied contract that fills the emoji list and two integer maps, reports display flags and
 * a delay, and receives page-change and reset callbacks.
 */
package dp.digg.emoji;

import java.util.List;
import java.util.Map;

public interface EmojiConfig {

    void populateEmojis(List<Integer> emojis,
                        Map<Integer, Integer> resIdByCount,
                        Map<Integer, Integer> spriteIdByNumber);

    boolean isEnabledByDefault();

    boolean isSticky();

    boolean isCollapsible();

    long getDelayMillis();

    void onPageChanged(int page);

    void resetState();
}
