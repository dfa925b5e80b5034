// Stand-in for the haibin CalendarView library's month page (com.haibin.calendarview.MonthView), which no registry serves: draws the shown month's 6x7 grid of dates through the subclass's hooks and selects the touched date.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

public abstract class MonthView extends View {
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    /**
     * These paints keep Paint's default color and size here, whereas the library sets them from
     * the calendar's attributes.
     */
    protected Paint mCurMonthTextPaint = paint();
    protected Paint mOtherMonthTextPaint = paint();
    protected Paint mCurMonthLunarTextPaint = paint();
    protected Paint mOtherMonthLunarTextPaint = paint();
    protected Paint mSelectTextPaint = paint();
    protected Paint mSelectedLunarTextPaint = paint();
    CalendarView host;

    public MonthView(Context context) {
        super(context);
    }

    private static Paint paint() {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextAlign(Paint.Align.CENTER);
        return p;
    }

    protected abstract void onPreviewHook();

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The row height is fixed at 56dp here, whereas the library takes it from the
        // calendar_height attribute.
        int row = (int) (56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, row * 6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (host == null) return;
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight() / 6;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        onPreviewHook();
        List<Calendar> cells = host.cells();
        for (int i = 0; i < cells.size(); i++) {
            Calendar c = cells.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean hasScheme = host.applyScheme(c);
            boolean selected = c.sameDay(host.selected);
            // This stub ignores the result of onDrawSelected and draws the scheme of a selected
            // date regardless, unlike the library, which skips onDrawScheme for a selected cell
            // when onDrawSelected returns false.
            if (selected) onDrawSelected(canvas, c, x, y, hasScheme);
            if (hasScheme) onDrawScheme(canvas, c, x, y);
            onDrawText(canvas, c, x, y, hasScheme, selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && host != null && getWidth() > 0 && getHeight() > 0) {
            int column = Math.min(6, (int) (event.getX() * 7 / getWidth()));
            int row = Math.min(5, (int) (event.getY() * 6 / getHeight()));
            host.select(host.cells().get(row * 7 + column), true);
        }
        return true;
    }
}
