/*
 * Declares two frame containers for the loading layout. LoadingBinding supplies them and keeps the
 * root layout in its own field.
 */
package app.player.binding.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding {

    public final FrameLayout contentLayout;

    public final FrameLayout containerLayout;

    /**
     * The first three arguments pass to ViewDataBinding unchanged.
     */
    public FrameBinding(Object obj, View view, int i, FrameLayout contentLayout, FrameLayout containerLayout, ProgressBar progressBar) {
        super(obj, view, i);
        this.contentLayout = contentLayout;
        this.containerLayout = containerLayout;
    }
}
