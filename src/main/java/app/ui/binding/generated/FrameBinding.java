/*
 * Abstract binding for a layout with two images, a frame, a constraint layout and two text views.
 * Its constructor passes the component, root view and local field count up to ViewDataBinding.
 */
package app.ui.binding.generated;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding {
    public FrameBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bgImage,
            ImageView iconImage, FrameLayout contentFrame, ConstraintLayout rootLayout, TextView titleView,
            TextView descView) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
