/*
 * Concrete binding for the console list layout whose one bound value, titleText, is shown in the
 * title TextView. setTitle stores the text, sets bit 2 in dirtyBits and requests a rebind, while
 * invalidateAll sets bit 4. executeBindings takes and clears the bits under a lock and writes the
 * text when either bit is set. No observable fields are registered, so onFieldChange always
 * returns false.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

import androidx.databinding.DataBindingComponent;

public class TablesBinding extends TitleBinding {

    /**
     * Maps view ids to slots 2 to 4; slot 1, the title, comes from its binding tag, and slot 0 is
     * the root.
     */
    public static final SparseIntArray sparseIds = new SparseIntArray();

    public final ConstraintLayout rootLayout;
    public long dirtyBits = -1L;

    static {
        sparseIds.put(R.id.list, 2);
        sparseIds.put(R.id.tables, 3);
        sparseIds.put(R.id.table_flows, 4);
    }

    public TablesBinding(
            DataBindingComponent component, View root) {
        // 5 slots: root, title, list, tables and table_flows.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, sparseIds));
    }

    // Receives the views mapped once by the public constructor
    private TablesBinding(DataBindingComponent component, View root, Object[] bindings) {
        // A local field count of 0 matches the onFieldChange that ignores every change.
        super(
                component,
                root,
                0,
                (RecyclerView) bindings[2],
                (Flow) bindings[4],
                (ConstraintLayout) bindings[3],
                (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        super.titleView.setTag(null);
        root.setTag(R.id.u3i, this);
        this.invalidateAll();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.titleText = title;
        synchronized (this) {
            // Bit 2 marks only the title as changed.
            this.dirtyBits |= 0x2L;
        }
        this.notifyPropertyChanged(13);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyBits;
        synchronized (this) {
            dirtyBits = this.dirtyBits;
            this.dirtyBits = 0L;
        }

        CharSequence titleText = super.titleText;

        // 0x6 covers bits 2 and 4, so with dirtyBits of 2 (after setTitle) or 4 (after
        // invalidateAll) the text is written; with 0 it is skipped.
        if ((0x6L & dirtyBits) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(super.titleView, titleText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyBits != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 forces the title to be written again on the next pass.
            this.dirtyBits = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        return false;
    }
}
