/*
 * Abstract binding that holds typed references to six views of one dialog layout: a close image
 * button, a confirm button, a progress layout and three text views. A subclass finds the views and
 * hands them to the constructor. Callers then reach them through the public final fields, and
 * inflate creates the whole set from the layout.
 */
package app.ui.binding.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.lib_common.widgets.CashProgressLayout;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

public abstract class CashDetailBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;

    public final AppCompatImageButton closeButton;

    public final AppCompatButton confirmButton;

    public final CashProgressLayout progressLayout;

    public final AppCompatTextView labelView;

    public final AppCompatTextView hintView;

    public final AppCompatTextView valueView;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Runs ViewDataBinding's setup first, then stores each of the six view arguments in its final
     * field.
     */
    public CashDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageButton closeButton, AppCompatButton actionButton, CashProgressLayout progressLayout,
            AppCompatTextView titleText, AppCompatTextView amountText, AppCompatTextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.confirmButton = actionButton;
        this.progressLayout = progressLayout;
        this.labelView = titleText;
        this.hintView = amountText;
        this.valueView = hintText;
    }

    public static CashDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate returns the layout's binding typed by the caller's target, so
        // that binding must be this class or a subclass.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_red_packet, root, attachToRoot);
    }
}
