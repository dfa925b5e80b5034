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

    /** The news paths' items. */
    static JsonArray messages(String channel) {
        JsonArray a = new JsonArray();
        for (Article art : articles(channel, 10)) {
            a.add(obj("u", art.channel(), "t", art.title(), "c", art.text(), "p", "" + art.time(), "i", "",
                    "cmt_num", "" + actions.getOrDefault(art.id() + ":comment", 0), "display", art.channel(), "f", ""));
        }
        return a;
    }

    /** The content paths' items. */
    static JsonArray stream(String channel, String base) {
        JsonArray a = new JsonArray();
        for (Article art : articles(channel, 10)) a.add(contentItem(art, base));
        return a;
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
