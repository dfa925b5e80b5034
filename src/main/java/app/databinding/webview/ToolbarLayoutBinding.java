package app.databinding.webview;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final LinearLayout container;

  public final Toolbar toolbar;

  static {
    DEFAULT_VALUE = 0;
  }

  public ToolbarLayoutBinding(Object component, View root, int index0, LinearLayout container, Toolbar toolbar) {
    super(component, root, index0);
    this.container = container;
    this.toolbar = toolbar;
  }
}
