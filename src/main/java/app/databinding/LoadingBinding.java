/*
 * Abstract loading-layout binding whose constructor forwards only the binding component, root and
 * local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingBinding extends ViewDataBinding {

    public LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout contentLayout, android.widget.FrameLayout loadingLayout, android.widget.ProgressBar loadingPb) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
