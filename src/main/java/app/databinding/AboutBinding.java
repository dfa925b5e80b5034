/*
 * Abstract data-binding holder for an about screen. It keeps a RecyclerView and title and subtitle
 * TextViews from the inflated layout, plus an AboutInfo variable. Concrete subclasses must
 * implement setAboutInfo and the view updates that follow from it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vellafen.openlib.ui.about.AboutFragment;

public abstract class AboutBinding extends ViewDataBinding {
  public static final int NONE;

  public final RecyclerView recyclerView;

  public final TextView subtitleView;

  public final TextView titleView;

  /**
   * Holds null until a subclass assigns it.
   */
  public AboutFragment.AboutInfo mAboutInfo;

  static {
    NONE = 0;
  }

  public AboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, View toolbarBackground, RecyclerView recyclerView,
      TextView subtitleView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  public abstract void setAboutInfo(AboutFragment.AboutInfo aboutInfo);

}
