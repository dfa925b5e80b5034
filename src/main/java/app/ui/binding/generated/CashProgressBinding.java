/*
 * Abstract binding for a progress panel layout. It keeps typed references to a close image button,
 * an action button, a title text, a CashProgressLayout and a hint text, which a subclass locates
 * and passes in. inflate builds the layout and returns its binding.
 */
package app.ui.binding.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.lib_common.widgets.CashProgressLayout;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

public abstract class CashProgressBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;

    public final AppCompatImageButton closeButton;

    public final AppCompatButton actionButton;

    public final AppCompatTextView titleText;

    public final CashProgressLayout progressLayout;

    public final AppCompatTextView hintText;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Stores the close, action, title, progress and hint views in public final fields after
     * ViewDataBinding's setup.
     */
    public CashProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageButton closeButton, AppCompatButton actionButton, AppCompatTextView titleText,
            CashProgressLayout progressLayout, ConstraintLayout contentLayout, AppCompatTextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.progressLayout = progressLayout;
        this.hintText = hintText;
    }

    public static CashProgressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the caller adds the
        // inflated view later.
        return DataBindingUtil.inflate(inflater, R.layout.mx1, root, attachToRoot);
    }
}
