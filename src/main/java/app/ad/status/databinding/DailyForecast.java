/*
 * Holds direct references to the views of a full-size native ad layout, each found once by id when
 * the binding is built around a root the caller has already inflated. Callers then fill and wire
 * those public fields themselves. The binding declares no variables, so the data binding lifecycle
 * methods have nothing to track and do nothing.
 */
package app.ad.status.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/**
 * Binding of R.layout.uqo: a full-size native ad (icon, title, caption, image, a looping
 * animation, a container and a close button).
 */
public class DailyForecast extends ViewDataBinding {
    public final LottieAnimationView animationView;
    public final TextView titleView;
    public final TextView captionView;
    public final ImageView iconView;
    public final ImageView imageView;
    public final ImageView closeView;
    public final FrameLayout containerView;

    public DailyForecast(DataBindingComponent component, View root) {
        super(component, root, 0);
        animationView = root.findViewById(R.id.animation_view);
        titleView = root.findViewById(R.id.title_view);
        captionView = root.findViewById(R.id.caption_view);
        iconView = root.findViewById(R.id.icon_view);
        imageView = root.findViewById(R.id.image_view);
        closeView = root.findViewById(R.id.close_view);
        // The root itself serves as the container, so the cast requires the layout's top-level
        // view to be a FrameLayout; any other root type throws ClassCastException here.
        containerView = (FrameLayout) root;
    }

    // No variables are bound: nothing is ever pending.
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
