/*
 * Base binding for a search page with an input field, a result list, clear and search buttons and
 * empty-state text, plus a SearchViewModel variable set through the abstract setSearchModel. The
 * static inflate method builds the layout through the data binding library, which returns a
 * concrete subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.tz.gg.kits.textscale.TextScaleTextView;
import com.tz.gg.pipe.view.AutoInsetView;

import app.feature.settings.ui.item.list.SearchViewModel;
import net.ksandroidtyb.fgfctsspeed.cmx.R;

public abstract class SearchPageBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  public final EditText searchInput;

  public final RecyclerView resultList;

  public final ImageButton clearButton;

  public final TextView emptyText;

  public final ImageButton searchButton;

  /**
   * Starts null; nothing in this class assigns it.
   */
  public SearchViewModel searchModel;

  public SearchPageBinding(Object component, View root, int emptyIndex, AppBarLayout appBar,
      TextView backButton, Barrier titleButtonBarrier, EditText searchInput,
      TextScaleTextView titleText, AutoInsetView toolbarLayout, RecyclerView resultList,
      ImageButton clearButton, TextView emptyText, ImageView logoImage,
      LinearLayout headerLayout, ImageButton searchButton) {
    super(component, root, emptyIndex);
    this.searchInput = searchInput;
    this.resultList = resultList;
    this.clearButton = clearButton;
    this.emptyText = emptyText;
    this.searchButton = searchButton;
  }

  public abstract void setSearchModel(SearchViewModel searchModel);

  /**
   * Inflates R.layout.search_page with no DataBindingComponent; when attachToRoot is true the new
   * tree is added to root, otherwise root only supplies layout parameters.
   */
  public static SearchPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.search_page, root, attachToRoot, null);
  }
}
