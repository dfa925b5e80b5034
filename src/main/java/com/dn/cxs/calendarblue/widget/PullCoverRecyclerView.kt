package com.dn.cxs.calendarblue.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import common.ui.view.widget.pullcover.IPullCover

open class PullCoverRecyclerView : RecyclerView, IPullCover {


    constructor(context: Context) : super(context) {
    }

    /**
     * Instances can only be built in code; XML inflation needs a (Context, AttributeSet)
     * constructor.
     */
    override fun isActive(): Boolean {
        val layoutManager = getLayoutManager()
        if (layoutManager is LinearLayoutManager) {
            // Active only when o0oo0o0() equals oOoOOO0O() minus one.
            return (layoutManager.o0oo0o0()
                    == layoutManager.oOoOOO0O() - 1)
        }
        return false
    }
}
