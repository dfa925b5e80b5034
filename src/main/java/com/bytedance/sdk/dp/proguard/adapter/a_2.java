package com.bytedance.sdk.dp.proguard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dynamic.feed.adapter.ItemViewDelegate;
import dynamic.feed.adapter.ItemViewHolder;

/**
 * The multi-type adapter under the name its subclasses and click listeners use; the work is
 * MultiTypeAdapter's. oO0OOOo0 is its item list, oo0O0o0O() its item types and oO0OOOo its add.
 */
public abstract class a_2 extends MultiTypeAdapter {
    /** The context, for subclasses that set it after the no-argument constructor. */
    public Context OOO0_4;
    public List<Object> oO0OOOo0;
    /** Told of item clicks and long clicks by the click listeners. */
    public OOO0 oo000;
    public ItemActionListener itemActionListener;
    /** Registers item types, for subclasses built with the no-argument constructor. */
    public final Types oo0O0o0O = new Types();

    public a_2() {
        super();
        oO0OOOo0 = items;
    }

    public a_2(Context context) {
        super(context);
        OOO0_4 = context;
        oO0OOOo0 = items;
    }

    /** Told of item clicks (oO0OOOo0) and long clicks (OOO0, true when consumed). */
    public interface OOO0 {
        void oO0OOOo0(View view, Object item, ItemViewHolder holder, int position);

        boolean OOO0(View view, Object item, ItemViewHolder holder, int position);
    }

    /** Told which share or menu entry was picked. */
    public interface oO0OOOo0 {
        void a(String item);
    }

    public final class Types {
        public void OOO0(List<ItemViewDelegate> delegates) {
            typeManager.registerDelegates(delegates);
        }
    }

    public abstract List<ItemViewDelegate> oo0O0o0O();

    @Override
    public List<ItemViewDelegate> createItemTypes() {
        return oo0O0o0O();
    }

    public void oO0OOOo(List<Object> list) {
        addItems(list);
    }

    /** Runs after an item click; nothing by default. */
    public void a() {
    }

    /** Runs on a long click no listener consumed; true consumes it. */
    public boolean o0000oO() {
        return isLongClickEnabled();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = OOO0_4 != null ? OOO0_4 : parent.getContext();
        }
        return super.onCreateViewHolder(parent, viewType);
    }
}
