/*
 * Abstract ViewDataBinding base that forwards the component, root view and field count to its
 * superclass and exposes one title text view.
 */
package app.weather.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBindingBase extends ViewDataBinding {
    public final TextView titleText;

    public TitleBindingBase(Object obj, View view, int i, TextView textView) {
        super(obj, view, i);
        this.titleText = textView;
    }
}
