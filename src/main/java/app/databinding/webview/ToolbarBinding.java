package app.databinding.webview;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import o0OoOO00.o00O0O0o.o00O0oOo_2;

public class ToolbarBinding extends ToolbarOnlyBinding {

  public long dirtyFlags;

  public ToolbarBinding(o00O0oOo_2 component, View root) {
    super(component, root, 0, (Toolbar) ooO0Oo00(component, root, 1, null, null)[0]);
    dirtyFlags = -1;
    this.toolbar.setTag(null);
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
