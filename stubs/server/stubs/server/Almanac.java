// Stand-in almanac for the local server: the sexagenary day, its twelve-officer yi/ji, a horoscope and tips.
package stubs.server;

import static stubs.server.Json.obj;

import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The calendar paths' answers, worked out from the date: the year, month and day in stems and
 * branches (the month from approximate solar-term dates), the day's officer of the twelve and the
 * activities it favours and forbids, its clash and its Pengzu taboos.
 */
final class Almanac {
    static final String STEMS = "甲乙丙丁戊己庚辛壬癸", BRANCHES = "子丑寅卯辰巳午未申酉戌亥", ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
    static final String[] NAYIN = ("海中金 炉中火 大林木 路旁土 剑锋金 山头火 涧下水 城头土 白蜡金 杨柳木 泉中水 屋上土 霹雳火 松柏木 长流水 "
            + "沙中金 山下火 平地木 壁上土 金箔金 覆灯火 天河水 大驿土 钗钏金 桑柘木 大溪水 沙中土 天上火 石榴木 大海水").split(" ");
    static final String OFFICERS = "建除满平定执破危成收开闭";
    static final String[][] YI_JI = {
            {"出行 上任 会友 祈福", "动土 开仓 嫁娶"}, {"祭祀 沐浴 扫舍 求医", "嫁娶 远行"},
            {"祭祀 祈福 开市 交易", "动土 栽种 上任"}, {"修造 涂泥 平治道涂", "祈福 嫁娶 开市"},
            {"祭祀 嫁娶 纳财 入学", "出行 诉讼"}, {"捕捉 纳财 祭祀", "开市 搬家 出行"},
            {"求医 破屋 坏垣", "嫁娶 开市 签约 出行"}, {"祭祀 安床 纳畜", "登高 乘船 出行"},
            {"开市 嫁娶 入学 交易 出行", "诉讼"}, {"纳财 收账 入学 栽种", "安葬 出行"},
            {"开市 嫁娶 出行 求医 入宅", "安葬 动土"}, {"筑堤 补垣 安葬", "开市 出行 求医"}};
    static final String[] PENGZU_STEM = {"甲不开仓财物耗散", "乙不栽植千株不长", "丙不修灶必见灾殃", "丁不剃头头必生疮",
            "戊不受田田主不祥", "己不破券二比并亡", "庚不经络织机虚张", "辛不合酱主人不尝", "壬不泱水更难提防", "癸不词讼理弱敌强"};
    static final String[] PENGZU_BRANCH = {"子不问卜自惹祸殃", "丑不冠带主不还乡", "寅不祭祀神鬼不尝", "卯不穿井水泉不香",
            "辰不哭泣必主重丧", "巳不远行财物伏藏", "午不苫盖屋主更张", "未不服药毒气入肠", "申不安床鬼祟入房",
            "酉不会客醉坐颠狂", "戌不吃犬作怪上床", "亥不嫁娶不利新郎"};
    static final String[] GOOD = {"天恩", "月德", "天德合", "母仓", "阳德", "司命", "福生", "玉堂", "天喜", "圣心", "益后", "续世"};
    static final String[] BAD = {"月煞", "月虚", "四击", "天刑", "五虚", "土符", "血忌", "重日", "朱雀", "白虎", "天牢", "玄武"};
    /** The day of each month on which its solar month (丑 in January ... 子 in December) begins. */
    static final int[] TERM_DAY = {6, 4, 6, 5, 6, 6, 7, 8, 8, 8, 7, 7};
    static final String WEEK = "一二三四五六日";

    static final String[] SIGNS = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
    static final String[] SIGN_DATES = {"3月21日~4月19日", "4月20日~5月20日", "5月21日~6月21日", "6月22日~7月22日", "7月23日~8月22日",
            "8月23日~9月22日", "9月23日~10月23日", "10月24日~11月22日", "11月23日~12月21日", "12月22日~1月19日", "1月20日~2月18日",
            "2月19日~3月20日"};
    static final String[] COLORS = {"红色", "橙色", "黄色", "绿色", "青色", "蓝色", "紫色", "白色", "金色", "银色"};
    static final String[] SUMMARIES = {"状态平稳，按部就班即可有所收获。", "思路清晰，适合推进搁置的计划。", "人缘不错，多与朋友交流会有新想法。",
            "情绪起伏较大，凡事多留余地。", "干劲十足，适合主动争取机会。", "宜静不宜动，把精力放在手头的事上。"};
    static final String[] TIPS = {"黄历中的“宜”“忌”由当日的建除十二值神推出。", "干支纪日六十日一轮回，从甲子到癸亥。",
            "每个月的起点以节气为界，立春为寅月之始。", "冲煞指当日地支与相冲的生肖，煞方为需回避的方位。",
            "彭祖百忌分天干、地支两句，各有十条与十二条。", "纳音五行由干支两两相配得出，共三十种。"};

    private Almanac() {
    }

    static int dayIndex(LocalDate d) {
        // 2000-01-01 (epoch day 10957) was 戊午, index 54 of the sixty
        return Math.floorMod((int) d.toEpochDay() - 10957 + 54, 60);
    }

    static String pillar(int stem, int branch) {
        return "" + STEMS.charAt(stem) + BRANCHES.charAt(branch);
    }

    static JsonObject yellowCalendar(LocalDate d) {
        int m = d.getMonthValue();
        // The year turns on a fixed 4 February, the same day TERM_DAY gives for the 寅 month,
        // whereas an almanac turns it at the exact start of spring.
        int year = m < 2 || (m == 2 && d.getDayOfMonth() < 4) ? d.getYear() - 1 : d.getYear();
        int yearStem = Math.floorMod(year - 4, 10), yearBranch = Math.floorMod(year - 4, 12);
        int monthBranch = d.getDayOfMonth() >= TERM_DAY[m - 1] ? m % 12 : (m - 1) % 12;
        int monthStem = (2 * yearStem + 2 + Math.floorMod(monthBranch - 2, 12)) % 10;
        int day = dayIndex(d), dayStem = day % 10, dayBranch = day % 12;
        int officer = Math.floorMod(dayBranch - monthBranch, 12);
        String[] sha = {"南", "东", "北", "西"};
        List<String> good = new ArrayList<>(), bad = new ArrayList<>();
        // The gods are three picks from fixed lists of twelve, stepped by the day's place in the
        // sixty, rather than worked out from month and day as an almanac does; the picks repeat
        // every twelve days, since sixty is a multiple of twelve.
        for (int k = 0; k < 3; k++) {
            good.add(GOOD[(day + 5 * k) % 12]);
            bad.add(BAD[(day + 7 * k) % 12]);
        }
        // Yi and ji come from the officer alone, so all days sharing an officer give the same
        // lists, where an almanac also weighs other signs.
        return obj("yangli", d.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")) + " 星期" + WEEK.charAt(d.getDayOfWeek().getValue() - 1),
                "yinli", pillar(yearStem, yearBranch) + "年 " + pillar(monthStem, monthBranch) + "月 " + pillar(dayStem, dayBranch) + "日",
                "wuxing", NAYIN[day / 2] + " " + OFFICERS.charAt(officer) + "日",
                "chongsha", "冲" + ANIMALS.charAt((dayBranch + 6) % 12) + "(" + pillar((dayStem + 4) % 10, (dayBranch + 6) % 12) + ")煞" + sha[dayBranch % 4],
                "baiji", PENGZU_STEM[dayStem] + " " + PENGZU_BRANCH[dayBranch],
                "jishen", String.join(" ", good), "xiongshen", String.join(" ", bad),
                "yi", YI_JI[officer][0], "ji", YI_JI[officer][1]);
    }

    /** A sign's day, drawn from a generator seeded by the sign and the date; null for an unknown sign. */
    static JsonObject luck(String sign, LocalDate d) {
        int i = List.of(SIGNS).indexOf(sign);
        if (i < 0) return null;
        Random r = new Random(i * 100_003L + d.toEpochDay());
        return obj("name", sign, "date", d.format(DateTimeFormatter.BASIC_ISO_DATE), "rangTime", SIGN_DATES[i],
                "all", "" + (50 + r.nextInt(51)), "love", "" + (40 + r.nextInt(61)), "money", "" + (40 + r.nextInt(61)),
                "work", "" + (40 + r.nextInt(61)), "health", "" + (50 + r.nextInt(51)), "number", "" + (1 + r.nextInt(9)),
                "color", COLORS[r.nextInt(COLORS.length)], "QFriend", SIGNS[(i + 4 + 4 * r.nextInt(2)) % 12],
                "summary", SUMMARIES[r.nextInt(SUMMARIES.length)]);
    }

    /** Three tips, a different set each day. */
    static JsonObject tips(LocalDate d) {
        List<String> out = new ArrayList<>();
        for (int k = 0; k < 3; k++) out.add(TIPS[(int) Math.floorMod(d.toEpochDay() + 2 * k, TIPS.length)]);
        return obj("tips", out);
    }
}
