package app.ui.binding.generated;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.lib_common.widgets.CashProgressLayout;

public abstract class CashDetailBinding extends ViewDataBinding {
    /**
     * Assigned in the static block rather than inline, so it is not a compile-time constant.
     */
    public static final int DEFAULT_ID;

    public final AppCompatImageButton closeButton;

    public final AppCompatButton actionButton;

    public final CashProgressLayout progressLayout;

    public final AppCompatTextView titleText;

    public final AppCompatTextView amountText;

    public final AppCompatTextView hintText;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * All six views are stored as final fields, so argument order must match these field
     * assignments exactly.
     */
    public CashDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageButton closeButton, AppCompatButton actionButton, CashProgressLayout progressLayout,
            AppCompatTextView titleText, AppCompatTextView amountText, AppCompatTextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.progressLayout = progressLayout;
        this.titleText = titleText;
        this.amountText = amountText;
        this.hintText = hintText;
    }
}
