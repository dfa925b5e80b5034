/*
 * Abstract data-binding base for a layout holding a button, a text view and an image view. Its
 * constructor passes only the binding component, root view and observed-field count on to
 * ViewDataBinding.
 */
package app.ui.binding.generated;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ActionBaseBinding extends ViewDataBinding {
    public ActionBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton actionButton, AppCompatTextView infoText, AppCompatImageView iconImage) {
        super(bindingComponent, root, localFieldCount);
    }
}
