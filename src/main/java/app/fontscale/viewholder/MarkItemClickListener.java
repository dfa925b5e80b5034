/*
 * Click handler for a font-scale list row. It reads the row's position from the held view holder,
 * flags the item at that index in the binder's adapter list as selected, then asks the adapter to
 * rebind only that row so the change shows.
 */
package app.fontscale.viewholder;

import android.view.View;

import app.crash.util.CrashUtils;
import app.model.parcel.ParcelPayload;
import app.runtime.intrinsics.NullChecks;

public final class MarkItemClickListener implements View.OnClickListener {
    public final FontScaleAdapter.ItemViewHolder viewHolder;
    public final FontScaleAdapter binder;

    public MarkItemClickListener(FontScaleAdapter.ItemViewHolder itemViewHolder, FontScaleAdapter binder) {
        this.viewHolder = itemViewHolder;
        this.binder = binder;
    }

    // Marks the clicked item as selected and redraws its row.
    @Override
    public final void onClick(View view) {
        FontScaleAdapter.ItemViewHolder itemViewHolder = this.viewHolder;
        FontScaleAdapter binder = this.binder;
        NullChecks.checkNotNullParameter(itemViewHolder, CrashUtils.xorDecodeString(new byte[0], 78));
        NullChecks.checkNotNullParameter(binder, CrashUtils.xorDecodeString(new byte[0], 9));
        // The layout position is read at click time rather than stored, so it follows moves. The
        // item at that index must be a ParcelPayload, or the cast throws.
        int layoutPosition = itemViewHolder.getLayoutPosition();
        ((ParcelPayload) binder.getAdapter().getItems().get(layoutPosition)).setSelected(true);
        binder.getAdapter().notifyItemChanged(layoutPosition);
    }
}
