/*
 * Bundles feed layout settings as public ints with defaults, plus an optional Style. Style is made
 * of seven small groups, and each group has three int fields. Nothing here validates the values or
 * links them to one another, and any field without an initializer reads as zero until it is
 * assigned.
 */
package app.news.model;

/**
 * Unset fields keep these defaults: pageSize 2, layoutMode 1, columnCount 2 and animationMode 0.
 */
public class LayoutConfig {
    public int pageSize = 2;
    public int layoutMode = 1;
    public int refreshSeconds;
    public int paddingX;
    public int paddingY;
    public int sampleRate;
    public int animationMode = 0;
    public int columnCount = 2;
    /**
     * -1 is the unset default for startIndex and endIndex, kept apart from a real 0.
     */
    public int startIndex = -1;
    public int endIndex = -1;
    /**
     * Null until set, and each group inside a new Style is null too, so a chain like
     * style.corner.firstPos needs two null checks.
     */
    public Style style;

    public static class Style {
        public Padding padding;
        public Margin margin;
        public Border border;
        public Corner corner;
        public Gradient gradient;
        public Radius radius;
        public Shadow shadow;
    }

    public static class Padding {
        public int altFirstPos;
        public int altFollowSep;
        public int altFollowPos;
    }

    public static class Margin {
        public int dividerLevel;
        public int overlayLevel;
        public int gapLevel;
    }

    public static class Border {
        public int cornerLevel;
        public int borderLevel;
        public int shadowLevel;
    }

    public static class Corner {
        public int firstPos;
        public int followSep;
        public int followPos;
    }

    public static class Gradient {
        public int adFirstPos;
        public int adFollowSep;
        public int adFollowPos;
    }

    public static class Radius {
        public int buttonHeightLevel;
        public int buttonPaddingLevel;
        public int buttonRadiusLevel;
    }

    public static class Shadow {
        public int iconSizeLevel;
        public int iconPaddingLevel;
        public int iconMarginLevel;
    }
}
