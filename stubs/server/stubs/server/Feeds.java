// Stand-in news, content and hot-word lists for the local server, written from its own places, forecasts and almanac.
package stubs.server;

import static stubs.server.Json.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The articles are this server's own: one per city and day, saying what its forecast says, and
 * one per day from the almanac. Tabs are the channels those articles fall in.
 */
final class Feeds {
    /** Channel code and name. */
    static final String[][] TABS = {{"weather", "天气"}, {"almanac", "黄历"}, {"city", "城市"}};
    /** The content channels that list videos: each city's forecast of a day as a short vertical video. */
    static final java.util.Set<String> VIDEO_CHANNELS = java.util.Set.of("video", "hotsoon_video", "open_sv_daoliu_card", "hotsoon_video_detail_draw");
    /** The item type the content code reads as a short video. */
    static final int VIDEO_ITEM = 49;
    private static final Map<String, Integer> actions = new ConcurrentHashMap<>();

    private Feeds() {
    }

    /** One article: id, channel, title, text and publish time (seconds). */
    record Article(long id, String channel, String title, String text, long time) {
    }

    static JsonArray tabs() {
        JsonArray a = new JsonArray();
        for (String[] t : TABS) a.add(obj("c", t[0], "code", t[0], "name", t[1], "available", true));
        return a;
    }

    /** The channel's articles for the days up to today, the newest first; an unknown channel mixes all. */
    static java.util.List<Article> articles(String channel, int count) {
        java.util.List<Article> out = new java.util.ArrayList<>();
        LocalDateTime now = Forecast.now();
        for (int back = 0; out.size() < count && back < 30; back++) {
            LocalDate day = now.toLocalDate().minusDays(back);
            long time = day.atTime(7, 0).toEpochSecond(Forecast.ZONE);
            if (!"almanac".equals(channel)) {
                for (Places.Place p : Places.hot()) {
                    Forecast.Day d = new Forecast(p.lng, p.lat).day(day);
                    String sky = Forecast.skyName(d.daySky(8, 20));
                    String title = p.name + day.getMonthValue() + "月" + day.getDayOfMonth() + "日" + sky + "，"
                            + Math.round(d.min()) + "~" + Math.round(d.max()) + "℃";
                    String text = title + "。空气质量指数" + d.aqi + "，" + Forecast.comfortText(d.mean) + "，紫外线"
                            + Forecast.uvText(d.uv()) + "，日出" + d.sun(true) + "，日落" + d.sun(false) + "。";
                    out.add(new Article(day.toEpochDay() * 1_000_000 + Long.parseLong(p.adcode), "city".equals(channel) ? "city" : "weather", title, text, time));
                }
            }
            if (!"weather".equals(channel) && !"city".equals(channel)) {
                JsonObject y = Almanac.yellowCalendar(day);
                out.add(new Article(day.toEpochDay() * 1_000_000, "almanac", y.get("yangli").getAsString() + " 宜" + y.get("yi").getAsString().split(" ")[0],
                        y.get("yinli").getAsString() + "。宜：" + y.get("yi").getAsString() + "；忌：" + y.get("ji").getAsString() + "。", time));
            }
        }
        return out.size() > count ? out.subList(0, count) : out;
    }

    /** The news paths' items: the channel's page of ten (from 0). */
    static JsonArray messages(String channel, int page) {
        JsonArray a = new JsonArray();
        java.util.List<Article> list = articles(channel, (page + 1) * 10);
        for (Article art : list.subList(Math.min(page * 10, list.size()), list.size())) {
            a.add(obj("u", art.channel(), "t", art.title(), "c", art.text(), "p", "" + art.time(), "i", "",
                    "cmt_num", "" + actions.getOrDefault(art.id() + ":comment", 0), "display", art.channel(), "f", ""));
        }
        return a;
    }

    /** The content paths' items: the mixed list ("all", "__all__"), a tab's own, videos, or none for another channel. */
    static JsonArray stream(String channel, String base) {
        JsonArray a = new JsonArray();
        if (VIDEO_CHANNELS.contains(channel)) {
            for (Article art : articles("weather", 10)) a.add(videoItem(art, base));
            return a;
        }
        boolean known = "all".equals(channel) || "__all__".equals(channel);
        for (String[] t : TABS) known |= t[0].equals(channel);
        if (known) for (Article art : articles(channel, 10)) a.add(contentItem(art, base));
        return a;
    }

    static JsonObject videoItem(Article art, String base) {
        JsonObject o = contentItem(art, base);
        JsonObject model = videoModel(art, base);
        o.addProperty("has_video", true);
        o.addProperty("item_type", VIDEO_ITEM);
        o.add("video_duration", model.get("video_duration"));
        o.add("video", model);
        return o;
    }

    /** A video's model: its id, length (from the article's text) and one 720x1280 rendition at this server. */
    static JsonObject videoModel(Article art, String base) {
        int seconds = 15 + art.text().length() % 46;
        String id = "v" + art.id();
        return obj("video_id", id, "video_duration", seconds, "video_list", obj("video_1", obj("definition", "720p",
                "main_url", base + "/video/" + id + ".mp4", "vwidth", 720, "vheight", 1280, "size", seconds * 125_000L)));
    }

    /** The model of a video this server lists ("v" and its article's id), or null. */
    static JsonObject videoModel(String videoId, String base) {
        for (Article art : articles("weather", 30 * Places.hot().size())) {
            if (("v" + art.id()).equals(videoId)) return videoModel(art, base);
        }
        return null;
    }

    static JsonObject contentItem(Article art, String base) {
        return obj("group_id", art.id(), "item_id", art.id(), "title", art.title(), "abstract", art.text(),
                "source", "本地服务", "tag", art.channel(), "publish_time", art.time(), "behot_time", art.time(),
                "comment_count", actions.getOrDefault(art.id() + ":comment", 0),
                "digg_count", actions.getOrDefault(art.id() + ":digg", 0), "bury_count", actions.getOrDefault(art.id() + ":bury", 0),
                "has_video", false, "image_list", new JsonArray(), "article_url", base + "/a" + art.id() + "/",
                "share_url", base + "/a" + art.id() + "/");
    }

    /** Counts an action on an item and answers the item's counts. */
    static JsonObject act(String groupId, String action) {
        int n = actions.merge(groupId + ":" + action, 1, Integer::sum);
        return obj("ret", 0, "msg", "success", "action_exist", n > 1 ? 1 : 0,
                "digg_count", actions.getOrDefault(groupId + ":digg", 0), "bury_count", actions.getOrDefault(groupId + ":bury", 0));
    }

    /** Hot words: the cities whose weather today differs most from yesterday, the biggest change first. */
    static JsonObject hotWords() {
        JsonArray words = new JsonArray();
        LocalDate today = Forecast.now().toLocalDate();
        java.util.List<Object[]> rows = new java.util.ArrayList<>();
        for (Places.Place p : Places.hot()) {
            Forecast f = new Forecast(p.lng, p.lat);
            Forecast.Day d = f.day(today);
            double change = d.mean - f.day(today.minusDays(1)).mean;
            String word = p.name + (change < -2 ? "降温" : change > 2 ? "升温" : "") + Forecast.skyName(d.daySky(8, 20));
            rows.add(new Object[] {word, (long) (10000 + Math.abs(change) * 5000 + d.aqi * 10)});
        }
        rows.sort((x, y) -> Long.compare((Long) y[1], (Long) x[1]));
        for (Object[] r : rows) words.add(obj("keyword", r[0], "searches", r[1]));
        return obj("topwords", words);
    }
}
