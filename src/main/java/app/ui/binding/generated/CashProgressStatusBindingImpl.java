/*
 * Connects a CashProgressLayout's observable fields to the bar and hint views. bindProgress stores
 * the layout, registers one shared callback on its progress, maximum and text fields, and draws at
 * once; after that, any change to those three fields redraws through showProgress. bindProgress
 * has to come first, because showProgress reads the stored layout.
 */
package app.ui.binding.generated;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.lib_common.widgets.CashProgressLayout;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of the cash progress bar (layout q8w): shows the layout's progress, its maximum and the text of what is left. */
public class CashProgressStatusBindingImpl extends CashProgressStatusBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.cash_progress_icon, 1);
        VIEWS_WITH_IDS.put(R.id.cash_progress_title, 2);
        VIEWS_WITH_IDS.put(R.id.cash_progress_close, 3);
        VIEWS_WITH_IDS.put(R.id.cash_progress_value, 4);
        VIEWS_WITH_IDS.put(R.id.cash_progress_arrow, 5);
        VIEWS_WITH_IDS.put(R.id.cash_progress_bar, 6);
        VIEWS_WITH_IDS.put(R.id.cash_progress_loading, 7);
        VIEWS_WITH_IDS.put(R.id.cash_progress_hint, 8);
    }

    private final Observable.OnPropertyChangedCallback rebind = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            showProgress();
        }
    };

    public CashProgressStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 9 array slots cover the id slots 1 to 8 mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEWS_WITH_IDS));
    }

    private CashProgressStatusBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2],
                (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatImageView) bindings[5],
                (ProgressBar) bindings[6], (ProgressBar) bindings[7], (TextView) bindings[8]);
        root.setTag(R.id.u3i, this);
    }

    @Override
    public void bindProgress(CashProgressLayout cashProgressLayout) {
        progressLayout = cashProgressLayout;
        // The same callback is added to all three fields, so a change to any one of them redraws
        // the whole display.
        cashProgressLayout.mProgress.addOnPropertyChangedCallback(rebind);
        cashProgressLayout.mMaxProgress.addOnPropertyChangedCallback(rebind);
        cashProgressLayout.sMAX.addOnPropertyChangedCallback(rebind);
        showProgress();
    }

    private void showProgress() {
        Integer max = progressLayout.mMaxProgress.get();
        // A null or non-positive maximum leaves the bar's previous maximum in place instead of
        // setting 0.
        if (max != null && max > 0) {
            progressBar.setMax(max);
        }
        Integer progress = progressLayout.mProgress.get();
        // A null progress draws as empty; for example, a maximum of 100 and a progress of 30 show
        // the bar 30% full.
        progressBar.setProgress(progress == null ? 0 : progress);
        // The text field is shown as it is, so a null value leaves the hint blank.
        hintText.setText(progressLayout.sMAX.get());
    }
}
