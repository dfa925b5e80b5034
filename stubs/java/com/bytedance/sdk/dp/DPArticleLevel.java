// Stand-in for the content SDK's article level of the text-link and universal cards; getLevel is the page index sent.
package com.bytedance.sdk.dp;

public enum DPArticleLevel {
    LEVEL_1(1), LEVEL_2(2), LEVEL_3(3);

    private final int level;

    DPArticleLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
