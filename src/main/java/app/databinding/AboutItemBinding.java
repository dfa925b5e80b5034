/*
 * Abstract data-binding holder for one about-list row. It keeps an icon ImageView, title and
 * subtitle TextViews and an AboutInfo variable; concrete subclasses supply setAboutInfo and the
 * actual view updates.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.vellafen.openlib.ui.about.AboutFragment;

public abstract class AboutItemBinding extends ViewDataBinding {
  public static final int NONE;

  public final ImageView iconView;

  public final TextView subtitleView;

  public final TextView titleView;

  public AboutFragment.AboutInfo mAboutInfo;

  static {
    NONE = 0;
  }

  public AboutItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, Barrier toolbarBackground, TextView subtitleView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  /**
   * Implementations decide how the AboutInfo reaches the three views; this class only declares the
   * entry point.
   */
  public abstract void setAboutInfo(AboutFragment.AboutInfo aboutInfo);

}
