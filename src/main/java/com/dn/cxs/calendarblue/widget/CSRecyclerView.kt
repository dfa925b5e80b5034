package com.dn.cxs.calendarblue.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import common.ui.view.widget.pullcover.IPullCover

class CSRecyclerView : RecyclerView,
    IPullCover {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs, 0
    )

    /**
     * True only when the last completely visible item is the last item; any other
     * layout manager, or none, gives false.
     */
    override fun isActive(): Boolean {
        val layoutManager = getLayoutManager()
        if (layoutManager is LinearLayoutManager) {
            return (layoutManager.findLastCompletelyVisibleItemPosition()
                    == layoutManager.itemCount - 1)
        }
        return false
    }
}
