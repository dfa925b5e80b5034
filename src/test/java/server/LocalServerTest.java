package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import stubs.server.LocalServer;

public class LocalServerTest {
    private static String base;

    @BeforeClass
    public static void up() throws Exception {
        base = LocalServer.start();
    }

    @AfterClass
    public static void down() {
        LocalServer.stop();
    }

    static int status;

    static String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        status = c.getResponseCode();
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static JsonObject json(String path) throws Exception {
        return JsonParser.parseString(get(path)).getAsJsonObject();
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    @Test
    public void startPointsTheAppAtTheServer() {
        assertEquals(base, System.getProperty(LocalServer.PROPERTY));
        assertTrue(base.startsWith("http://127.0.0.1:"));
    }

    @Test
    public void areaPathsAnswerFromThePlaceTable() throws Exception {
        JsonObject search = json("/getAreaListBySearch/v1?name=" + enc("南山"));
        assertEquals(200, search.get("code").getAsInt());
        JsonObject hit = search.getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("广东省 深圳市 南山区", hit.get("areaName").getAsString());
        assertEquals(755, hit.get("citycode").getAsInt());

        JsonObject geo = json("/GetGeoAddressbyName/v2?adcode=" + hit.get("adcode").getAsString()).getAsJsonObject("data");
        assertEquals("10000", geo.get("infocode").getAsString());
        assertEquals("113.93,22.533", geo.getAsJsonArray("geocodes").get(0).getAsJsonObject().get("location").getAsString());
        assertEquals(0, json("/GetGeoAddressbyName/v2?adcode=999999").getAsJsonObject("data").getAsJsonArray("geocodes").size());

        JsonObject regeo = json("/GetGeoAddressbyLocation/v1?location=121.55,31.22").getAsJsonObject("data");
        assertEquals("310115", regeo.getAsJsonObject("regeocode").getAsJsonObject("addressComponent").get("adcode").getAsString());

        // a clicked city moves to the head of the hot list
        json("/recordCityClick/v1?adcode=330100");
        json("/recordCityClick/v1?adcode=330100");
        assertEquals("330100", json("/getHotCitys/v1").getAsJsonArray("data").get(0).getAsJsonObject().get("adcode").getAsString());
        assertEquals(2, json("/getAreaListBySelect/v1?id=440000").getAsJsonArray("data").size());
    }

    @Test
    public void forecastSeriesLineUpAndFollowThePlace() throws Exception {
        JsonObject daily = json("/cy/daily/v4?x=104.07&y=30.57").getAsJsonObject("result").getAsJsonObject("daily");
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mmZ");
        JsonArray sky = daily.getAsJsonArray("skycon");
        assertEquals(15, sky.size());
        for (String series : new String[] {"temperature", "wind", "astro", "skycon_08h_20h", "skycon_20h_32h", "humidity"}) {
            assertEquals(series, sky.size(), daily.getAsJsonArray(series).size());
        }
        assertEquals(sky.size(), daily.getAsJsonObject("life_index").getAsJsonArray("ultraviolet").size());
        assertEquals(sky.size(), daily.getAsJsonObject("air_quality").getAsJsonArray("aqi").size());
        for (int i = 0; i < sky.size(); i++) {
            parser.parse(sky.get(i).getAsJsonObject().get("date").getAsString());
            JsonObject t = daily.getAsJsonArray("temperature").get(i).getAsJsonObject();
            assertTrue(t.get("min").getAsFloat() <= t.get("max").getAsFloat());
        }

        JsonObject hourly = json("/cy/hourly/v2?x=104.07&y=30.57").getAsJsonObject("result").getAsJsonObject("hourly");
        assertEquals(hourly.getAsJsonArray("skycon").size(), hourly.getAsJsonArray("temperature").size());
        assertEquals(hourly.getAsJsonArray("skycon").size(), hourly.getAsJsonArray("wind").size());
        parser.parse(hourly.getAsJsonArray("skycon").get(0).getAsJsonObject().get("datetime").getAsString());

        // the same place gives the same day; a far place another
        assertEquals(daily.getAsJsonArray("temperature"),
                json("/cy/daily/v4?x=104.07&y=30.57").getAsJsonObject("result").getAsJsonObject("daily").getAsJsonArray("temperature"));
        assertNotEquals(daily.getAsJsonArray("temperature"),
                json("/cy/daily/v4?x=116.4&y=39.9").getAsJsonObject("result").getAsJsonObject("daily").getAsJsonArray("temperature"));

        get("/cy/realtime/v2?x=116.4");
        assertEquals(400, status);
    }

    @Test
    public void calendarReadsTheSignedValue() throws Exception {
        // the signed value is Base64 of key=value pairs; the joint between them may be empty
        String signed = Base64.getUrlEncoder().encodeToString("appid=1date=2000-01-01imei=xsign=ab".getBytes(StandardCharsets.UTF_8));
        JsonObject day = json("/calInfo/v1?value=" + signed).getAsJsonObject("data");
        assertEquals("己卯年 丙子月 戊午日", day.get("yinli").getAsString());
        assertTrue(day.get("yi").getAsString().split(" ").length > 0);

        String sign = Base64.getUrlEncoder().encodeToString("cha=1consName=白羊座imei=x".getBytes(StandardCharsets.UTF_8));
        JsonObject luck = json("/consInfo/today/v1?value=" + sign);
        assertEquals(200, luck.get("code").getAsInt());
        assertEquals("白羊座", luck.getAsJsonObject("data").get("name").getAsString());
        Integer.parseInt(luck.getAsJsonObject("data").get("all").getAsString());
        assertEquals(400, json("/consInfo/today/v1?consName=" + enc("地球座")).get("code").getAsInt());
    }

    @Test
    public void signInFailsAndUnknownPathsAreRefused() throws Exception {
        assertTrue(json("/sns/oauth2/access_token?appid=a&code=c").has("errcode"));
        assertTrue(get("/getWxApp/v3?value=x").contains("<resultCode>1</resultCode>"));
        assertTrue(get("/page/agreement.html").startsWith("<!DOCTYPE html>"));
        get("/no/such/path");
        assertEquals(404, status);
    }
}
