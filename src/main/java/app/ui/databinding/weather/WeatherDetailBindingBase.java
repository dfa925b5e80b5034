/*
 * Abstract binding base for a weather detail card that keeps its root, six scaled text views, an
 * animation view, an icon and a description text view in final fields.
 */
package app.ui.databinding.weather;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dn.cxs.dragonking.weather.ui.home.view.FocusableTextView;
import androidx.appcompat.widget.fontscale.FontScaleTextView;

public abstract class WeatherDetailBindingBase extends ViewDataBinding {
    /**
     * The fields are public and final, so callers read views directly; each is set once and never
     * replaced.
     */
    public final FontScaleTextView highTempText;
    public final FontScaleTextView lowTempText;
    public final FontScaleTextView windText;
    public final FontScaleTextView humidityText;
    public final LottieAnimationView animationView;
    public final ImageView iconView;
    public final FontScaleTextView uvText;
    public final FontScaleTextView airQualityText;
    public final FocusableTextView descriptionText;
    /**
     * Taken from the first view parameter, ahead of the text views, though it is declared last
     * here.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Fields are assigned by position. The six FontScaleTextView parameters share one type, so a
     * swapped argument compiles and binds the wrong view. The order is high, low, wind, humidity,
     * then uv and air quality after the image.
     */
    public WeatherDetailBindingBase(Object obj, View view, int i, ConstraintLayout constraintLayout,
            FontScaleTextView textScaleTextView, FontScaleTextView textScaleTextView2, FontScaleTextView textScaleTextView3,
            FontScaleTextView textScaleTextView4, LottieAnimationView lottieAnimationView,
            ImageView imageView, FontScaleTextView textScaleTextView5, FontScaleTextView textScaleTextView6,
            FocusableTextView focusableTextView) {
        // Passes the binding component, root view and local field count straight to
        // ViewDataBinding.
        super(obj, view, i);
        this.rootLayout = constraintLayout;
        this.highTempText = textScaleTextView;
        this.lowTempText = textScaleTextView2;
        this.windText = textScaleTextView3;
        this.humidityText = textScaleTextView4;
        this.animationView = lottieAnimationView;
        this.iconView = imageView;
        this.uvText = textScaleTextView5;
        this.airQualityText = textScaleTextView6;
        this.descriptionText = focusableTextView;
    }
}
