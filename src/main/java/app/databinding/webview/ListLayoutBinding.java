package app.databinding.webview;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import o0OoOO00.o00O0O0o.o00O0oOo_2;

public class ListLayoutBinding extends ToolbarLayoutBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.j2k, 1);
  }
  public long dirtyFlags;

  public ListLayoutBinding(o00O0oOo_2 component, View root) {
    // the views are mapped once and handed to the constructor below
    this(component, root, ooO0Oo00(component, root, 2, null, sViewsWithIds));
  }

  private ListLayoutBinding(o00O0oOo_2 component, View root, Object[] bindings) {
    super(component, root, 0, (LinearLayout) bindings[0], (Toolbar) bindings[1]);
    dirtyFlags = -1;
    this.container.setTag(null);
    root.setTag(R.id.u3i, this);
    ooOo00Oo();
  }


  @Override
  public boolean O00O0O00(int variableId, Object variable, int fieldId) {
    return false;
  }


  @Override
  public void oo0oo0O0() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean ooO0oo0O() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void ooOo00Oo() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    OO0Oo();
  }
}
