/*
 * Holds a frame layout and the binding of an included toolbar layout, so callers reach the
 * toolbar's views through toolbarBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeContainerBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ToolbarLayoutBinding toolbarBinding;

    public IncludeContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameLayout
        , ToolbarLayoutBinding toolbarBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.toolbarBinding = toolbarBinding;
    }
}
