package app.news.model;

import java.util.List;

/**
 * page and count default to 0; header, tags, meta and labels stay null until set.
 */
public class FeedPage {
    public int page;
    public int count;
    public PageHeader header;
    public List<PageTag> tags;
    public PageMeta meta;
    public PageLabels labels;

    public static class PageHeader {
        public String title;
        public int type;
        public int flags;
        public int version;
    }

    public static class PageTag {
        public String key;
        public String value;
        /**
         * The two-argument constructor keeps "feed"; the three-argument one overwrites it, even
         * with null.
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

    /**
     * Nine plain int slots, all 0 by default.
     */
    public static class PageMeta {
        public int value1;
        public int value2;
        public int value3;
        public int value4;
        public int value5;
        public int value6;
        public int value7;
        public int value8;
        public int value9;
    }

    public static class PageLabels {
        public String text1;
        public String text2;
        public String text3;
        public String text4;
        public String text5;
        public String text6;
        public String text7;
        public String text8;
        public String text9;
        public String text10;
        public String text11;
        public String text12;
        public String text13;
    }
}
