/*
 * Holds the search screen's state and its hot search words. A search records the keyword in
 * searchEvents, logs an event and opens a result fragment on the hosting activity. fetchHotwords
 * reads hot words from a key-value cache and asks the remote API only when that entry is missing
 * or older than an hour. It falls back to the cached words when the remote call gives nothing.
 * hotwords turns the state held in hotwordsSource into a single result for observers.
 */
package app.feature.settings.ui.item.list

import android.os.Bundle
import androidx.collection.ArrayMap
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import support.lifecycle.MutableStateValue
import app.debug.cache.EventBus
import app.base.component.StateSafeActivity
import app.base.mvvm.RxBaseComponent
import app.util.json.JsonUtils
import app.hotspot.model.HotSearchWord
import app.hotspot.model.HotspotApiProvider
import app.image.loader.result.Result2
import app.image.loader.result.ResultWrapper
import app.logs.xlog.Logger2
import app.repo.kv.lite.KvStore
import app.search.SearchActivity
import com.vellafen.module.dazibao.ui.search.SearchResultFragment
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.awaitFirst
import kotlinx.coroutines.withContext
import app.crash.util.o00O0O0o

class SearchViewModel : RxBaseComponent() {
    val hotwordsSource = ResultWrapper<List<SearchPresenter>>()

    /**
     * A loading state yields the first presenter only when the list is non-empty. A loading state
     * with no value falls through to the success check. Success always carries a new empty
     * SearchPresenter, not a loaded one.
     */
    val hotwords: LiveData<Result2<SearchPresenter>> = Transformations.map(hotwordsSource) { input ->
        if (input == null) {
            Result2.Error("", SearchPresenter())
        } else if (input.isLoading && !input.value.isNullOrEmpty()) {
            Result2.Loading(input.value!!.first())
        } else if (input.isSuccess) {
            Result2.Success(SearchPresenter())
        } else {
            Result2.Error("", SearchPresenter())
        }
    }

    val searchEvents = ObservableField<CharSequence>()

    /** The text in the search box. */
    val keyword = MutableStateValue<CharSequence>()

    suspend fun loadHotwords() = SearchLoadCoroutine(this).load()

    /**
     * searchEvents is set before the cast. The nullable cast accepts only null or a
     * SearchActivity; any other component type throws here.
     */
    fun search(keyword: String, component: StateSafeActivity) {
        searchEvents.set(keyword)
        (component as SearchActivity?)?.let { activity ->
            val reportWord = keyword.takeIf { it.isNotEmpty() }
                ?: o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 247)
            val params = ArrayMap<String, String>()
            params.put(o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 75), reportWord)
            EventBus.logEventWithParams(o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 214), params)
            params.clear()
            val bundle = Bundle()
            bundle.putString(o00O0O0o.oOoo0oO0(byteArrayOf(), 66), keyword)
            val fragment: Fragment = SearchResultFragment()
            fragment.arguments = bundle
            activity.addFragment(fragment)
        }
    }

    val hotwordCache
        get() = Logger2.getLogger(o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 236))

    suspend fun fetchHotwords(): List<SearchPresenter> {
        val key = o00O0O0o.oOoo0oO0(byteArrayOf(), 159)
        val entity = withContext(Dispatchers.IO) { KvStore.getEntry(key) }
        // Cached hot words are refreshed once they are older than an hour
        val cached = if (entity != null) {
            // abs also treats a timestamp in the future as aged by its distance. For example, an
            // entry written 90 minutes ago is 5,400,000 ms old, which is more than 3,600,000, so
            // it is refreshed.
            val expired = abs(System.currentTimeMillis() - entity.updatedAt) > TimeUnit.HOURS.toMillis(1L)
            Pair(JsonUtils.fromJsonList(entity.text, HotSearchWord::class.java), expired)
        } else {
            // With no entry, the words are null and a refresh is forced.
            Pair(null, true)
        }
        var hotWords: List<HotSearchWord>? = cached.first
        if (cached.second) {
            // Each failure path returns an empty list from the labelled block, which triggers the
            // cache fallback below.
            hotWords = run fetch@{
                val remote = try {
                    HotspotApiProvider.apiService.fetchHotspots().awaitFirst().getOrThrow()?.topWords
                } catch (e: Exception) {
                    hotwordCache.printErrorStack(e, o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 54))
                    return@fetch emptyList()
                }
                if (remote.isNullOrEmpty()) {
                    hotwordCache.warn(o00O0oOo.oO0OOOo.oo0O0o0O.OOO0.OOO0.OOO0.OOO0(byteArrayOf(), 5))
                    return@fetch emptyList()
                }
                // The write runs in viewModelScope and is not awaited, so the words are returned
                // before they are stored.
                viewModelScope.launch {
                    val json = JsonUtils.getGson().toJson(remote)
                    withContext(Dispatchers.IO) { KvStore.putString(key, json) }
                }
                remote
            }
            // Fall back to the cached words when the request brought nothing
            if (hotWords.isNullOrEmpty()) {
                hotWords = cached.first
            }
        }

        // Null is left only when there was no cache entry and the fetch gave nothing.
        if (hotWords == null) {
            return emptyList()
        }
        return hotWords.map { SearchPresenter(it.keyword) }
    }
}
