/*
 * Abstract binding base whose only view reference is the root ConstraintLayout, stored once in the
 * constructor and final afterward.
 */
package app.ui.databinding.tabs;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SingleLayoutBindingBase extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public SingleLayoutBindingBase(Object obj, View view, int i, ConstraintLayout constraintLayout) {
        super(obj, view, i);
        this.rootLayout = constraintLayout;
    }
}
