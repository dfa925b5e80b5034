// Stand-in forecast generator for the local server: weather computed from place, season, day and hour.
package stubs.server;

import static stubs.server.Json.arr;
import static stubs.server.Json.obj;
import static stubs.server.Json.r1;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Random;

/**
 * Every value follows from the coordinates and the date: a seasonal mean from the latitude, a
 * day's own cloud, rain and wind drawn from a generator seeded by place and day, a daily
 * temperature curve, and sunrise and sunset from the sun's position. The same place and day give
 * the same answer.
 */
final class Forecast {
    static final ZoneOffset ZONE = ZoneOffset.ofHours(8);
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmZ");

    final double lng, lat;

    Forecast(double lng, double lat) {
        this.lng = lng;
        this.lat = lat;
    }

    /** One day's draw. */
    final class Day {
        final LocalDate date;
        final double mean, range, cloudDay, cloudNight, rain, windSpeed, windDir, humidity;
        final int aqi;

        Day(LocalDate date) {
            this.date = date;
            Random r = new Random(Math.round(lng * 100) * 1_000_003L + Math.round(lat * 100) * 7919L + date.toEpochDay());
            double a = Math.abs(lat);
            double season = Math.cos(2 * Math.PI * (date.getDayOfYear() - 15) / 365.0) * (lat >= 0 ? 1 : -1);
            mean = 34 - 0.55 * a - (0.45 * a - 4) * season + r.nextGaussian() * 2;
            range = 6 + r.nextDouble() * 6;
            cloudDay = r.nextDouble();
            cloudNight = Math.min(1, Math.max(0, cloudDay + r.nextGaussian() * 0.3));
            rain = Math.max(0, r.nextDouble() * 1.6 - 1.0) * (0.5 + cloudDay);
            windSpeed = 3 + r.nextDouble() * 25;
            windDir = r.nextInt(360);
            humidity = Math.min(0.98, 0.3 + cloudDay * 0.4 + rain * 0.5);
            aqi = 20 + (int) (r.nextDouble() * 120 * (1.2 - cloudDay));
        }

        double min() {
            return mean - range / 2;
        }

        double max() {
            return mean + range / 2;
        }

        /** Temperature at an hour of this day: lowest before dawn, highest at 15:00. */
        double at(int hour) {
            return mean + range / 2 * Math.sin(2 * Math.PI * (hour - 9) / 24.0);
        }

        /** Rain intensity in mm/h at an hour, 0 when dry; the rain falls in the hours its seed picks. */
        double rainAt(int hour) {
            if (rain <= 0) return 0;
            double wave = Math.sin(2 * Math.PI * (hour + date.getDayOfMonth()) / 12.0);
            return wave > 0 ? r1(rain * 4 * wave) : 0;
        }

        String sky(int hour) {
            boolean daytime = hour >= 8 && hour < 20;
            double rainNow = rainAt(hour);
            if (rainNow > 0) {
                boolean snow = at(hour) < 1;
                if (rainNow < 1) return snow ? "LIGHT_SNOW" : "LIGHT_RAIN";
                if (rainNow < 3) return snow ? "MODERATE_SNOW" : "MODERATE_RAIN";
                return snow ? "HEAVY_SNOW" : "HEAVY_RAIN";
            }
            double cloud = daytime ? cloudDay : cloudNight;
            if (aqi > 130 && cloud < 0.7) return "LIGHT_HAZE";
            if (cloud < 0.3) return daytime ? "CLEAR_DAY" : "CLEAR_NIGHT";
            if (cloud < 0.7) return daytime ? "PARTLY_CLOUDY_DAY" : "PARTLY_CLOUDY_NIGHT";
            return "CLOUDY";
        }

        /** The day's sky: the wettest hour if it rains, else the noon sky. */
        String daySky(int from, int to) {
            String s = sky(from + 4);
            double most = 0;
            for (int h = from; h < to; h++) {
                double v = rainAt(h % 24);
                if (v > most) {
                    most = v;
                    s = sky(h % 24);
                }
            }
            return s;
        }

        int uv() {
            double sun = Math.max(0, 1 - cloudDay) * Math.max(0.1, 1 - Math.abs(lat) / 70.0);
            return (int) Math.round(sun * 11 * (0.6 + 0.4 * Math.cos(2 * Math.PI * (date.getDayOfYear() - 172) / 365.0)));
        }

        /** Sunrise or sunset as local "HH:mm", from the declination and the equation of time. */
        String sun(boolean rise) {
            int n = date.getDayOfYear();
            double decl = Math.toRadians(23.44 * Math.sin(2 * Math.PI * (284 + n) / 365.0));
            double cosH = -Math.tan(Math.toRadians(lat)) * Math.tan(decl);
            double h = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosH)))) / 15.0;
            double b = 2 * Math.PI * (n - 81) / 364.0;
            double eot = 9.87 * Math.sin(2 * b) - 7.53 * Math.cos(b) - 1.5 * Math.sin(b);
            // Noon is reckoned against the 120°E meridian whatever the longitude, so sunrise and
            // sunset read in UTC+8 even for places far from it.
            double noon = 12 + (120 - lng) / 15.0 - eot / 60.0;
            int minutes = (int) Math.round((rise ? noon - h : noon + h) * 60);
            return String.format("%02d:%02d", Math.floorMod(minutes / 60, 24), Math.floorMod(minutes, 60));
        }
    }

    Day day(LocalDate d) {
        return new Day(d);
    }

    static LocalDateTime now() {
        return LocalDateTime.now(ZONE);
    }

    static String stamp(LocalDateTime t) {
        return t.atOffset(ZONE).format(STAMP);
    }

    /** The envelope every forecast path answers with. */
    JsonObject envelope(JsonObject result) {
        // Zone, shift and language are fixed at UTC+8, Asia/Shanghai and Chinese for any
        // coordinates, matching now() and stamp(), where a real forecast service answers with the
        // place's own zone.
        return obj("status", "ok", "api_version", "v2.6", "api_status", "active", "lang", "zh_CN",
                "unit", "metric", "tzshift", 28800, "timezone", "Asia/Shanghai",
                "server_time", System.currentTimeMillis() / 1000, "location", arr(lat, lng), "result", result);
    }

    JsonObject realtime() {
        LocalDateTime t = now();
        Day d = day(t.toLocalDate());
        int h = t.getHour();
        double rain = d.rainAt(h);
        JsonObject now = obj("status", "ok", "temperature", r1(d.at(h)), "humidity", r1(d.humidity),
                "cloudrate", r1(h >= 8 && h < 20 ? d.cloudDay : d.cloudNight), "skycon", d.sky(h),
                "visibility", r1(30 - d.humidity * 20 - d.aqi / 20.0), "dswrf", r1(h >= 8 && h < 18 ? 600 * (1 - d.cloudDay) : 0),
                "wind", obj("speed", r1(d.windSpeed), "direction", d.windDir),
                "pressure", r1(101300 - Math.abs(d.mean) * 20), "apparent_temperature", r1(d.at(h) - d.windSpeed / 10),
                "precipitation", obj("local", obj("status", "ok", "datasource", "radar", "intensity", rain),
                        "nearest", obj("status", "ok", "distance", rain > 0 ? 0 : 10000, "intensity", rain)),
                "air_quality", airQuality(d.aqi),
                "life_index", obj("ultraviolet", obj("index", d.uv(), "desc", uvText(d.uv())),
                        "comfort", obj("index", comfortIndex(d.at(h)), "desc", comfortText(d.at(h))),
                        "carWashing", obj("index", d.rain > 0 ? 3 : 1, "desc", d.rain > 0 ? "不宜" : "适宜"),
                        "dressing", obj("index", comfortIndex(d.at(h)), "desc", dressingText(d.mean)),
                        "coldRisk", obj("index", d.range > 10 ? 3 : 1, "desc", d.range > 10 ? "易发" : "少发")));
        return envelope(obj("primary", "0", "realtime", now));
    }

    JsonObject minutely() {
        LocalDateTime t = now();
        JsonArray twoHours = new JsonArray();
        double total = 0;
        for (int m = 0; m < 120; m++) {
            LocalDateTime at = t.plusMinutes(m);
            // Each minute repeats its hour's rate, so the two-hour series labelled radar changes
            // only on the hour, unlike minute-by-minute radar values.
            double v = day(at.toLocalDate()).rainAt(at.getHour());
            twoHours.add(v);
            total += v;
        }
        JsonArray hour = new JsonArray();
        for (int m = 0; m < 60; m++) hour.add(twoHours.get(m));
        JsonArray probability = new JsonArray();
        for (int q = 0; q < 4; q++) {
            double wet = 0;
            for (int m = q * 30; m < q * 30 + 30; m++) if (twoHours.get(m).getAsDouble() > 0) wet++;
            probability.add(r1(wet / 30));
        }
        String text = total > 0 ? "未来两小时有降水，出门记得带伞" : "未来两小时不会下雨，放心出门吧";
        return envelope(obj("primary", "0", "forecast_keypoint", text,
                "minutely", obj("status", "ok", "datasource", "radar", "description", text,
                        "precipitation_2h", twoHours, "precipitation", hour, "probability", probability)));
    }

    JsonObject hourly(int steps) {
        LocalDateTime start = now().withMinute(0).withSecond(0).withNano(0);
        JsonArray temp = new JsonArray(), sky = new JsonArray(), wind = new JsonArray(), rain = new JsonArray(),
                cloud = new JsonArray(), hum = new JsonArray(), vis = new JsonArray(), dswrf = new JsonArray(),
                pressure = new JsonArray(), aqi = new JsonArray(), pm25 = new JsonArray();
        for (int i = 0; i < steps; i++) {
            LocalDateTime t = start.plusHours(i);
            Day d = day(t.toLocalDate());
            int h = t.getHour();
            String s = stamp(t);
            // the key is "datetime"; "date" carries the same stamp for readers keyed by date
            temp.add(obj("datetime", s, "date", s, "value", r1(d.at(h))));
            sky.add(obj("datetime", s, "date", s, "value", d.sky(h)));
            wind.add(obj("datetime", s, "date", s, "speed", r1(d.windSpeed + 3 * Math.sin(h)), "direction", d.windDir));
            rain.add(obj("datetime", s, "date", s, "value", d.rainAt(h)));
            cloud.add(obj("datetime", s, "date", s, "value", r1(h >= 8 && h < 20 ? d.cloudDay : d.cloudNight)));
            hum.add(obj("datetime", s, "date", s, "value", r1(d.humidity)));
            vis.add(obj("datetime", s, "date", s, "value", r1(30 - d.humidity * 20)));
            dswrf.add(obj("datetime", s, "date", s, "value", r1(h >= 8 && h < 18 ? 600 * (1 - d.cloudDay) : 0)));
            pressure.add(obj("datetime", s, "date", s, "value", r1(101300 - Math.abs(d.mean) * 20)));
            // Both scales carry the same number here, though the Chinese and US indices are
            // computed differently from the same pollutants.
            aqi.add(obj("datetime", s, "date", s, "value", obj("chn", d.aqi, "usa", d.aqi)));
            pm25.add(obj("datetime", s, "date", s, "value", Math.round(d.aqi * 0.7)));
        }
        Day today = day(start.toLocalDate());
        String text = today.rain > 0 ? "今天有降水，注意携带雨具" : "今天" + skyName(today.sky(14)) + "，气温" + Math.round(today.min()) + "~" + Math.round(today.max()) + "℃";
        return envelope(obj("primary", "0", "forecast_keypoint", text,
                "hourly", obj("status", "ok", "description", text, "temperature", temp, "skycon", sky, "wind", wind,
                        "precipitation", rain, "cloudrate", cloud, "humidity", hum, "visibility", vis, "dswrf", dswrf,
                        "pressure", pressure, "air_quality", obj("aqi", aqi, "pm25", pm25))));
    }

    JsonObject daily(int steps) {
        LocalDate first = now().toLocalDate();
        JsonArray temp = new JsonArray(), sky = new JsonArray(), skyDay = new JsonArray(), skyNight = new JsonArray(),
                wind = new JsonArray(), astro = new JsonArray(), aqi = new JsonArray(), pm25 = new JsonArray(),
                hum = new JsonArray(), rain = new JsonArray(), uv = new JsonArray(), comfort = new JsonArray(),
                car = new JsonArray(), dressing = new JsonArray(), cold = new JsonArray();
        for (int i = 0; i < steps; i++) {
            Day d = day(first.plusDays(i));
            String s = stamp(d.date.atStartOfDay());
            temp.add(obj("date", s, "max", r1(d.max()), "min", r1(d.min()), "avg", r1(d.mean)));
            sky.add(obj("date", s, "value", d.daySky(0, 24)));
            skyDay.add(obj("date", s, "value", d.daySky(8, 20)));
            skyNight.add(obj("date", s, "value", d.daySky(20, 32)));
            JsonObject w = obj("speed", r1(d.windSpeed), "direction", d.windDir);
            wind.add(obj("date", s, "max", obj("speed", r1(d.windSpeed + 5), "direction", d.windDir), "min",
                    obj("speed", r1(Math.max(0, d.windSpeed - 5)), "direction", d.windDir), "avg", w));
            astro.add(obj("date", s, "sunrise", obj("time", d.sun(true)), "sunset", obj("time", d.sun(false))));
            aqi.add(obj("date", s, "max", obj("chn", d.aqi + 15, "usa", d.aqi + 20), "avg", obj("chn", d.aqi, "usa", d.aqi + 5),
                    "min", obj("chn", Math.max(0, d.aqi - 15), "usa", Math.max(0, d.aqi - 10))));
            pm25.add(obj("date", s, "max", Math.round(d.aqi * 0.8), "avg", Math.round(d.aqi * 0.7), "min", Math.round(d.aqi * 0.5)));
            hum.add(obj("date", s, "max", r1(Math.min(1, d.humidity + 0.1)), "avg", r1(d.humidity), "min", r1(Math.max(0, d.humidity - 0.1))));
            rain.add(obj("date", s, "max", d.rain > 0 ? r1(d.rain * 4) : 0, "avg", r1(d.rain), "min", 0));
            uv.add(obj("date", s, "index", d.uv(), "desc", uvText(d.uv())));
            comfort.add(obj("date", s, "index", comfortIndex(d.mean), "desc", comfortText(d.mean)));
            car.add(obj("date", s, "index", d.rain > 0 ? 3 : 1, "desc", d.rain > 0 ? "不宜" : "适宜"));
            dressing.add(obj("date", s, "index", comfortIndex(d.mean), "desc", dressingText(d.mean)));
            cold.add(obj("date", s, "index", d.range > 10 ? 3 : 1, "desc", d.range > 10 ? "易发" : "少发"));
        }
        return envelope(obj("primary", "0", "daily", obj("status", "ok", "temperature", temp, "skycon", sky,
                "skycon_08h_20h", skyDay, "skycon_20h_32h", skyNight, "wind", wind, "astro", astro,
                "air_quality", obj("aqi", aqi, "pm25", pm25), "humidity", hum, "precipitation", rain,
                "life_index", obj("ultraviolet", uv, "comfort", comfort, "carWashing", car, "dressing", dressing,
                        "coldRisk", cold))));
    }

    static JsonObject airQuality(int aqi) {
        String level = aqi <= 50 ? "优" : aqi <= 100 ? "良" : aqi <= 150 ? "轻度污染" : "中度污染";
        // Each pollutant is a fixed multiple or offset of the one index, with so2 and co constant,
        // rather than a separate reading.
        return obj("pm25", Math.round(aqi * 0.7), "pm10", Math.round(aqi * 1.1), "o3", 40 + aqi / 4, "so2", 5, "no2", 20 + aqi / 5,
                "co", 0.6, "aqi", obj("chn", aqi, "usa", aqi + 5), "description", obj("chn", level, "usa", level));
    }

    static String uvText(int uv) {
        return uv <= 2 ? "最弱" : uv <= 4 ? "弱" : uv <= 6 ? "中等" : uv <= 9 ? "强" : "很强";
    }

    static int comfortIndex(double t) {
        return (int) Math.max(0, Math.min(13, Math.round((t + 10) / 4)));
    }

    static String comfortText(double t) {
        return t < 0 ? "很冷" : t < 10 ? "冷" : t < 18 ? "凉爽" : t < 26 ? "舒适" : t < 32 ? "温暖" : "热";
    }

    static String dressingText(double t) {
        return t < 0 ? "寒冷" : t < 8 ? "冷" : t < 15 ? "较冷" : t < 20 ? "较舒适" : t < 26 ? "舒适" : t < 32 ? "热" : "炎热";
    }

    static String skyName(String code) {
        if (code.contains("RAIN")) return "有雨";
        if (code.contains("SNOW")) return "有雪";
        if (code.contains("HAZE")) return "有霾";
        if (code.startsWith("CLEAR")) return "晴";
        if (code.startsWith("PARTLY")) return "多云";
        return "阴";
    }
}
