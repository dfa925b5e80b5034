/*
 * Declares the shared view fields for a page with a title bar, a content area and a loading
 * indicator, each assigned once from views a subclass has already found. SearchHomeBinding fills
 * them from its fifteen-slot bindings array by argument position, so a field name need not match
 * the id of the view behind it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.vellafen.openlib.widget.EmptyStatusBarView;
import androidx.appcompat.widget.fontscale.FontScaleTextView;

public abstract class PageLayoutBinding extends ViewDataBinding {
  public final FrameLayout loadingContainer;

  public final FontScaleTextView titleText;

  public final LinearLayout contentLayout;

  public final ProgressBar loadingProgress;

  public final TextView loadingText;

  public final LinearLayout loadingLayout;

  public final ImageButton backButton;

  public final TextView titleStatus;

  public final ImageView statusImage;

  public final TextView secondaryText;

  public final TextView primaryText;

  public PageLayoutBinding(Object component, View root, int emptyIndex,
      FrameLayout loadingContainer, FontScaleTextView titleText, LinearLayout contentLayout,
      ProgressBar loadingProgress, TextView loadingText, LinearLayout loadingLayout,
      ImageButton backButton, TextView titleStatus, ConstraintLayout titleLayout,
      EmptyStatusBarView titleBar, ImageView statusImage, TextView secondaryText,
      TextView primaryText, Barrier textBarrier) {
    // The int passed on is the number of observable local fields ViewDataBinding tracks;
    // SearchHomeBinding passes 0 and registers no observables.
    super(component, root, emptyIndex);
    this.loadingContainer = loadingContainer;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
    this.loadingLayout = loadingLayout;
    this.backButton = backButton;
    this.titleStatus = titleStatus;
    this.statusImage = statusImage;
    this.secondaryText = secondaryText;
    this.primaryText = primaryText;
  }
}
