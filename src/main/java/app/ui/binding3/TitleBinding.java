/*
 * Abstract binding for the console_list_ui layout that exposes the list and title views and a
 * titleText value. A concrete subclass such as TablesBinding implements setTitle and pushes that
 * value into titleView. inflate builds the generated binding through
 * ViewDataBinding.inflateInternal.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TitleBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS;
    public final RecyclerView listView;
    public final TextView titleView;
    /**
     * Last value passed to setTitle; the subclass reads it in executeBindings.
     */
    public CharSequence titleText;

    static {
        DEFAULT_FLAGS = 0;
    }

    public TitleBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            RecyclerView list,
            Flow tables,
            ConstraintLayout lay,
            TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = list;
        this.titleView = title;
    }

    public abstract void setTitle(CharSequence title);

    /**
     * Inflates with the default binding component and attaches to root only when attachToRoot is
     * true.
     */
    public static TitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, net.ksandroidtyb.fgfctsspeed.cmx.R.layout.console_list_ui, root, attachToRoot, null);
    }
}
