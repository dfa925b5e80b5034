package app.log.queue;

/**
 * What the log queue knows of one tag: the sender that uploads its rows, the callbacks with its
 * send limits, when it last sent and the last address that took a send.
 */
public class HourlyForecast {
    public final Sender sender;
    public final AnimationBounds bounds;
    public long lastSent;
    public String lastTag = "";

    public HourlyForecast(Sender sender, AnimationBounds bounds) {
        this.sender = sender;
        this.bounds = bounds;
    }

    /** Uploads one stored payload to the given address; true when it was taken. */
    public boolean send(String tag, byte[] payload) {
        return sender != null && sender.send(tag, payload);
    }

    /** Uploads payloads to an address. */
    public interface Sender {
        boolean send(String tag, byte[] payload);
    }

    /** The limits a tag's sends keep to. */
    public interface AnimationBounds {
    }
}
