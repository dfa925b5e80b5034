/*
 * Abstract ViewDataBinding base with no views; it only forwards its three constructor arguments.
 */
package app.weather.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseInfoBinding extends ViewDataBinding {

    public BaseInfoBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
