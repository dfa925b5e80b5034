/*
 * Declares the two views of a layout made of a constraint-layout root and a frame container.
 * SimpleConstraintBinding fills them from its mapped views.
 */
package app.player.binding.layout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintFrameBinding extends ViewDataBinding {

    public final FrameLayout containerLayout;

    public final ConstraintLayout contentLayout;
    public static final int BINDING_ID = 0;

    /**
     * Both views are stored as given, and the first three arguments pass to ViewDataBinding
     * unchanged.
     */
    public ConstraintFrameBinding(Object obj, View view, int i, FrameLayout containerLayout, ConstraintLayout contentLayout) {
        super(obj, view, i);
        this.containerLayout = containerLayout;
        this.contentLayout = contentLayout;
    }
}
