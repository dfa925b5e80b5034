/*
 * Abstract binding base for a one-button layout: the constructor only forwards context, root view
 * and count to ViewDataBinding.
 */
package app.databinding.button;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonLayoutBinding extends ViewDataBinding {

    public ButtonLayoutBinding(Object ctx, View layout, int decoy, Button button) {
        super(ctx, layout, decoy);
    }
}
