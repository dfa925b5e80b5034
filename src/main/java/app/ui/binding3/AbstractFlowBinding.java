/*
 * Holds the views of a console row (tap target, title and text) and the ConsoleItem it shows, and
 * inflates layout console_item_ui into a generated subclass. getItem reads the field, while
 * setItem is left to the subclass; the one in this package also schedules the texts to be rebound.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.props.console.ConsoleListFragment;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of a console row (layout console_item_ui): the item's title and text; a tap on the row goes to the item. */
public abstract class AbstractFlowBinding extends ViewDataBinding {

    public final View clickTarget;
    public final TextView titleView;
    public final TextView textView;
    /**
     * This field is public and mutable, so a direct write bypasses setItem and triggers no rebind.
     */
    public ConsoleListFragment.ConsoleItem item;

    public AbstractFlowBinding(Object bindingComponent, View root, int localFieldCount, View clickTarget,
            TextView titleView, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.clickTarget = clickTarget;
        this.titleView = titleView;
        this.textView = textView;
    }

    public ConsoleListFragment.ConsoleItem getItem() {
        return item;
    }

    public abstract void setItem(ConsoleListFragment.ConsoleItem item);

    public static AbstractFlowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.console_item_ui, root, attachToRoot, null);
    }
}
