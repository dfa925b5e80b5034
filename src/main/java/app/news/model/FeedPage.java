/*
 * Groups page-level feed settings into nested holders. A header carries a background, a grid size
 * and an ad switch; a list of key/value tags follows; PageMeta holds text sizes and PageLabels
 * holds colour strings. All fields are public and unset until assigned. The exception is each
 * PageTag, which is built through a constructor and gets type "feed" unless the three-argument
 * form supplies another.
 */
package app.news.model;

import java.util.List;

public class FeedPage {
    public int personalRecMode;
    public int personalRecDefault;
    public PageHeader header;
    public List<PageTag> tags;
    public PageMeta meta;
    public PageLabels labels;

    public static class PageHeader {
        public String centerBackground;
        public int cardColumns;
        public int cardRows;
        public int enableAd;
    }

    public static class PageTag {
        public String key;
        public String value;
        /**
         * The two-argument constructor keeps this default; the three-argument one overwrites it
         * with whatever is passed, null included.
         */
        public String type = "feed";

        public PageTag(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public PageTag(String key, String value, String type) {
            this.key = key;
            this.value = value;
            this.type = type;
        }
    }

    public static class PageMeta {
        public int titleSize;
        public int subtitleSize;
        public int bodySize;
        public int hintSize;
        public int tagSize;
        public int captionSize;
        public int noteSize;
        public int iconSize;
        public int badgeSize;
    }

    public static class PageLabels {
        public String primaryColor;
        public String primaryDarkColor;
        public String accentColor;
        public String errorBgColor;
        public String linkColor;
        public String textColor;
        public String shadowColor;
        public String whiteColor;
        public String redColor;
        public String titleColor;
        public String sourceTextColor;
        public String commentTextColor;
        public String stickColor;
    }
}
