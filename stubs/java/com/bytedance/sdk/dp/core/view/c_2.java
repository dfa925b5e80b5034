// Stand-in for the content SDK's pager adapter: a list of items, each page a holder that inflates its layout and binds its item.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class c_2 extends PagerAdapter {
    public final Context context;
    /** The items, one page each. */
    public final List<Object> items = new ArrayList<>();
    /** The page shown: told by onPause when it becomes the shown one and by onRecycle when another is shown or it goes. */
    private OOO0 shown;

    public c_2(Context context) {
        this.context = context;
    }

    /** Creates the holder for a view type. */
    public abstract OOO0 createHolder(ViewGroup root, int viewType, int position);

    /** Called after a page is bound. */
    public void onBound(OOO0 holder, Object item, int position, boolean payload) {
    }

    /** The view type of a position. */
    public int getItemViewType(int position) {
        return 0;
    }

    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public int getItemCount() {
        return items.size();
    }

    /** The data changed. */
    public void dataChanged() {
        notifyDataSetChanged();
    }

    /** count items from position were removed. */
    public void itemsRemoved(int position, int count) {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = getItem(position);
        OOO0 holder = createHolder(container, getItemViewType(position), position);
        Object layout = holder.getLayoutId();
        View view = layout instanceof View ? (View) layout
                : LayoutInflater.from(container.getContext()).inflate((Integer) layout, container, false);
        holder.itemView = view;
        holder.position = position;
        view.setTag(holder);
        container.addView(view);
        holder.bindView(item, position, view);
        holder.onBindAd(false, item, position, view);
        onBound(holder, item, position, false);
        return holder;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (object != shown) {
            leaveShown();
            shown = (OOO0) object;
            if (shown != null) {
                shown.onPause();
            }
        }
    }

    private void leaveShown() {
        OOO0 left = shown;
        shown = null;
        if (left != null) {
            left.onRecycle();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        OOO0 holder = (OOO0) object;
        if (holder == shown) {
            leaveShown();
        }
        container.removeView(holder.itemView);
        holder.release();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object instanceof OOO0 && ((OOO0) object).itemView == view;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /** One page: its layout, the binding of its item and its release. */
    public abstract static class OOO0<DT> {
        public View itemView;
        public int position;

        /** A layout resource id (Integer) or the View itself. */
        public abstract Object getLayoutId();

        public void bindView(Object item, int position, View view) {
            bindViewHolder(item, position, view);
        }

        public void bindViewHolder(Object item, int position, View view) {
        }

        public void onBindAd(boolean fromResume, Object item, int position, View view) {
            bindData(fromResume, item, position, view);
        }

        public void bindData(boolean fromResume, Object item, int position, View view) {
            onRecycle(fromResume, item, position, view);
        }

        public void onRecycle(boolean fromResume, Object item, int position, View view) {
        }

        public void release() {
            onRecycle2();
        }

        public void onRecycle2() {
        }

        /** The page became the shown one again. */
        public void onVisibleResume() {
        }

        /** The page became the shown one (the video pages start playing). */
        public void onPause() {
        }

        /** The page is no longer the shown one (the video pages stop). */
        public void onRecycle() {
        }
    }
}
