package app.news.model;

/** A draw-feed video the host app plays from its own file. */
public class LocalVideo {
    public String path;
    public String coverUrl;
}
