package app.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseForecastBinding extends ViewDataBinding {
    public final ConstraintLayout contentLayout;
    public final ImageView iconImage;
    public final TextView nameText;
    public final ImageView arrowImage;
    public final TextView valueText;

    /**
     * Arguments arrive as name text, icon, content layout, value text, arrow, which is not the
     * field order. Subclasses must pass the views in this order.
     */
    public BaseForecastBinding(Object obj, View view, int i, TextView textView, ImageView imageView, ConstraintLayout constraintLayout, TextView textView2, ImageView imageView2) {
        super(obj, view, i);
        this.nameText = textView;
        this.iconImage = imageView;
        this.contentLayout = constraintLayout;
        this.valueText = textView2;
        this.arrowImage = imageView2;
    }
}
