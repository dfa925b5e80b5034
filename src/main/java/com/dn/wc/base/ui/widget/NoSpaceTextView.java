/*
 * TextView that removes the blank space above the first line and below the last. After the normal
 * measure pass, onMeasure compares font metrics with the actual glyph bounds of the first and last
 * lines. It moves the top padding by the first difference and shortens the measured height by the
 * last. setText marks the view so the next measure runs once more with the adjusted padding.
 */
package com.dn.wc.base.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class NoSpaceTextView extends TextView {
    /**
     * Set by setText; tells onMeasure to measure once more so the padding set during the first
     * pass is applied.
     */
    public boolean needsRemeasure = false;
    /**
     * Last top-padding change; it is subtracted before the new one is added, so repeated measures
     * do not add up. Example: shift -8 turns padding 10 into 2, and a later pass computes 2 + 8 -
     * 8 = 2.
     */
    private int appliedShift = 0;

    public NoSpaceTextView(Context context) {
        super(context);
    }

    /**
     * Cuts the text at each layout line end; needs getLayout to be non-null, which it is after
     * super.onMeasure.
     */
    private String[] getLinesText() {
        String[] linesText = new String[getLineCount()];
        String text = getText().toString();
        Layout layout = getLayout();
        int line = 0;
        int lastStart = 0;
        while (line < getLineCount()) {
            int lineEnd = layout.getLineEnd(line);
            linesText[line] = text.substring(lastStart, lineEnd);
            line++;
            lastStart = lineEnd;
        }
        return linesText;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        String[] linesText = getLinesText();
        TextPaint paint = getPaint();
        Rect rect = new Rect();
        paint.getTextBounds(linesText[0], 0, linesText[0].length(), rect);
        Paint.FontMetricsInt metricsInt = new Paint.FontMetricsInt();
        paint.getFontMetricsInt(metricsInt);
        // Font top and glyph top are both negative offsets from the baseline. Example: top -30 and
        // rect.top -22 give -8, which lowers the top padding by 8.
        int shiftHeight = metricsInt.top - rect.top;
        setPadding(getPaddingLeft(), getPaddingTop() - appliedShift + shiftHeight, getPaddingRight(),
                getPaddingBottom());
        appliedShift = shiftHeight;

        String lastLine = linesText[linesText.length - 1];
        paint.getTextBounds(lastLine, 0, lastLine.length(), rect);
        // Removes the gap between the font's bottom and the last line's lowest glyph.
        int measuredHeight = getMeasuredHeight() - (metricsInt.bottom - rect.bottom);
        int measuredWidth = getMeasuredWidth();
        setMeasuredDimension(measuredWidth, measuredHeight);
        if (needsRemeasure) {
            needsRemeasure = false;
            measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        needsRemeasure = true;
    }
}
