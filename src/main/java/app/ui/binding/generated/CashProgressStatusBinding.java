/*
 * Abstract binding base that holds a progress card's views in fields: icon, title, close and arrow
 * images, a value text, two progress bars and a hint. Subclasses implement bindProgress to receive
 * a CashProgressLayout. Only the view fields are set by the constructor.
 */
package app.ui.binding.generated;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.lib_common.widgets.CashProgressLayout;

public abstract class CashProgressStatusBinding extends ViewDataBinding {
    public final AppCompatImageView arrowImage;
    public final AppCompatImageView closeImage;
    public final TextView hintText;
    public final AppCompatImageView iconImage;
    /**
     * Not final and not set by the constructor, unlike the view fields.
     */
    public CashProgressLayout progressLayout;
    public final ProgressBar loadingBar;
    public final ProgressBar progressBar;
    public final AppCompatTextView titleText;
    public final AppCompatTextView valueText;

    /**
     * Abstract, so each concrete binding decides how the given layout is used.
     */
    public abstract void bindProgress(CashProgressLayout cashProgressLayout);

    /**
     * Each view argument is stored in the field of the same role; progressBar and loadingBar are
     * separate ProgressBar references.
     */
    public CashProgressStatusBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView iconImage, AppCompatTextView titleText, AppCompatImageView closeImage, AppCompatTextView valueText, AppCompatImageView arrowImage, ProgressBar progressBar, ProgressBar loadingBar, TextView hintText) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.closeImage = closeImage;
        this.valueText = valueText;
        this.arrowImage = arrowImage;
        this.progressBar = progressBar;
        this.loadingBar = loadingBar;
        this.hintText = hintText;
    }
}
