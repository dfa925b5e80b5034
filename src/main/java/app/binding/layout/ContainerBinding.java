/*
 * Abstract data-binding base whose only extra state is a root FrameLayout handed in by a subclass;
 * the other arguments go straight to ViewDataBinding.
 */
package app.binding.layout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
    public static final int UNUSED_ID = 0;
    public final FrameLayout rootFrame;

    public ContainerBinding(Object o, View view, int i, FrameLayout frameLayout) {
        super(o, view, i);
        this.rootFrame = frameLayout;
    }
}
