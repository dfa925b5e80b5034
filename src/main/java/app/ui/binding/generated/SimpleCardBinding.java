/*
 * Abstract binding for a card layout with three images and two text views. Its constructor hands
 * the component, root and local field count to ViewDataBinding.
 */
package app.ui.binding.generated;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleCardBinding extends ViewDataBinding {
  public SimpleCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgView, TextView primaryView, ImageView iconView, TextView secondaryView,
      ImageView badgeView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
