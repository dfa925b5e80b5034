/*
 * Base binding for a layout with a background image and a Lottie animation, keeping only the
 * ImageView as a field; subclasses locate the views and pass them in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieImageBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final ImageView backgroundImage;

  public LottieImageBinding(Object component, View root, int emptyIndex,
      ImageView backgroundImage, LottieAnimationView lottieAnimationView,
      FrameLayout scrollFrame) {
    super(component, root, emptyIndex);
    this.backgroundImage = backgroundImage;
  }
}
