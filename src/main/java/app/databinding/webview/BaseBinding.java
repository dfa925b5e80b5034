/*
 * Abstract data-binding base for a layout with two FrameLayout panes; its constructor forwards the
 * component, root view and field count to ViewDataBinding.
 */
package app.databinding.webview;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {

    public BaseBinding(Object component, View view, int fieldCount, FrameLayout leftContainer, FrameLayout rightContainer) {
        super(component, view, fieldCount);
    }
}
