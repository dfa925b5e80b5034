/*
 * Holds the ten views of layout wg1 as final fields for the award dialog and obtains its binding
 * through the data binding library. The constructor forwards the binding component, root and
 * observable-field count to ViewDataBinding and then stores each view as given. A concrete
 * subclass, created by the library's mapper for wg1, supplies the views.
 */
package app.ui.binding.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.lib_common.widgets.CountDownCloseView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of the award dialog's layout (wg1): the views the dialog reads, in CountDownBinding's argument order. */
public abstract class CountDownBaseBinding extends ViewDataBinding {
    public final FrameLayout flAd;

    public final CardView cardView;

    public final AppCompatImageView ivDouble;

    public final AppCompatTextView tvDoubleLabel;

    public final CountDownCloseView closeView;

    public final ConstraintLayout clContent;

    public final AppCompatImageView ivLight;

    public final AppCompatTextView tvAward;

    public final AppCompatTextView tvCash;

    public final AppCompatTextView tvProgress;

    /**
     * View arguments after localFieldCount must follow the order of the fields above, and each is
     * stored unchanged, so a null passed in stays null in its field.
     */
    public CountDownBaseBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout flAd,
            CardView cardView, AppCompatImageView ivDouble, AppCompatTextView tvDoubleLabel,
            CountDownCloseView closeView, ConstraintLayout clContent, AppCompatImageView ivLight,
            AppCompatTextView tvAward, AppCompatTextView tvCash, AppCompatTextView tvProgress) {
        super(bindingComponent, root, localFieldCount);
        this.flAd = flAd;
        this.cardView = cardView;
        this.ivDouble = ivDouble;
        this.tvDoubleLabel = tvDoubleLabel;
        this.closeView = closeView;
        this.clContent = clContent;
        this.ivLight = ivLight;
        this.tvAward = tvAward;
        this.tvCash = tvCash;
        this.tvProgress = tvProgress;
    }

    /**
     * DataBindingUtil.inflate returns the binding registered for R.layout.wg1, typed by inference
     * as this class. That binding must therefore extend CountDownBaseBinding, or the call throws a
     * ClassCastException. When attachToRoot is true, the inflated view is added to root.
     */
    public static CountDownBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.wg1, root, attachToRoot);
    }
}
