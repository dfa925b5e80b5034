package app.core.feature.page.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/** Binding base of the page container: the placeholder shown until a page is added, and the frame the page goes in. */
public abstract class ContainerBinding extends ViewDataBinding {
    public final View container;
    public final View adContainer;
    public final FrameLayout pageFrame;

    public ContainerBinding(Object bindingComponent, View root, int localFieldCount, View container, FrameLayout pageFrame) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.adContainer = container;
        this.pageFrame = pageFrame;
    }
}
