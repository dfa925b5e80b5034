package app.news.model;

/** The ringtone a draw-feed video offers. */
public class RingtoneInfo {
    public String title;
    public String url;
}
