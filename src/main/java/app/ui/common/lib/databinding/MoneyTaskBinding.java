/*
 * Holds the seven views the money task dialog works with, which a generated subclass sets once
 * through the constructor, and offers inflate as the way to build one from layout ojv.
 */
package app.ui.common.lib.databinding;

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

/** Binding of the money task dialog's layout (ojv): the views the dialog reads, in ProgressPanelBinding's argument order. */
public abstract class MoneyTaskBinding extends ViewDataBinding {
    public final AppCompatImageButton closeButton;

    public final AppCompatTextView moneyText;

    public final AppCompatButton actionButton;

    public final AppCompatTextView titleText;

    public final CashProgressLayout progressLayout;

    public final ConstraintLayout contentLayout;

    public final AppCompatTextView rewardText;

    /**
     * Argument order must match the subclass's call exactly, because several parameters share a
     * type and a swap would still compile. Each value is stored as given, with no null check.
     */
    public MoneyTaskBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageButton closeButton,
            AppCompatTextView moneyText, AppCompatButton actionButton, AppCompatTextView titleText,
            CashProgressLayout progressLayout, ConstraintLayout contentLayout, AppCompatTextView rewardText) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.moneyText = moneyText;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.progressLayout = progressLayout;
        this.contentLayout = contentLayout;
        this.rewardText = rewardText;
    }

    public static MoneyTaskBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the binding class registered for ojv. If that class is not a
        // MoneyTaskBinding, the cast on return fails with ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.ojv, root, attachToRoot);
    }
}
