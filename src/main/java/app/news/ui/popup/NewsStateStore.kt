/*
 * Process-wide news state as LiveData. Only the first non-EMPTY state is kept: later updates are
 * ignored until the value is EMPTY again.
 */
package app.news.ui.popup

import androidx.lifecycle.MutableLiveData
import com.tz.gg.zz.lock.empty.NewsState

/**
 * @description 新闻附属数据存储
 */
object NewsStateStore {
    @JvmField
    var state: MutableLiveData<NewsState> = MutableLiveData()

    fun updateState(state: NewsState) {
        if (this.state.value == null || this.state.value == NewsState.EMPTY) {
            this.state.value = state
        }
    }
}
