/*
 * Holds the settings a date picker reads: which fields show, wheel text size, line spacing,
 * typeface, divider style, visible row count, date range and callbacks. Fields are public and set
 * directly by callers, and only the layout resource is fixed at construction.
 */
package picker.config;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;

import com.contrarywind.view.WheelView;

import java.util.Calendar;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import wheel.listener2.OnDateChangedListener;
import wheel.listener2.OnDateSelectedListener;
import wheel.listener2.OnViewClickListener;

/**
 * 各种Picker的参数设置
 */

public class PickerOptions {
    /**
     * Six flags whose defaults show the first three fields and hide the last three.
     */
    public boolean[] visibleFields = new boolean[]{true, true, true, false, false, false};
    public int textSize = 18;                                   //滚轮显示的文字大小
    public float lineSpacing = 1.6f;                            //滚轮的间距
    public Typeface typeface = Typeface.MONOSPACE;              //滚轮字体样式
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public int itemsVisible = 9;
    public OnDateChangedListener dateChangedListener;   //监听年月日的变化
    public Calendar date;
    public Calendar startDate, endDate;
    public OnDateSelectedListener dateSelectListener;
    public ViewGroup container;
    public Context context;
    public int layoutRes;
    public OnViewClickListener viewClickListener;

    /**
     * A meta of 1 picks one layout, and any other value, including 0 or a negative, picks the
     * other.
     */
    public PickerOptions(int meta) {
        if (meta == 1) {
            layoutRes = R.layout.dj7;
        } else {
            layoutRes = R.layout.e0c;
        }
    }

}
