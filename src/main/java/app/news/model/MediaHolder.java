package app.news.model;

public class MediaHolder {
    /**
     * heights stays null until assigned; its three ints default to 0.
     */
    public Dimensions heights;

    public static class Dimensions {
        public int immersiveVisiblePercent;
        public int nineBlockVisiblePercent;
        public int defaultVisiblePercent;
    }
}
