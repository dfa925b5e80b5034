/*
 * Holds the views shared by loading-overlay layouts as final fields, set once from views a
 * subclass has already located; the class itself binds nothing and declares no variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.vellafen.openlib.widget.EmptyStatusBarView;

public abstract class LoadingOverlayBinding extends ViewDataBinding {
  public final FrameLayout contentContainer;

  public final LinearLayout toolbarLayout;

  public final ProgressBar loadingBar;

  public final TextView subtitleText;

  public final ImageView logoImage;

  public final TextView footerText;

  public LoadingOverlayBinding(Object component, View root, int emptyIndex,
      FrameLayout contentContainer, LinearLayout toolbarLayout, ProgressBar loadingBar,
      TextView subtitleText, ConstraintLayout headerLayout, EmptyStatusBarView headerBar,
      ImageView logoImage, TextView footerText) {
    // ViewDataBinding takes this third argument as the number of observable local fields it
    // tracks; ContentLoadingBinding passes 0.
    super(component, root, emptyIndex);
    this.contentContainer = contentContainer;
    this.toolbarLayout = toolbarLayout;
    this.loadingBar = loadingBar;
    this.subtitleText = subtitleText;
    this.logoImage = logoImage;
    this.footerText = footerText;
  }
}
