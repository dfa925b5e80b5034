/*
 * Abstract binding for a profile header layout with four text views, three images and a root
 * ConstraintLayout, all supplied by a subclass. It keeps the root in a public field so that
 * callers can reach the header.
 */
package app.ui.binding.generated;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatImageView iconImage, AppCompatTextView nameText,
      AppCompatImageView avatarImage, AppCompatImageView closeImage, ConstraintLayout rootLayout,
      AppCompatTextView descText, AppCompatTextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
