package app.news.model;

/**
 * Unset fields keep these defaults: layoutType 2, layoutMode 1, scaleType 2 and alignment 0.
 */
public class LayoutConfig {
    public int layoutType = 2;
    public int layoutMode = 1;
    public int height;
    public int width;
    public int gravity;
    public int weight;
    public int alignment = 0;
    public int scaleType = 2;
    /**
     * -1 is the unset default for maxLines and maxWidth, kept apart from a real 0.
     */
    public int maxLines = -1;
    public int maxWidth = -1;
    public Style style;

    /**
     * Any part may be null; each holds three ints that default to 0.
     */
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
        public int first;
        public int second;
        public int third;
    }

    public static class Margin {
        public int first;
        public int second;
        public int third;
    }

    public static class Border {
        public int first;
        public int second;
        public int third;
    }

    public static class Corner {
        public int first;
        public int second;
        public int third;
    }

    public static class Gradient {
        public int first;
        public int second;
        public int third;
    }

    public static class Radius {
        public int first;
        public int second;
        public int third;
    }

    public static class Shadow {
        public int first;
        public int second;
        public int third;
    }
}
