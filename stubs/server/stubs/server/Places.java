// Stand-in data for the area and geo service: a few Chinese provinces, cities and districts.
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The place table the area, geo and IP paths answer from, with the click counts of recordCityClick. */
final class Places {

    /** One row: grade 1 province, 2 city, 3 district; parent is the adcode one level up ("0" for a province). */
    static final class Place {
        final String adcode, parent, name, citycode;
        final int grade;
        final double lng, lat;

        Place(String row) {
            String[] f = row.trim().split("\\s+");
            adcode = f[0];
            parent = f[1];
            grade = Integer.parseInt(f[2]);
            name = f[3];
            citycode = f[4];
            lng = Double.parseDouble(f[5]);
            lat = Double.parseDouble(f[6]);
        }

        String location() {
            return lng + "," + lat;
        }
    }

    // adcode parent grade name citycode lng lat
    private static final String TABLE = """
            110000 0 1 北京市 010 116.405 39.905
            110100 110000 2 北京市 010 116.405 39.905
            110101 110100 3 东城区 010 116.416 39.928
            110105 110100 3 朝阳区 010 116.443 39.921
            310000 0 1 上海市 021 121.473 31.230
            310100 310000 2 上海市 021 121.473 31.230
            310101 310100 3 黄浦区 021 121.484 31.231
            310115 310100 3 浦东新区 021 121.544 31.221
            440000 0 1 广东省 020 113.264 23.129
            440100 440000 2 广州市 020 113.264 23.129
            440106 440100 3 天河区 020 113.361 23.125
            440300 440000 2 深圳市 0755 114.057 22.543
            440305 440300 3 南山区 0755 113.930 22.533
            330000 0 1 浙江省 0571 120.155 30.274
            330100 330000 2 杭州市 0571 120.155 30.274
            330106 330100 3 西湖区 0571 120.130 30.259
            510000 0 1 四川省 028 104.066 30.572
            510100 510000 2 成都市 028 104.066 30.572
            510104 510100 3 锦江区 028 104.083 30.656
            """;

    static final List<Place> ALL = new ArrayList<>();
    static {
        for (String row : TABLE.split("\n")) {
            if (!row.isBlank()) ALL.add(new Place(row));
        }
    }

    private static final Map<String, Integer> clicks = new ConcurrentHashMap<>();

    private Places() {
    }

    static Place byCode(String adcode) {
        for (Place p : ALL) {
            if (p.adcode.equals(adcode)) return p;
        }
        return null;
    }

    static List<Place> children(String parent) {
        List<Place> out = new ArrayList<>();
        for (Place p : ALL) {
            if (p.parent.equals(parent)) out.add(p);
        }
        return out;
    }

    /** Names from the province down, e.g. "广东省 深圳市 南山区"; a municipality's city level is not repeated. */
    static List<Place> chain(Place p) {
        List<Place> out = new ArrayList<>();
        for (Place q = p; q != null; q = byCode(q.parent)) {
            if (out.isEmpty() || !out.get(0).name.equals(q.name)) out.add(0, q);
        }
        return out;
    }

    static Place ofGrade(Place p, int grade) {
        for (Place q = p; q != null; q = byCode(q.parent)) {
            if (q.grade == grade) return q;
        }
        return null;
    }

    /** The district nearest to the point. */
    static Place nearest(double lng, double lat) {
        Place best = null;
        double bestD = Double.MAX_VALUE;
        for (Place p : ALL) {
            double d = (p.lng - lng) * (p.lng - lng) + (p.lat - lat) * (p.lat - lat);
            if (p.grade == 3 && d < bestD) {
                best = p;
                bestD = d;
            }
        }
        return best;
    }

    static void click(String adcode) {
        clicks.merge(adcode, 1, Integer::sum);
    }

    /** Cities, the most clicked first; equal counts keep the table's order. */
    static List<Place> hot() {
        List<Place> out = new ArrayList<>();
        for (Place p : ALL) {
            if (p.grade == 2) out.add(p);
        }
        out.sort((a, b) -> clicks.getOrDefault(b.adcode, 0) - clicks.getOrDefault(a.adcode, 0));
        return out;
    }
}
