/*
 * Holds the content LinearLayout and the Toolbar of the toolbar layout, the binding that
 * IncludeContainerBindingImpl creates for its include and passes lifecycle and binding calls on
 * to.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final Toolbar toolbar;

    public ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout contentLayout
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }
}
