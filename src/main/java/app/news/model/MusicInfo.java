package app.news.model;

/** The music of a draw-feed video. */
public class MusicInfo {
    public String name;
    public String coverUrl;
}
