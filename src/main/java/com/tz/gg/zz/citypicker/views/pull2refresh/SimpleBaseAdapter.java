/*
 * RecyclerView adapter that shows header views, then the items of dataList, then footer views.
 * Headers and footers are held in sparse arrays keyed by view type. Each position falls into one
 * of these three ranges by comparing it with the header and data counts. getItemViewType,
 * onCreateViewHolder and onBindViewHolder all rely on those ranges, so header and footer holders
 * wrap their stored view and only data rows are bound and given click listeners. In grid and
 * staggered-grid layouts, header and footer rows span the full width.
 */
package com.tz.gg.zz.citypicker.views.pull2refresh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

import app.citypicker.listener.AdapterClickListener;
import app.citypicker.listener.AdapterLongClickListener;
import app.citypicker.listener.BaseViewHolder2;
import app.db.callback.DbBase;
import app.db.callback.RowMatcher;

import androidx.collection.SparseArrayCompat;

public class SimpleBaseAdapter<T> extends RecyclerView.Adapter {
    public boolean atLastItem;
    public List<T> dataList;
    public DbBase<T> itemBinder;

    public RowMatcher<T> itemHolderFactory;
    /**
     * Keyed by view type. Sparse arrays keep their keys sorted, so headers appear in ascending key
     * order and header index i is position i.
     */
    public SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();

    /**
     * Uses the same scheme as headerViews. The footer index is the position minus the header and
     * data counts.
     */
    public SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    /**
     * The context is not kept, and dataList must be assigned separately before any count is taken.
     */
    public SimpleBaseAdapter(Context context) {}

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // keyAt compacts pending removals before reading the key at this index
            return this.headerViews.keyAt(position);
        } else if (isDataPosition(position)) {
            // Example with two headers, three items and one footer keyed 300: position 5 gives 5 -
            // 2 - 3 = 0, so keyAt(0) returns 300.
            return this.footerViews.keyAt(position - this.getHeaderCount() - this.getDataCount());
        }
        // Data rows get the base adapter's view type, which is 0 unless overridden.
        return super.getItemViewType(position - this.getHeaderCount());
    }

    @Override
    public int getItemCount() {
        // With two headers, three items and one footer this gives 6.
        return this.getDataCount() + this.getHeaderCount() + this.footerViews.size();
    }

    /**
     * Despite the name, this is true only for the footer range, from header plus data count up to
     * the item count, and every caller here uses it as the footer test.
     */
    public boolean isDataPosition(int position) {
        return position >= this.getHeaderCount() + this.getDataCount() && position < this.getItemCount();
    }

    public boolean isHeaderPosition(int position) {
        return position < this.getHeaderCount();
    }

    /**
     * Builds holders for data rows and is reached for any view type not found among the headers or
     * footers.
     */
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup group, int n) {
        return new BaseViewHolder2<>(group);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof GridLayoutManager)) {
            return;
        }
        final GridLayoutManager gridManager = (GridLayoutManager)layoutManager;
        // header and footer views span the full row
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){

            @Override
            public int getSpanSize(int position) {
                // A row spans every column when its type is a header or footer key, and data rows
                // take one column.
                int itemType = SimpleBaseAdapter.this.getItemViewType(position);
                if (SimpleBaseAdapter.this.headerViews.get(itemType) != null) {
                    return gridManager.getSpanCount();
                }
                if (SimpleBaseAdapter.this.footerViews.get(itemType) != null) {
                    return gridManager.getSpanCount();
                }
                return 1;
            }
        });
        gridManager.setSpanCount(gridManager.getSpanCount());
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int n) {
        // Header and footer rows return here unbound, so their stored views stay as they are.
        if (this.isHeaderPosition(n)) {
            return;
        } else if (this.isDataPosition(n)) {
            return;
        }
        // Compared on the data index, with the header count subtracted.
        this.atLastItem = n - this.getHeaderCount() + 1 == this.getDataCount();
        BaseViewHolder2 holder2 = (BaseViewHolder2)holder;
        // From here n is the data index, so with two headers position 2 binds dataList.get(0).
        if ((n -= this.getHeaderCount()) < this.getDataCount()) {
            holder2.bind(dataList.get(n), n);
            // Listeners receive the data index rather than the adapter position, and they are
            // replaced on every bind.
            holder2.itemView.setOnLongClickListener(new AdapterLongClickListener(this, n));
            holder2.itemView.setOnClickListener(new AdapterClickListener(this, n));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        // Header and footer holders wrap the stored view itself instead of inflating a new one.
        if (this.headerViews.get(n, null) != null) {
            return new BaseViewHolder2(this.headerViews.get(n, null));
        }
        if (this.footerViews.get(n, null) != null) {
            return new BaseViewHolder2(this.footerViews.get(n, null));
        }
        return this.onCreateItemViewHolder(viewGroup, n);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (!this.isHeaderPosition(position) && !this.isDataPosition(position)) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        // Only staggered-grid params change here, because grid layouts use the span lookup
        // instead.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams)layoutParams).setFullSpan(true);
        }
    }

    public int getDataCount() {
        // Throws NullPointerException while dataList is unset.
        return this.dataList.size();
    }

    public int getHeaderCount() {
        return this.headerViews.size();
    }
}
