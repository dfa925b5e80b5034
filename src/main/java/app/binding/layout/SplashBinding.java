/*
 * Binds the splash layout by hand. inflate builds the view tree, and the constructor finds three
 * views by id and tags the root with the binding. The binding overrides leave no expressions to
 * run, so callers set the text and animation on the fields directly.
 */
package app.binding.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of R.layout.splash_shell, the splash page of a popup session: its animation, title and description. */
public class SplashBinding extends ViewDataBinding {
    public final LottieAnimationView lottieView;
    public final TextView titleView;
    public final TextView descriptionView;

    public SplashBinding(Object component, View root) {
        super(component, root, 0);
        // findViewById returns null when the layout has no view with that id, so a field can be
        // null after a layout change.
        lottieView = root.findViewById(R.id.splash_lottie);
        titleView = root.findViewById(R.id.splash_title);
        descriptionView = root.findViewById(R.id.splash_description);
        // Tagging the root under R.id.dataBinding is what lets DataBindingUtil.getBinding(root)
        // find this instance later.
        root.setTag(R.id.dataBinding, this);
    }

    public static SplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets its layout params, but it is attached by hand.
        // With attachToParent true, a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.splash_shell, parent, false);
        if (attachToParent) parent.addView(root);
        return new SplashBinding(null, root);
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // The layout has no variables, so executePendingBindings never has work to do.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were registered in the constructor, so no change is ever handled.
        return false;
    }
}
