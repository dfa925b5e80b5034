/*
 * Declares the calendar page's views as public final fields, so screens reach them without
 * lookups. A subclass finds the views and hands them in through the single constructor. Four of
 * the fields are typed only as View, so callers need a cast to use anything view-specific on them.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dn.cxs.calendarblue.widget.PullCoverLayout;

/** Binding of the calendar page (R.layout.m1h): toolbar, card list under a pull cover, and the news bar. */
public abstract class MainBinding extends ViewDataBinding {
    public final View actionView;
    public final View canvasLogin;
    public final View newTopLayout;
    public final PullCoverLayout pullCoverLayout;
    public final RecyclerView recycleView;
    public final SwipeRefreshLayout swipeLayout;
    public final TextView titleIv;
    public final View toolbar;

    /**
     * Only subclasses can call this constructor. Each argument goes to the field of the same name,
     * and the first three go to ViewDataBinding.
     */
    protected MainBinding(Object bindingComponent, View root, int localFieldCount, View actionView, View canvasLogin,
                          View newTopLayout, PullCoverLayout pullCoverLayout, RecyclerView recycleView,
                          SwipeRefreshLayout swipeLayout, TextView titleIv, View toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.actionView = actionView;
        this.canvasLogin = canvasLogin;
        this.newTopLayout = newTopLayout;
        this.pullCoverLayout = pullCoverLayout;
        this.recycleView = recycleView;
        this.swipeLayout = swipeLayout;
        this.titleIv = titleIv;
        this.toolbar = toolbar;
    }
}
