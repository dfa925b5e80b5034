/*
 * Abstract binding for a countdown panel layout. A subclass passes in its title, action button,
 * CountDownCloseView, icon, root and description views, and the binding keeps the ConstraintLayout
 * root as a public field.
 */
package app.ui.binding.generated;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.lib_common.widgets.CountDownCloseView;

public abstract class CountdownPanelBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public CountdownPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatButton actionButton, CountDownCloseView closeView,
      AppCompatImageView iconImage, ConstraintLayout rootLayout, AppCompatTextView descText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Kept so that callers can reach the panel's root container.
    this.rootLayout = rootLayout;
  }
}
