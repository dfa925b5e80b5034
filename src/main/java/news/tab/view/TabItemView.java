/*
 * Builds a centered single-line tab label. The constructor creates a TextView styled from
 * resources, sizes it with the given width, and adds it with horizontal margins only when that
 * width is WRAP_CONTENT. The setters then forward text, color, size and stroke changes to that
 * TextView.
 */
package news.tab.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.R;

import app.common.ScreenUtils2;

public class TabItemView extends LinearLayout {

    public TextView textView;
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int margin = 10;

    public TabItemView(Context context, int margin, int width) {
        super(context);
        this.margin = margin;
        this.width = width;
        // 设置布局
        Context dpTabElementContext = getContext();
        setGravity(Gravity.CENTER);
        // 取色引用
        Resources res = dpTabElementContext.getResources();
        // 定义TextView
        TextView tabTextView = new TextView(dpTabElementContext);
        tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ttdp_news_channel_text_size));
        tabTextView.setFocusable(true);
        tabTextView.setGravity(Gravity.CENTER);
        tabTextView.setSingleLine();
        tabTextView.setTextColor(res.getColor(R.color.ttdp_news_tab_text_color));
        tabTextView.setIncludeFontPadding(false);
        // FILL_AND_STROKE lets setStrokeWidth thicken the glyphs as a faux bold.
        tabTextView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        // 定义外部参数
        int margins = (int) ((ScreenUtils2.dpToPx(this.margin) + 0.5f));
        // A fixed width gets zero margins, so margin only spaces wrap-content tabs.
        margins = this.width != ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : margins;
        LayoutParams lp = new LayoutParams(this.width, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(margins, 0, margins, 0);
        lp.gravity = Gravity.CENTER;
        // 设置内部参数
        addView(tabTextView, lp);
        textView = tabTextView;
    }

    public void setStrokeWidth(float width) {
        textView.getPaint().setStrokeWidth(width);
        textView.invalidate();
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /**
     * Unlike the pixel size set in the constructor, this uses TextView's default scaled-pixel
     * unit, and the parameter is read as a size.
     */
    public void setTextSize(int index) {
        textView.setTextSize(index);
    }

    public void setTextColor(ColorStateList textColorStateList) {
        textView.setTextColor(textColorStateList);
    }

}
