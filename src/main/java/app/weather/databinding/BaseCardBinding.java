package app.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseCardBinding extends ViewDataBinding {
    public final ConstraintLayout contentLayout;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * Arguments arrive as title, content layout, value, icon, which is not the field order.
     * Subclasses must keep this order.
     */
    public BaseCardBinding(Object obj, View view, int i, TextView textView, ConstraintLayout constraintLayout, TextView textView2, ImageView imageView) {
        super(obj, view, i);
        this.titleText = textView;
        this.contentLayout = constraintLayout;
        this.valueText = textView2;
        this.iconImage = imageView;
    }
}
