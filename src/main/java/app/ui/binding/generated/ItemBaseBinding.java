/*
 * Abstract data-binding base typed for an item row with an icon, label, subtitle and root
 * ConstraintLayout. Its constructor forwards only the binding component, root view and field count
 * to ViewDataBinding.
 */
package app.ui.binding.generated;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding extends ViewDataBinding {
    public ItemBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView iconImage, AppCompatTextView labelText, ConstraintLayout itemRoot, AppCompatTextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
    }
}
