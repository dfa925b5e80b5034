/*
 * Abstract data-binding base for a layout with a check box and a list, keeping those two views as
 * final fields and passing the rest to ViewDataBinding.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS;
    public final CheckBox checkBox;
    public final RecyclerView recyclerView;

    static {
        DEFAULT_FLAGS = 0;
    }

    public BaseListBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            CheckBox checkBox,
            LinearLayout linearLayout,
            RecyclerView recyclerView) {
        // _localFieldCount tells ViewDataBinding how many observable fields a subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.recyclerView = recyclerView;
    }
}
