/*
 * Abstract binding that a subclass such as GoldDetailBinding feeds with two images, four text
 * views, a CountDownCloseView and the root ConstraintLayout. The root stays reachable through
 * rootLayout.
 */
package app.ui.binding.generated;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mc.cpyr.lib_common.widgets.CountDownCloseView;

public abstract class ToolbarBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage, AppCompatTextView titleText, AppCompatImageView bgImage,
      AppCompatTextView amountText, AppCompatTextView descText, AppCompatTextView hintText,
      CountDownCloseView closeView, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // GoldDetailBinding relies on this field being set here before it clears the root's tag.
    this.rootLayout = rootLayout;
  }
}
