package app.news.model;

public class MediaHolder {
    /**
     * dimensions stays null until assigned; its three ints default to 0.
     */
    public Dimensions dimensions;

    public static class Dimensions {
        public int width;
        public int height;
        public int scale;
    }
}
