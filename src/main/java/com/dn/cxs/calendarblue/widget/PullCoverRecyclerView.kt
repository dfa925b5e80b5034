/*
 * A RecyclerView whose isActive lets an upward drag start covering only when a LinearLayoutManager
 * shows the last item completely.
 */
package com.dn.cxs.calendarblue.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import common.ui.view.widget.pullcover.IPullCover

open class PullCoverRecyclerView : RecyclerView, IPullCover {


    constructor(context: Context) : super(context) {
    }

    override fun isActive(): Boolean {
        val layoutManager = getLayoutManager()
        // An empty list gives -1 on both sides, so it counts as active; other layout managers
        // never do.
        if (layoutManager is LinearLayoutManager) {
            // Active only when the last item is completely visible.
            return (layoutManager.findLastCompletelyVisibleItemPosition()
                    == layoutManager.itemCount - 1)
        }
        return false
    }
}
