package app.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseCardBinding extends ViewDataBinding {
    public final ConstraintLayout rootView;
    public final ImageView iconImage;
    public final TextView cityName;
    public final TextView valueText;

    /**
     * Arguments arrive as city name, root layout, value, icon, which is not the field order.
     * Subclasses must keep this order.
     */
    public BaseCardBinding(Object obj, View view, int i, TextView textView, ConstraintLayout constraintLayout, TextView textView2, ImageView imageView) {
        super(obj, view, i);
        this.cityName = textView;
        this.rootView = constraintLayout;
        this.valueText = textView2;
        this.iconImage = imageView;
    }
}
