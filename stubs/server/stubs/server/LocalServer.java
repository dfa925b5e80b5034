// A local stand-in for the app's servers: one plain HTTP server on loopback answering the paths the app calls.
package stubs.server;

import static stubs.server.Json.arr;
import static stubs.server.Json.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the weather, area, calendar, config, news, content, log and report servers. The
 * answers are worked out from each request's parameters and this server's own small data (see
 * Places, Forecast, Almanac and Feeds). Ad, attribution and sign-in services are not rebuilt:
 * they answer that nothing is configured, and WeChat sign-in answers that it failed.
 *
 * <p>{@link #start()} binds a free loopback port and sets the system property {@value #PROPERTY}
 * to the base URL, which the app reads in place of its placeholder hosts; it also sets the
 * content SDK's debug host when that class is present.
 */
public final class LocalServer {
    public static final String PROPERTY = "app.server";
    /** The content API's secure key, which opens the bodies of Salt-signed POSTs (see Req). */
    public static final String SECURE_KEY = "app.secure.key";
    private static HttpServer server;
    /** Kept across stop and start: the app's clients keep the base URL they were built with. */
    private static int port;
    private static String base;
    private static final Map<String, Function<Req, Reply>> routes = new LinkedHashMap<>();
    private static final Set<String> registered = ConcurrentHashMap.newKeySet();
    private static final Map<String, String> userData = new ConcurrentHashMap<>();
    /** The message feed's next page per channel (from the first again once the server is stopped): its request names no page, so each one gets the page after the last, and after the last page an empty one. */
    private static final Map<String, Integer> messagePages = new ConcurrentHashMap<>();
    /** The ids of the events posted to the event service, in the order they came. */
    private static final List<String> events = new java.util.concurrent.CopyOnWriteArrayList<>();

    record Reply(int status, String type, String body) {
        static Reply json(JsonElement e) {
            return new Reply(200, "application/json; charset=utf-8", e.toString());
        }
    }

    private LocalServer() {
    }

    /** Starts the server once and returns its base URL, e.g. "http://127.0.0.1:40123". */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", LocalServer::handle);
            // Each connection on its own thread: one that is opened and left silent must not stall the rest.
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "local-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            port = server.getAddress().getPort();
            base = "http://127.0.0.1:" + port;
            System.setProperty(PROPERTY, base);
            if (System.getProperty(SECURE_KEY) == null) System.setProperty(SECURE_KEY, UUID.randomUUID().toString().replace("-", ""));
            debugHost(base);
        }
        return base;
    }

    /** Runs the server on its own until the process ends, printing its base URL. */
    public static void main(String[] args) throws IOException {
        System.out.println(start());
    }

    /** A page of a channel's messages, under "data" for the news list and under "res" for the message feed's reply. */
    private static JsonObject messages(String channel, int page) {
        JsonArray list = Feeds.messages(channel, page);
        return obj("data", list, "res", list);
    }

    /** The channel's next page; after its last page comes one empty page (the list's end), then the first again. */
    private static JsonObject nextMessages(String channel) {
        int page = messagePages.merge(channel, 1, Integer::sum) - 1;
        JsonObject answer = messages(channel, page);
        if (answer.getAsJsonArray("data").isEmpty()) messagePages.remove(channel);
        return answer;
    }

    /** The ids of the events the event service has been sent since it started. */
    public static List<String> events() {
        return events;
    }

    /** An event post: the event's JSON in URL-safe Base64; its id is kept. */
    private static Reply event(Req r) {
        try {
            events.add(com.google.gson.JsonParser.parseString(new String(java.util.Base64.getUrlDecoder().decode(r.body.trim()),
                    StandardCharsets.UTF_8)).getAsJsonObject().get("eventId").getAsString());
        } catch (RuntimeException e) {
            return failed(400, "not an event");
        }
        return ok();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            messagePages.clear();
            events.clear();
            System.clearProperty(PROPERTY);
            debugHost(null);
        }
    }

    /** The content SDK reads its host from DPDebugTools.sHost when that is set. */
    private static void debugHost(String host) {
        try {
            Class.forName("com.bytedance.sdk.dp.DPDebugTools").getDeclaredField("sHost").set(null, host);
        } catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
            // no content SDK in this build
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = new Req(ex);
            reply = answer(req);
        } catch (RuntimeException e) {
            reply = new Reply(500, "application/json; charset=utf-8", obj("code", 500, "message", String.valueOf(e)).toString());
        }
        byte[] bytes = reply.body().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Reply answer(Req req) {
        String path = req.path.endsWith("/") ? req.path.substring(0, req.path.length() - 1) : req.path;
        if (path.contains("/data/stream/related/v1/")) return related(path);
        for (Map.Entry<String, Function<Req, Reply>> r : routes.entrySet()) {
            if (path.endsWith("/" + r.getKey())) return r.getValue().apply(req);
        }
        return new Reply(404, "application/json; charset=utf-8", obj("code", 404, "message", "no such path: " + path).toString());
    }

    // ---- envelopes

    /** The area service's wrapper, code 200 on success. */
    static Reply wrap(Object data) {
        return Reply.json(obj("code", 200, "message", "success", "data", data, "timestamp", "" + System.currentTimeMillis()));
    }

    static Reply failed(int code, String message) {
        return Reply.json(obj("code", code, "status", "failed", "message", message, "msg", message));
    }

    static Reply ok(Object... extra) {
        JsonObject o = obj("code", 200, "status", "ok", "message", "success", "msg", "success", "ret", 0);
        JsonObject more = obj(extra);
        for (Map.Entry<String, JsonElement> e : more.entrySet()) o.add(e.getKey(), e.getValue());
        return Reply.json(o);
    }

    static Reply page(String title, String text) {
        return new Reply(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>");
    }

    // ---- area and geo

    /** An area or hot-city row: the app reads the place's name under "citycode" (shown, stored as the city's name). */
    static JsonObject city(Places.Place p) {
        return obj("adcode", p.adcode, "citycode", p.name, "addressName", p.name, "id", p.adcode, "subid", p.parent, "grade", p.grade);
    }

    static JsonArray cities(List<Places.Place> list) {
        JsonArray a = new JsonArray();
        for (Places.Place p : list) a.add(city(p));
        return a;
    }

    static String nameAt(Places.Place p, int grade) {
        Places.Place q = Places.ofGrade(p, grade);
        return q == null ? "" : q.name;
    }

    static JsonObject geocode(Places.Place p) {
        StringBuilder address = new StringBuilder();
        for (Places.Place q : Places.chain(p)) address.append(q.name);
        return obj("adcode", p.adcode, "province", nameAt(p, 1), "city", nameAt(p, 2), "citycode", p.citycode, "country", "中国",
                "district", p.grade == 3 ? p.name : new JsonArray(), "formatted_address", address.toString(),
                "level", p.grade == 1 ? "省" : p.grade == 2 ? "市" : "区县", "location", p.location(), "township", new JsonArray());
    }

    static JsonObject regeo(Places.Place p) {
        JsonObject component = obj("adcode", p.adcode, "province", nameAt(p, 1), "city", nameAt(p, 2), "citycode", p.citycode,
                "district", nameAt(p, 3), "country", "中国", "township", new JsonArray(), "towncode", new JsonArray(),
                "neighborhood", obj("name", new JsonArray(), "type", new JsonArray()),
                "building", obj("name", new JsonArray(), "type", new JsonArray()),
                "streetNumber", obj("street", new JsonArray(), "number", new JsonArray(), "location", p.location(),
                        "direction", new JsonArray(), "distance", new JsonArray()),
                "businessAreas", new JsonArray());
        return obj("status", 1, "info", "OK", "infocode", "10000", "regeocode", obj("addressComponent", component,
                "formatted_address", geocode(p).get("formatted_address"), "pois", new JsonArray(), "aois", new JsonArray(),
                "roads", new JsonArray(), "roadinters", new JsonArray()));
    }

    /** The caller's address mapped onto a district of the table. */
    static JsonObject ipPlace(Req req) {
        List<Places.Place> districts = new java.util.ArrayList<>();
        for (Places.Place p : Places.ALL) if (p.grade == 3) districts.add(p);
        Places.Place p = districts.get(Math.floorMod(req.client.hashCode(), districts.size()));
        return obj("status", "1", "info", "OK", "infocode", "10000", "ip", req.client, "isp", "本地", "country", "中国",
                "province", nameAt(p, 1), "city", nameAt(p, 2), "district", p.name, "adcode", p.adcode,
                "location", p.location(), "invTime", "3600");
    }

    // ---- forecast, calendar, content

    static Reply forecast(Req req, Function<Forecast, JsonObject> part) {
        String x = req.param("x", "-?\\d+(?:\\.\\d+)?"), y = req.param("y", "-?\\d+(?:\\.\\d+)?");
        if (x == null || y == null) return new Reply(400, "application/json; charset=utf-8", obj("status", "failed", "error", "x and y are required").toString());
        return Reply.json(part.apply(new Forecast(Double.parseDouble(x), Double.parseDouble(y))));
    }

    static LocalDate dateOf(Req req) {
        String d = req.param("date", "\\d{4}[-/.年]?\\d{1,2}[-/.月]?\\d{1,2}");
        Matcher m = d == null ? null : Pattern.compile("(\\d{4})[-/.年]?(\\d{1,2})[-/.月]?(\\d{1,2})日?").matcher(d);
        return m != null && m.matches() ? LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)))
                : Forecast.now().toLocalDate();
    }

    static Reply calendar(JsonObject data) {
        return data == null ? failed(400, "unknown sign") : Reply.json(obj("code", 200, "message", "success", "data", data));
    }

    static Reply stream(Req req) {
        String channel = req.params.getOrDefault("category", "all");
        return Reply.json(obj("ret", 0, "msg", "success", "req_id", UUID.randomUUID().toString(), "has_more", false,
                "data", Feeds.stream(channel, base)));
    }

    /** The asked video's model; an id this server did not hand out is answered as not found. */
    static Reply videoModel(Req req) {
        JsonObject model = Feeds.videoModel(req.params.getOrDefault("video_id", ""), base);
        return model == null ? Reply.json(obj("ret", 2, "msg", "no such video", "req_id", UUID.randomUUID().toString()))
                : Reply.json(obj("ret", 0, "msg", "success", "req_id", UUID.randomUUID().toString(), "data", model));
    }

    static Reply related(String path) {
        String[] parts = path.substring(path.indexOf("/data/stream/related/v1/") + 24).split("/");
        JsonArray items = new JsonArray();
        String channel = null;
        for (Feeds.Article a : Feeds.articles("all", 40)) if (String.valueOf(a.id()).equals(parts[0])) channel = a.channel();
        if (channel == null) return Reply.json(obj("ret", 1, "msg", "no such item", "data", items));
        for (Feeds.Article a : Feeds.articles(channel, 6)) if (!String.valueOf(a.id()).equals(parts[0])) items.add(Feeds.contentItem(a, base));
        return Reply.json(obj("ret", 0, "msg", "success", "req_id", UUID.randomUUID().toString(), "data", items));
    }

    static Reply token(Req req) {
        String user = req.params.getOrDefault("uuid", req.params.getOrDefault("device_id", req.client));
        long period = System.currentTimeMillis() / 7_200_000L;
        return Reply.json(obj("ret", 0, "msg", "success", "req_id", UUID.randomUUID().toString(), "data",
                obj("access_token", UUID.nameUUIDFromBytes((user + ":" + period).getBytes(StandardCharsets.UTF_8)).toString(),
                        "expires_in", 7200, "user_id", Long.toString(Math.abs((long) user.hashCode())), "user_type", 1)));
    }

    /** A device id of its own for each device the log service is told of; new_user is 1 the first time. */
    static Reply deviceRegister(Req req) {
        JsonObject header = req.json().has("header") ? req.json().getAsJsonObject("header") : req.json();
        String key = header.has("openudid") ? header.get("openudid").getAsString()
                : header.has("udid") ? header.get("udid").getAsString() : req.params.getOrDefault("openudid", req.client);
        long id = Math.floorMod(UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).getMostSignificantBits(), 9_000_000_000_000_000L) + 1_000_000_000_000_000L;
        long install = Math.floorMod(id * 31 + 7, 9_000_000_000_000_000L) + 1_000_000_000_000_000L;
        return Reply.json(obj("device_id", id, "install_id", install, "device_id_str", "" + id, "install_id_str", "" + install,
                "new_user", registered.add(key) ? 1 : 0, "server_time", System.currentTimeMillis() / 1000));
    }

    static {
        // area and geo (service.example)
        routes.put("getAreaListBySelect/v1", r -> {
            String id = r.param("id", "\\d+");
            return wrap(cities(Places.children(id == null ? "0" : id)));
        });
        routes.put("getAreaListBySearch/v1", r -> {
            String name = r.param("name", "\\p{IsHan}+");
            JsonArray found = new JsonArray();
            for (Places.Place p : Places.ALL) {
                if (name != null && !name.isEmpty() && (p.name.contains(name) || name.contains(p.name)) && p.grade > 1) {
                    // "city·district": the place and the one above it, as the search list's rows are read
                    List<Places.Place> chain = Places.chain(p);
                    String full = (chain.size() > 1 ? chain.get(chain.size() - 2).name : p.name) + "·" + p.name;
                    found.add(obj("citycode", Integer.parseInt(p.citycode), "areaName", full, "adcode", p.adcode));
                }
            }
            return wrap(found);
        });
        routes.put("GetGeoAddressbyName/v2", r -> {
            Places.Place p = Places.byCode(String.valueOf(r.param("adcode", "\\d{6}")));
            return wrap(obj("status", "1", "info", "OK", "infocode", "10000", "count", p == null ? "0" : "1",
                    "geocodes", p == null ? new JsonArray() : arr(geocode(p))));
        });
        routes.put("getHotCitys/v1", r -> wrap(cities(Places.hot())));
        routes.put("cy/getIpAddr", r -> wrap(ipPlace(r)));
        routes.put("cy/getIpInfo", r -> wrap(ipPlace(r)));
        routes.put("GetGeoAddressbyLocation/v1", r -> {
            String loc = r.param("location", "-?\\d+(?:\\.\\d+)?,-?\\d+(?:\\.\\d+)?");
            if (loc == null) return failed(400, "location is required");
            String[] xy = loc.split(",");
            return wrap(regeo(Places.nearest(Double.parseDouble(xy[0]), Double.parseDouble(xy[1]))));
        });
        routes.put("recordCityClick/v1", r -> {
            String adcode = r.param("adcode", "\\d{6}");
            if (adcode == null || Places.byCode(adcode) == null) return failed(400, "unknown adcode");
            Places.click(adcode);
            return wrap(null);
        });
        // forecast (forecast-api.example)
        routes.put("cy/realtime/v2", r -> forecast(r, Forecast::realtime));
        routes.put("cy/minutely/v2", r -> forecast(r, Forecast::minutely));
        routes.put("cy/hourly/v2", r -> forecast(r, f -> f.hourly(48)));
        routes.put("cy/daily/v4", r -> forecast(r, f -> f.daily(15)));
        // calendar (service.example)
        routes.put("consInfo/today/v1", r -> calendar(Almanac.luck(String.valueOf(r.param("consName", "\\p{IsHan}+座")), Forecast.now().toLocalDate())));
        routes.put("calInfo/v1", r -> calendar(Almanac.yellowCalendar(dateOf(r))));
        routes.put("tipsInfo/v1", r -> calendar(Almanac.tips(Forecast.now().toLocalDate())));
        // online config (config.example): no online overrides, the app keeps its defaults; the news content kind is one
        // the app loads through News360Impl (any name but its hidden ones), which reads this server's msgApi/v4
        routes.put("appCfg/v31", r -> ok("data", obj("params", new JsonObject(), "winMsg", new JsonArray(),
                "msgCfg", obj("sdkType", "news360", "appid", "local"))));
        routes.put("atActive/V1", r -> ok("data", obj("atTime", System.currentTimeMillis(), "actType", "0")));
        routes.put("getWxApp/v3", r -> new Reply(200, "text/xml; charset=utf-8",
                "<xml><resultCode>1</resultCode><message>no WeChat app is set up on the local server</message></xml>"));
        // news
        routes.put("msgApi/v4", r -> "getTab".equals(r.params.get("vgtype"))
                ? Reply.json(obj("errno", 0, "data", Feeds.tabs()))
                : Reply.json(obj("errno", 0, "data", nextMessages(r.params.getOrDefault("ctype", "all")))));
        routes.put("qihooApi/v4", r -> Reply.json(obj("errno", 0, "data", messages("all", 0))));
        routes.put("mobile_v2/buzz/hotspot", r -> Reply.json(obj("success", 1, "result", Feeds.hotWords())));
        // user data: a key-value store per key
        routes.put("saveValue", r -> {
            String key = r.params.get("key");
            if (key == null) return failed(400, "key is required");
            userData.put(key, r.params.getOrDefault("value", ""));
            return ok("data", obj("key", key, "value", userData.get(key)));
        });
        // content (the content SDK's debug host)
        routes.put("access_token/register/wap/v4", LocalServer::token);
        routes.put("data/stream/v3", LocalServer::stream);
        routes.put("data/stream/user/tab/v3", LocalServer::stream);
        routes.put("config/stream/v1", r -> ok("data", new JsonObject()));
        routes.put("data/video/model/v1", LocalServer::videoModel);
        routes.put("data/stream/item_action/v1", r -> Reply.json(Feeds.act(r.params.getOrDefault("group_id", ""), r.params.getOrDefault("action", ""))));
        routes.put("feedback/report/commit", r -> ok());
        routes.put("user/action/log/sdk/v1", r -> ok());
        // attribution, risk check, ad events, monitoring: not rebuilt, nothing is flagged or configured
        routes.put("postAccountid/v2", r -> ok("data", obj("danger", "0")));
        routes.put("ad/v5/pushads", r -> ok());
        routes.put("muid/v1/update", r -> ok());
        routes.put("settings/get", r -> ok("data", new JsonArray()));
        routes.put("settings", r -> ok("data", new JsonObject())); // video settings: none set, the player keeps its defaults
        routes.put("monitor/collect/c/performance", r -> ok());
        routes.put("monitor/collect/c/crash", r -> ok());
        routes.put("get_domains/v4", r -> ok("data", new JsonObject()));
        // tracking, channel and reports
        routes.put("reyunLaunch", r -> ok("data", new JsonArray()));
        routes.put("gdtCfg", r -> ok("data", new JsonArray()));
        routes.put("headlineCfg", r -> ok("data", new JsonArray()));
        routes.put("reyunCfg", r -> ok("data", new JsonArray()));
        routes.put("checkReyunEvent", r -> failed(403, "event tracking is not served here"));
        routes.put("query/channel/v2", r -> Reply.json(obj("code", 200, "msg", "null")));
        routes.put("getBlackSdkEvent", r -> ok("names", new JsonArray()));
        routes.put("postSdkData", r -> ok());
        routes.put("activetime/update/v1", r -> ok());
        // app log and events
        routes.put("device_register", LocalServer::deviceRegister);
        routes.put("app_log", r -> Reply.json(obj("magic_tag", "ss_app_log", "message", "success", "server_time", System.currentTimeMillis() / 1000)));
        routes.put("log_settings", r -> Reply.json(obj("magic_tag", "ss_app_log", "message", "success", "server_time", System.currentTimeMillis() / 1000, "config", new JsonObject())));
        for (String p : new String[] {"profile", "abtest_config", "app_alert_check", "alink_data", "attribution_data"}) {
            routes.put(p, r -> ok("data", new JsonObject()));
        }
        routes.put("eventpostpoint", LocalServer::event);
        // pages (site.example)
        routes.put("page/agreement.html", r -> page("用户协议", "本应用在本机运行，所用数据均来自本地服务。使用本应用即表示同意本协议。"));
        routes.put("page/gamePrivate.html", r -> page("隐私政策", "本应用在本机运行，不收集、不上传任何个人信息。"));
        // WeChat sign-in: not rebuilt, sign-in fails
        routes.put("sns/oauth2/access_token", r -> Reply.json(obj("errcode", 40029, "errmsg", "sign-in is not available on the local server")));
        routes.put("sns/userinfo", r -> Reply.json(obj("errcode", 40001, "errmsg", "sign-in is not available on the local server")));
    }
}
