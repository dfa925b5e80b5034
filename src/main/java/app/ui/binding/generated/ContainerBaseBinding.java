/*
 * Abstract binding base whose constructor keeps only the LinearLayout argument, as
 * containerLayout, from the three views it receives.
 */
package app.ui.binding.generated;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBaseBinding extends ViewDataBinding {
    public final LinearLayout containerLayout;

    public ContainerBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView cpImageView, FrameLayout fullscreenAdContainer, LinearLayout fullscreenContainer) {
        super(bindingComponent, root, localFieldCount);
        // ContainerBinding passes its slot 0 root LinearLayout here, which it later reads back to
        // clear the tag.
        this.containerLayout = fullscreenContainer;
    }
}
