package app.tools.build.outline;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.Logger2;
import app.news.model.FeedItem;
import app.util.message.MessageBuilder;

/**
 * Shared steps of the request callbacks' log lines and report maps: building the text, logging it
 * under a tag and filling one item's map.
 */
public final class Outlines {

    private Outlines() {
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder startBuilder(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static void appendParts(StringBuilder builder, int code, String text, String message, String suffix) {
        builder.append(code).append(text).append(message).append(suffix);
    }

    public static String appendPairToString(StringBuilder builder, int code, String text, String message) {
        return builder.append(code).append(text).append(message).toString();
    }

    public static void appendTextAndLog(String text, StringBuilder builder, String tag, Throwable error) {
        Logger2.logDebug(tag, builder.append(text).toString(), error);
    }

    public static void appendIntAndLog(int value, StringBuilder builder, String tag, Throwable error) {
        Logger2.logDebug(tag, builder.append(value).toString(), error);
    }

    public static void appendObjectAndLog(Object value, StringBuilder builder, String tag, Throwable error) {
        Logger2.logDebug(tag, builder.append(value).toString(), error);
    }

    /** Logs the map and returns the next index. */
    public static int appendLogAndAdvance(Object value, StringBuilder builder, String tag, Throwable error, int index, int step) {
        appendObjectAndLog(value, builder, tag, error);
        return index + step;
    }

    /** Puts the title and the item's duration entry; returns the item's video size entry. */
    public static Object putItemEntries(HashMap<String, Object> map, String titleKey, String title, FeedItem item, String durationKey) {
        map.put(titleKey, title);
        MessageBuilder.putFromSource(item, map, durationKey);
        return item.getDuration();
    }

    /** Puts the last entry, adds the map to the list and returns a new map for the next item. */
    public static HashMap<String, Object> addMapAndCreateNext(HashMap<String, Object> map, String key, Object value, List<Map<String, Object>> list, HashMap<String, Object> added) {
        map.put(key, value);
        list.add(added);
        return new HashMap<>();
    }
}
