/*
 * Forwards the isActive check to its first child, which then decides when covering may start; with
 * no children, or a first child that is not IPullCover, it reports inactive.
 */
package com.dn.cxs.calendarblue.widget

import android.content.Context
import android.util.AttributeSet
import com.tz.gg.pipe.view.loadingstate.SwipeRefreshLoadingStateLayout
import common.ui.view.widget.pullcover.IPullCover

class SwipeLayout : SwipeRefreshLoadingStateLayout, IPullCover {
    constructor(context: Context, attrs: AttributeSet?) : super( context, attrs)
    override fun isActive(): Boolean {
        val childAt = getChildAt(0)
        return if (childAt is IPullCover) {
            childAt.isActive()
        } else {
            false
        }
    }

}
