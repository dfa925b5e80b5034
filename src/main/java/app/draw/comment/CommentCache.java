package app.draw.comment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide, thread-safe map from a string key to a list of strings.
 */
public class CommentCache {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    public static volatile CommentCache INSTANCE;

    /**
     * Only the map itself is concurrent. The lists stored in it are the caller's own objects.
     */
    public final Map<String, List<String>> cache = new ConcurrentHashMap<>();

    public static CommentCache getInstance() {
        if (INSTANCE == null) {
            synchronized (CommentCache.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CommentCache();
                }
            }
        }
        return INSTANCE;
    }
}
