/*
 * Abstract binding of the splash-ad page. It exposes the ad container, the background and the
 * close button, and inflate returns a SplashBindingImpl built on the inflated root.
 */
package app.binding.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/**
 * Binding of R.layout.wu0, the splash-ad page of a flow: background, the ad's container and the close button;
 * [SplashBindingImpl] fills it.
 */
public abstract class SplashBinding2 extends ViewDataBinding {
    public final FrameLayout adContainer;
    public final View backgroundView;
    public final AppCompatImageButton actionImage;

    /**
     * The constructor is protected, so only subclasses create the binding; every view is passed in
     * already resolved from the layout.
     */
    protected SplashBinding2(Object component, View root, int localFieldCount, FrameLayout adContainer,
            View backgroundView, ConstraintLayout bottomLayout, AppCompatButton button,
            AppCompatImageButton actionImage, ConstraintLayout contentLayout) {
        super(component, root, localFieldCount);
        this.adContainer = adContainer;
        this.backgroundView = backgroundView;
        this.actionImage = actionImage;
    }

    public static SplashBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated with the parent's layout params but without attaching. The next
        // step adds it, and a null parent with attachToParent true throws there.
        View root = inflater.inflate(R.layout.wu0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A null component means the default binding component is used.
        return new SplashBindingImpl(null, root);
    }
}
