// Stand-in for the haibin CalendarView library's calendar (com.haibin.calendarview.CalendarView), which no registry serves: one month page (the MonthView class named by the month_view attribute) with today, the selected date, marks and a date range.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

public class CalendarView extends FrameLayout {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private int shownYear = today.get(java.util.Calendar.YEAR);
    private int shownMonth = today.get(java.util.Calendar.MONTH) + 1;
    private int minKey = 19000101;
    private int maxKey = 20991231;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private List<Calendar> cells;
    Calendar selected;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthListener;
    private final MonthView monthView;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        String name = a.getString(R.styleable.CalendarView_month_view);
        a.recycle();
        try {
            // Without a month_view attribute, the library falls back to its own default month
            // view. This stub has no such fallback, and Class.forName(null) throws a
            // NullPointerException that the catch below does not handle.
            monthView = (MonthView) Class.forName(name).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("month_view must name a MonthView with a (Context) constructor: " + name, e);
        }
        monthView.host = this;
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        selected = Calendar.of(shownYear, shownMonth, getCurDay(), shownYear, shownMonth, today);
    }

    public int getCurYear() { return today.get(java.util.Calendar.YEAR); }

    public int getCurMonth() { return today.get(java.util.Calendar.MONTH) + 1; }

    public int getCurDay() { return today.get(java.util.Calendar.DAY_OF_MONTH); }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minKey = minYear * 10000 + minMonth * 100 + minDay;
        maxKey = maxYear * 10000 + maxMonth * 100 + maxDay;
    }

    /** The marks, keyed by each date's toString(). */
    public void setSchemeDate(Map<String, Calendar> map) {
        schemes.clear();
        schemes.putAll(map);
        monthView.invalidate();
    }

    /** The selected date is reported at once, then on every change. */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
        if (listener != null) listener.onCalendarSelect(selected, false);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    /** Shows the month of the given date and selects it. */
    public void scrollToCalendar(int year, int month, int day) {
        select(Calendar.of(year, month, day, year, month, today), false);
    }

    /** The shown month's grid: 42 dates from the Sunday on or before its first day. */
    List<Calendar> cells() {
        if (cells == null) {
            cells = new ArrayList<>();
            GregorianCalendar g = new GregorianCalendar(shownYear, shownMonth - 1, 1);
            g.add(java.util.Calendar.DAY_OF_MONTH, -(g.get(java.util.Calendar.DAY_OF_WEEK) - 1));
            for (int i = 0; i < 42; i++) {
                cells.add(Calendar.of(g.get(java.util.Calendar.YEAR), g.get(java.util.Calendar.MONTH) + 1,
                        g.get(java.util.Calendar.DAY_OF_MONTH), shownYear, shownMonth, today));
                g.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
        }
        return cells;
    }

    /** Copies the date's mark onto it; true when it has one. */
    boolean applyScheme(Calendar c) {
        Calendar mark = schemes.get(c.toString());
        if (mark == null) return false;
        c.setScheme(mark.getScheme());
        c.setSchemeColor(mark.getSchemeColor());
        return true;
    }

    void select(Calendar c, boolean isClick) {
        int key = c.getYear() * 10000 + c.getMonth() * 100 + c.getDay();
        if (key < minKey || key > maxKey) {
            if (selectListener != null) selectListener.onCalendarOutOfRange(c);
            return;
        }
        // There is no paging here. The shown month changes only when a date outside it is
        // selected, either by a click on a spill-over cell or through scrollToCalendar; the
        // library also changes it on a swipe.
        if (c.getYear() != shownYear || c.getMonth() != shownMonth) {
            shownYear = c.getYear();
            shownMonth = c.getMonth();
            cells = null;
            if (monthListener != null) monthListener.onMonthChange(shownYear, shownMonth);
        }
        selected = Calendar.of(c.getYear(), c.getMonth(), c.getDay(), shownYear, shownMonth, today);
        applyScheme(selected);
        monthView.invalidate();
        if (selectListener != null) selectListener.onCalendarSelect(selected, isClick);
    }
}
