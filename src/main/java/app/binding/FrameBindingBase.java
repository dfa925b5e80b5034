/*
 * Abstract data-binding base that declares no fields and passes the component, root view and i to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBindingBase extends ViewDataBinding {

    public FrameBindingBase(Object bindingComponent, View view, int i, FrameLayout frameLayout) {
		super(bindingComponent, view, i);
    }
}
