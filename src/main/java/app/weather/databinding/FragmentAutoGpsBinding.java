/*
 * Inflates the locating layout and holds its animation view, found by id; there is no data to
 * bind.
 */
package app.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of R.layout.gp4: the full-screen "locating" dialog and its animation. */
public class FragmentAutoGpsBinding extends ViewDataBinding {
    public final LottieAnimationView anim;

    public FragmentAutoGpsBinding(Object component, View root) {
        super(component, root, 0);
        // Null if the layout has no view with this id.
        anim = root.findViewById(R.id.anim);
        root.setTag(R.id.dataBinding, this);
    }

    public static FragmentAutoGpsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the view by hand when asked. The parent may be
        // null only when attachToParent is false, since addView on null throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.gp4, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentAutoGpsBinding(null, root);
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
