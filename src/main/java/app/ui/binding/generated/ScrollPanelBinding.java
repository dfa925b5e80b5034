/*
 * Abstract binding for a panel layout holding a close button, a content frame, a card, an icon, a
 * spacer, a button row and four text views. The constructor passes the binding component, root
 * view and local field count to ViewDataBinding.
 */
package app.ui.binding.generated;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollPanelBinding extends ViewDataBinding {
  public ScrollPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, FrameLayout contentFrame, CardView cardView, AppCompatTextView titleText,
      AppCompatTextView descText, AppCompatImageView iconImage, Space space, AppCompatTextView amountText,
      LinearLayoutCompat buttonLayout, AppCompatTextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
