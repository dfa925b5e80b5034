// Stand-in for BaseRecyclerViewAdapterHelper's BaseDataBindingHolder (not served by Maven Central): a holder that binds its item view's data binding.
package com.chad.library.adapter.base.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public class BaseDataBindingHolder<BD extends ViewDataBinding> extends BaseViewHolder {
    private final BD dataBinding;

    public BaseDataBindingHolder(@NonNull View view) {
        super(view);
        BD binding;
        try {
            binding = DataBindingUtil.bind(view);
        } catch (IllegalArgumentException notABindingLayout) {
            binding = null;
        }
        dataBinding = binding;
    }

    /** Null when the item layout has no data binding. */
    @Nullable
    public BD getDataBinding() {
        return dataBinding;
    }
}
