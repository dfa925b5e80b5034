/*
 * Exposes the load state read by LoadMoreAdapter's footer, plus an onItemLayout hook.
 */
package app.loadmore.callback

import android.view.View
import androidx.appcompat.widget.refresh.XSwipeRefreshLayout.LoadState

interface LoadMoreListener {

    var loadState: LoadState

    fun onItemLayout(itemView: View, position: Int, items: Int)

}
