package app.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/** Base of WeatherHeaderBinding; its subclass keeps the root, and no caller reads the views it hands in. */
public abstract class BaseHeaderBinding extends ViewDataBinding {
    public BaseHeaderBinding(Object component, View root, int localFieldCount, ImageView v9, LinearLayout v8,
            ConstraintLayout v1, ConstraintLayout v4, ConstraintLayout v10, TextView v3, TextView v7, TextView v12,
            ConstraintLayout v13, ConstraintLayout v5, ImageView v2, ImageView v6, ImageView v11, ConstraintLayout v14) {
        super(component, root, localFieldCount);
    }
}
