package app.weather.base.ui.tq.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of R.layout.fragment_tq_home: the frame that holds the weather page. */
public class WeatherHomeBinding extends ViewDataBinding {
    public final FrameLayout container;

    public WeatherHomeBinding(Object component, View root) {
        super(component, root, 0);
        container = (FrameLayout) root;
        root.setTag(R.id.dataBinding, this);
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
