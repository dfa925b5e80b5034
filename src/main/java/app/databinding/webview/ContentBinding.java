package app.databinding.webview;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import o0OoOO00.o00O0O0o.o00O0oOo_2;

public class ContentBinding extends BaseBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bam, 1);
        sViewsWithIds.put(R.id.ird, 2);
    }

    public final LinearLayout container;

    public long dirtyFlags;

    public ContentBinding(o00O0oOo_2 component, View root) {
        // the views are mapped once and handed to the constructor below
        this(component, root, ooO0Oo00(component, root, 3, null, sViewsWithIds));
    }

    private ContentBinding(o00O0oOo_2 component, View root, Object[] bindings) {
        super(component, root, 0, (FrameLayout) bindings[1],
                (FrameLayout) bindings[2]);
        dirtyFlags = -1;
        this.container = (LinearLayout) bindings[0];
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
