// Stand-in for the haibin CalendarView library's date cell (com.haibin.calendarview.Calendar), which no registry serves: a solar date with its lunar date and marks.
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

public class Calendar {
    private static final String[] LUNAR_DAYS = {"初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};
    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};

    private int year;
    private int month;
    private int day;
    private int week;
    private boolean currentDay;
    private boolean currentMonth;
    private String scheme;
    private int schemeColor;
    private String lunar = "";
    private Calendar lunarCalendar;
    private String gregorianFestival = "";
    private String traditionFestival = "";

    /** A solar date (month 1-12) with its week day, lunar date and festivals worked out. */
    static Calendar of(int year, int month, int day, int shownYear, int shownMonth, java.util.Calendar today) {
        Calendar c = new Calendar();
        c.year = year;
        c.month = month;
        c.day = day;
        GregorianCalendar g = new GregorianCalendar(year, month - 1, day, 12, 0);
        c.week = g.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        c.currentMonth = year == shownYear && month == shownMonth;
        c.currentDay = year == today.get(java.util.Calendar.YEAR) && month == today.get(java.util.Calendar.MONTH) + 1
                && day == today.get(java.util.Calendar.DAY_OF_MONTH);
        ChineseCalendar cc = new ChineseCalendar();
        cc.setTimeInMillis(g.getTimeInMillis());
        Calendar l = new Calendar();
        l.year = cc.get(ChineseCalendar.EXTENDED_YEAR) - 2637;
        l.month = cc.get(ChineseCalendar.MONTH) + 1;
        l.day = cc.get(ChineseCalendar.DAY_OF_MONTH);
        l.week = c.week;
        boolean leap = cc.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        c.lunarCalendar = l;
        c.lunar = l.day == 1 ? (leap ? "闰" : "") + LUNAR_MONTHS[l.month - 1] : LUNAR_DAYS[l.day - 1];
        // Only these three solar festivals, and the three lunar ones below, are set here; the
        // library's Calendar knows many more.
        if (month == 1 && day == 1) c.gregorianFestival = "元旦";
        else if (month == 5 && day == 1) c.gregorianFestival = "劳动节";
        else if (month == 10 && day == 1) c.gregorianFestival = "国庆节";
        if (!leap) {
            if (l.month == 1 && l.day == 1) c.traditionFestival = "春节";
            else if (l.month == 5 && l.day == 5) c.traditionFestival = "端午节";
            else if (l.month == 8 && l.day == 15) c.traditionFestival = "中秋节";
        }
        return c;
    }

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public int getWeek() { return week; }
    public boolean isCurrentDay() { return currentDay; }
    public boolean isCurrentMonth() { return currentMonth; }
    public boolean isWeekend() { return week == 0 || week == 6; }
    public String getScheme() { return scheme; }
    public void setScheme(String scheme) { this.scheme = scheme; }
    public int getSchemeColor() { return schemeColor; }
    public void setSchemeColor(int schemeColor) { this.schemeColor = schemeColor; }
    public String getLunar() { return lunar; }
    public Calendar getLunarCalendar() { return lunarCalendar; }
    /** Solar terms are not worked out here: always empty. */
    public String getSolarTerm() { return ""; }
    public String getGregorianFestival() { return gregorianFestival; }
    public String getTraditionFestival() { return traditionFestival; }

    /**
     * This stub does not override equals, so two cells for one date compare unequal except through
     * this method. The library's Calendar compares year, month and day in equals.
     */
    boolean sameDay(Calendar o) {
        return o != null && o.year == year && o.month == month && o.day == day;
    }

    /** The date as yyyyMMdd, the key of the scheme map. */
    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "%04d%02d%02d", year, month, day);
    }
}
