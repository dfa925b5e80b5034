package app.weather.base.ui.tq.databinding;

import android.view.View;
import android.widget.FrameLayout;

import app.weather.databinding.HourlyBinding;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of R.layout.fragment_tq_home: the home page's views and the frame that holds the weather page. */
public class WeatherHomeBinding extends HourlyBinding {
    public final FrameLayout container;

    public WeatherHomeBinding(Object component, View root) {
        super(component, root);
        container = root.findViewById(R.id.tq_home_container);
    }
}
