/*
 * Abstract ViewDataBinding base defining a zero default index; its constructor forwards the
 * binding component, root view and local field count to the superclass.
 */
package app.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CardBindingBase extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    public CardBindingBase(Object obj, View view, int i, ImageView iconImage, TextView titleText, LinearLayout detailTableLayout) {
        super(obj, view, i);
    }
}
