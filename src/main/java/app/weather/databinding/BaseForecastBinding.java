package app.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseForecastBinding extends ViewDataBinding {
    public final ConstraintLayout rootView;
    public final ImageView cityNameLocating;
    public final TextView cityName;
    public final ImageView arrowImage;
    public final TextView valueText;
    public final ImageView weatherIcon;

    /**
     * Arguments arrive as city name, locating icon, root layout, value text, arrow, weather icon,
     * which is not the field order. Subclasses must pass the views in this order.
     */
    public BaseForecastBinding(Object obj, View view, int i, TextView textView, ImageView imageView, ConstraintLayout constraintLayout, TextView textView2, ImageView imageView2, ImageView imageView3) {
        super(obj, view, i);
        this.cityName = textView;
        this.cityNameLocating = imageView;
        this.rootView = constraintLayout;
        this.valueText = textView2;
        this.arrowImage = imageView2;
        this.weatherIcon = imageView3;
    }
}
