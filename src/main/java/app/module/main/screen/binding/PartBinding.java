/*
 * Abstract binding base for a small item layout. It accepts four views but keeps none of them, and
 * passes only bindingComponent, root and the field count on to ViewDataBinding.
 */
package app.module.main.screen.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class PartBinding extends ViewDataBinding {

    public PartBinding(Object _bindingComponent, View _root, int _localFieldCount,
                       AppCompatTextView itemName, FrameLayout cmd, AppCompatImageView iconStatus, AppCompatImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);

    }

}
