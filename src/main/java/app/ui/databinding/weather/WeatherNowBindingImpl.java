/*
 * Collects the views of the weather tab's realtime card by id and exposes them as final fields, so
 * page code can fill the card's texts, icons and animation directly. mapBindings fills a
 * twelve-slot array, with the root in slot 0 and each id'd view at the slot VIEW_IDS gives it. The
 * constructor casts every slot to its field's type, so a layout view of another type throws
 * ClassCastException.
 */
package app.ui.databinding.weather;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of R.layout.ko7: the realtime weather card of the weather tab's home page. */
public class WeatherNowBindingImpl extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the mapBindings array. The eleven ids take slots 1 to 11,
     * which together with the root makes the 12 passed below. The map is public and static, so a
     * change to it affects every binding built afterwards.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.iv_bg_title, 1);
        VIEW_IDS.put(R.id.mrhtq_card_layout, 2);
        VIEW_IDS.put(R.id.mrhtq_now_temp_tv, 3);
        VIEW_IDS.put(R.id.mrhtq_weather_iv, 4);
        VIEW_IDS.put(R.id.mrhtq_weather_name_tv, 5);
        VIEW_IDS.put(R.id.mrhtq_volume_layout, 6);
        VIEW_IDS.put(R.id.mrhtq_temp_rang_tv, 7);
        VIEW_IDS.put(R.id.mrhtq_excellent_tv, 8);
        VIEW_IDS.put(R.id.mrhtq_win_tv, 9);
        VIEW_IDS.put(R.id.mrhtq_humidity_tv, 10);
        VIEW_IDS.put(R.id.tip_view, 11);
    }

    public final RelativeLayout rootLayout;
    public final ImageView ivBgTitle;
    public final LinearLayout mrhtqCardLayout;
    public final TextView mrhtqNowTempTv;
    public final ImageView mrhtqWeatherIv;
    public final TextView mrhtqWeatherNameTv;
    public final LottieAnimationView mrhtqVolumeLayout;
    public final TextView mrhtqTempRangTv;
    public final TextView mrhtqExcellentTv;
    public final TextView mrhtqWinTv;
    public final TextView mrhtqHumidityTv;
    public final TextView tipView;

    public WeatherNowBindingImpl(Object component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 12, null, VIEW_IDS));
    }

    private WeatherNowBindingImpl(Object component, View root, Object[] bindings) {
        super(component, root, 0);
        rootLayout = (RelativeLayout) bindings[0];
        ivBgTitle = (ImageView) bindings[1];
        mrhtqCardLayout = (LinearLayout) bindings[2];
        mrhtqNowTempTv = (TextView) bindings[3];
        mrhtqWeatherIv = (ImageView) bindings[4];
        mrhtqWeatherNameTv = (TextView) bindings[5];
        mrhtqVolumeLayout = (LottieAnimationView) bindings[6];
        mrhtqTempRangTv = (TextView) bindings[7];
        mrhtqExcellentTv = (TextView) bindings[8];
        mrhtqWinTv = (TextView) bindings[9];
        mrhtqHumidityTv = (TextView) bindings[10];
        tipView = (TextView) bindings[11];
        // Clears the layout's own tag on the root before tagging the root with this binding under
        // R.id.dataBinding, where the library looks up a binding from its view.
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
    }
}
