/*
 * Abstract binding for a menu layout that holds the check box, the list, two buttons and the
 * ConsoleViewState they are bound to. inflate creates the concrete generated binding through
 * ViewDataBinding.inflateInternal. setViewModel is left to the subclass, such as SwitchBinding,
 * which marks its own dirty bits and requests a rebind.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.props.console.ConsoleViewState;

public abstract class MenuBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS;
    public final CheckBox checkBox;
    public final RecyclerView recyclerView;
    public final Button firstButton;
    public final Button secondButton;
    /**
     * Written by the subclass's setViewModel and read during executeBindings and click callbacks.
     */
    public ConsoleViewState viewModel;

    static {
        DEFAULT_FLAGS = 0;
    }

    public MenuBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            CheckBox checkBox,
            RecyclerView recyclerView,
            Button firstButton,
            Flow tables,
            ConstraintLayout lay,
            TextView title,
            Button secondButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.recyclerView = recyclerView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public abstract void setViewModel(ConsoleViewState viewModel);

    /**
     * Inflates layout r_9 with the default binding component and adds it to root when attachToRoot
     * is true.
     */
    public static MenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, net.ksandroidtyb.fgfctsspeed.cmx.R.layout.r_9, root, attachToRoot, null);
    }
}
