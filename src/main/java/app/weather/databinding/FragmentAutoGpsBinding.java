package app.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of R.layout.gp4: the full-screen "locating" dialog (no bound views). */
public class FragmentAutoGpsBinding extends ViewDataBinding {
    public FragmentAutoGpsBinding(Object component, View root) {
        super(component, root, 0);
        root.setTag(R.id.dataBinding, this);
    }

    public static FragmentAutoGpsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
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
