/*
 * Contract for a component that reports loading, accepts load states and links to a parent
 * LoadMoreListener.
 */
package app.loadmore.callback

import androidx.appcompat.widget.refresh.XSwipeRefreshLayout.LoadState

interface HourlyForecast {

    fun isLoading(): Boolean

    fun setLoadState(loadState: LoadState)

    fun setParentLoad(parent: LoadMoreListener)

}
