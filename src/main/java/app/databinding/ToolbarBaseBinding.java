/*
 * Abstract binding that keeps a root LinearLayout and a Toolbar handed in by a subclass, leaving
 * all binding logic to that subclass. NONE is a shared constant fixed at 0.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
    public static final int NONE;
    public final LinearLayout rootLayout;
    public final Toolbar toolbar;

    static {
        NONE = 0;
    }

    public ToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout rootLayout, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }
}
