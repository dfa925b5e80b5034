/*
 * Holds the fourteen child views of one day's cell, among them two BrokenLineView charts, found
 * once when the binding is built. Unlike the sibling bindings, the constructor runs the superclass
 * first. Only then does it map the view ids into an array and copy slots 1 to 14 into fields. No
 * data is bound, so the remaining overrides do nothing.
 */
package app.weather.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.weather.ui.BrokenLineView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of R.layout.v1e: one day of the 15-day chart. */
public class ExecutorDelegate extends ViewDataBinding {
    /**
     * Slots for mapBindings. With an array of 15, the ids take 1 to 14, leaving slot 0, which the
     * constructor reads back as a view.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.ll_item_holder, 1);
        VIEW_IDS.put(R.id.tv15day_week, 2);
        VIEW_IDS.put(R.id.tv15day_date, 3);
        VIEW_IDS.put(R.id.tv15day_days_weather, 4);
        VIEW_IDS.put(R.id.iv15day_days_weather, 5);
        VIEW_IDS.put(R.id.tv15day_high_temp, 6);
        VIEW_IDS.put(R.id.high_temp_chart, 7);
        VIEW_IDS.put(R.id.low_temp_chart, 8);
        VIEW_IDS.put(R.id.tv15day_low_temp, 9);
        VIEW_IDS.put(R.id.iv15day_night_weather, 10);
        VIEW_IDS.put(R.id.tv15day_night_weather, 11);
        VIEW_IDS.put(R.id.iv_weather_bg, 12);
        VIEW_IDS.put(R.id.tv15day_api, 13);
        VIEW_IDS.put(R.id.ll_day15_mask, 14);
    }

    public final LinearLayout llItemHolder;
    public final TextView tv15dayWeek;
    public final TextView tv15dayDate;
    public final TextView tv15dayDaysWeather;
    public final ImageView iv15dayDaysWeather;
    public final TextView tv15dayHighTemp;
    public final BrokenLineView highTempChart;
    public final BrokenLineView lowTempChart;
    public final TextView tv15dayLowTemp;
    public final ImageView iv15dayNightWeather;
    public final TextView tv15dayNightWeather;
    public final FrameLayout ivWeatherBg;
    public final TextView tv15dayApi;
    /**
     * Typed as a plain View, so any view class under that id casts.
     */
    public final View llDay15Mask;

    public ExecutorDelegate(Object component, View root) {
        super(component, root, 0);
        Object[] bindings = ViewDataBinding.mapBindings(component, root, 15, null, VIEW_IDS);
        llItemHolder = (LinearLayout) bindings[1];
        tv15dayWeek = (TextView) bindings[2];
        tv15dayDate = (TextView) bindings[3];
        tv15dayDaysWeather = (TextView) bindings[4];
        iv15dayDaysWeather = (ImageView) bindings[5];
        tv15dayHighTemp = (TextView) bindings[6];
        highTempChart = (BrokenLineView) bindings[7];
        lowTempChart = (BrokenLineView) bindings[8];
        tv15dayLowTemp = (TextView) bindings[9];
        iv15dayNightWeather = (ImageView) bindings[10];
        tv15dayNightWeather = (TextView) bindings[11];
        ivWeatherBg = (FrameLayout) bindings[12];
        tv15dayApi = (TextView) bindings[13];
        llDay15Mask = (View) bindings[14];
        ((View) bindings[0]).setTag(null);
        // Stores the binding on the root under this key, for lookup from the view.
        root.setTag(R.id.dataBinding, this);
    }

    // The layout has no variables, so nothing is ever pending.
    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
