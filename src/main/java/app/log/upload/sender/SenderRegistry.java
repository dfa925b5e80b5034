package app.log.upload.sender;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The monitor event sender of each app id. */
public final class SenderRegistry {
    public static final Map<String, LogSender> senders = new ConcurrentHashMap<>();

    private SenderRegistry() {
    }
}
