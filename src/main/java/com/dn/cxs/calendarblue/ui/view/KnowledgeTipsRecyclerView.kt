/*
 * Shows tip strings in a vertical list. The init block gives this RecyclerView a
 * LinearLayoutManager and a lazily created adapter that binds each string to one row view, and
 * setList replaces the whole data set.
 */
package com.dn.cxs.calendarblue.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import net.ksandroidtyb.fgfctsspeed.cmx.R

/**
 * Tips 列表
 */
class KnowledgeTipsRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    /**
     * Must stay above the init block: initializers run in declaration order, and init reads
     * tipsAdapter, which would find this still null if it were declared later.
     */
    private val tipsAdapterLazy = kotlin.lazy {
        TipsAdapter(R.layout.uzu)
    }

    init {
        val layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
        setLayoutManager(layoutManager)
        adapter = tipsAdapter
    }

    private val tipsAdapter: TipsAdapter
        get() = tipsAdapterLazy.value

    fun setList(mutableList: MutableList<String>) {
        tipsAdapter.setList(mutableList)
    }


    class TipsAdapter(layoutResId: Int) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutResId, null) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.wni, item)
        }
    }

}
