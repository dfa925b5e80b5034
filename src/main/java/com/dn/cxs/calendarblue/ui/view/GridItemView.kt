/*
 * Shows strings in a three-column grid. Construction inflates a data-binding layout into this
 * view, gives its RecyclerView a GridLayoutManager and a lazily built adapter, and seeds that
 * adapter with a placeholder entry. Callers then replace the data through the public adapter.
 */
package com.dn.cxs.calendarblue.ui.view

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.RecyclerBinding2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import net.ksandroidtyb.fgfctsspeed.cmx.R

/**
 * 列表（网格布局样式）
 */
class GridItemView : ConstraintLayout {

    lateinit var mBinding: RecyclerBinding2

    /**
     * Only a Context constructor exists, so the view is built from code. Class-body initializers
     * such as adapterLazy run before this body calls initView, so the adapter is ready when
     * initView reads it.
     */
    constructor(context: Context) : super(context, null, 0) {
        initView()
    }

    private fun initView() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.xmy, this, true)
        mBinding.recyclerView.layoutManager =  GridLayoutManager(context, 3)
        mBinding.recyclerView.adapter = adapter
        val list = mutableListOf<String>()
        if (list.isEmpty()) {
            list.add("无")
        }
        adapter.setList(list)
    }

    private val adapterLazy = kotlin.lazy {
        GridTextAdapter(R.layout.l3l)
    }

    val adapter: GridTextAdapter
        get() = adapterLazy.value


    class GridTextAdapter(layoutResId: Int) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutResId, null) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.ib5, item)
        }
    }
}
