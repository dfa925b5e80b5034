/*
 * View model for one news tab that holds the tab's type and key, exposes the loaded tab list as
 * LiveData, and starts the load in a coroutine. When it is cleared, the type-0 tab detaches the
 * cache manager's callback.
 */
package app.home.tabs

import androidx.lifecycle.MutableLiveData
import app.ui.page.ConfigStore
import app.model.parcel.AnalyticsListener
import app.model.parcel.NameValuePair
import app.data.resource.Resource
import app.base.mvvm2.BaseViewModel
import com.vellafen.apiimpl.news.data.NewsDataModuleInit
import app.news.manager.NewsCacheManager
import app.crash.util.CrashUtils
import java.util.Objects

class MultiNewsViewModel constructor(val repository: NewsDataModuleInit) : BaseViewModel() {

    companion object {
        init {
            CrashUtils.xorDecodeString(byteArrayOf(), 68)
        }
    }

    /**
     * Stays -1 until the owner assigns a type; loadTabCoroutine reads it through type.
     */
    var tabType: Int = -1
    var tabKey = ""
    val tabs = MutableLiveData<Resource<List<NameValuePair>>>()
    val type: Int
        get() = tabType

    var loader : AnalyticsListener? = null

    fun loadTab() {
        launch { loadTabCoroutine() }
    }

    override fun onCleared() {
        Objects.requireNonNull(ConfigStore.instance)
        // type 0 is the first tab
        if (tabType == 0) {
            NewsCacheManager.instance.setCallback(null)
        }
    }
}
