/*
 * Maps the calendar layout's views into CalendarBinding2's typed fields. A table from view id to
 * slot is filled once and drives mapBindings, and the private constructor casts each slot. No
 * variables are bound, so the binding never has work pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.haibin.calendarview.CalendarView;

import net.ksandroidtyb.fgfctsspeed.cmx.R;

/** Binding of R.layout.cs_calendar_view: the month calendar with its previous, next and today buttons. */
public class CalendarBinding2Impl extends CalendarBinding2 {
    /**
     * Slot numbers are indexes into the array that mapBindings returns. The size passed below, 6,
     * must be one more than the highest slot, 5, or slot 5 would not fit.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.calendar_view, 1);
        VIEW_IDS.put(R.id.prev_button, 2);
        VIEW_IDS.put(R.id.next_button, 3);
        VIEW_IDS.put(R.id.month_title, 4);
        VIEW_IDS.put(R.id.today_button, 5);
    }

    public CalendarBinding2Impl(Object component, View root) {
        this(component, root, mapBindings(component, root, 6, null, VIEW_IDS));
    }

    private CalendarBinding2Impl(Object component, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout. The root itself is taken as the
        // ConstraintLayout, so a root of another type throws ClassCastException here.
        super(component, root, 0, (CalendarView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3],
                (TextView) bindings[4], (ImageView) bindings[5], (ConstraintLayout) root);
        // Stores this binding on the root under the dataBinding tag, so a lookup from the view
        // finds this instance.
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
