/*
 * Abstract binding base that stores an icon, a content ConstraintLayout and a label text in final
 * fields. It passes the binding component, root and field count to ViewDataBinding.
 */
package app.ui.binding.generated;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IconLabelBinding extends ViewDataBinding {
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView iconView;
    public final AppCompatTextView labelText;

    /**
     * Only iconView, contentLayout and labelText are assigned to fields.
     */
    public IconLabelBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView iconView, ConstraintLayout contentLayout, AppCompatTextView labelText, AppCompatTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
    }
}
