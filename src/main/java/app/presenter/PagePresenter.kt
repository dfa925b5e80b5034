package app.presenter

import androidx.lifecycle.MutableLiveData
import app.base2.ViewModelBase
import app.lottie.flyanim.DateUtils
import app.config2.ConfigDefaults
import app.config.model2.CacheConfig
import app.base.component.AppHolder
import app.logs.xlog.Logger2
import app.repo.kv.lite.KvEntity
import app.repo.kv.lite.KvStore
import app.crypto.decode.Base64Decoder
import app.debug.cache.WeightedList
import io.reactivex.rxjava3.functions.Consumer
import app.crash.util.o00O0O0o
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class PagePresenter : ViewModelBase() {

    /**
     * Logger tagged for this presenter.
     */
    val view: Logger2.NamedLogger get() =
        Logger2.getLogger(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 11))

    /**
     * Current page configuration state.
     */
    val pageState = MutableLiveData<CacheConfig>()

    /**
     * Value taken from the loaded configuration's maxAge, or 30 when the default page is used.
     */
    val pageProgress = MutableLiveData<Int>()

    /**
     * Spans of the page configuration.
     */
    val pageItems = MutableLiveData<List<CacheConfig.Span>>()

    /**
     * Lazily created configuration defaults.
     */
    val cacheLazy = lazy { ConfigDefaults }

    /**
     * Currently selected weighted item.
     */
    val userState = MutableLiveData<WeightedList.WeightedItem<IntRange>>()

    /**
     * Saves the default configuration when the current one is outdated, else the current one.
     */
    fun refresh() {
        if (with(DateUtils) { pageState.value?.timestamp.isDifferentDay() }) {
            savePage(createDefaultPage())
        } else {
            savePage(pageState.value)
        }
    }

    /**
     * Serializes the configuration to JSON and persists it.
     *
     * @param data The configuration data to persist.
     */
    fun savePage(data: CacheConfig?) {
        data?.let {
            val s: String = AppHolder.baseAppComponent.gson.toJson(it)
            // Creates the lazily held defaults before writing.
            cache
            track(KvStore.getDefault().putStringAsync(o00O0O0o.oOoo0oO0(byteArrayOf(), 185), s)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<KvEntity> {
                    override fun accept(t: KvEntity) {
                        view.info(o00O0O0o.oOoo0oO0(byteArrayOf(), 51))
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        view.error(o00O0O0o.oOoo0oO0(byteArrayOf(), 169) + t.message)
                    }
                })
            )
        }
    }

    /**
     * Builds the default page configuration with three spans.
     */
    fun createDefaultPage(): CacheConfig {
        val list = mutableListOf<CacheConfig.Span>()
        list.add(CacheConfig.Span(1, 0, 5, false))
        list.add(CacheConfig.Span(5, 0, 10, false))
        list.add(CacheConfig.Span(10, 0, 15, false))
        return CacheConfig(
            false,
            0,
            0,
            0L,
            list,
            15
        )
    }

    /**
     * Gets the lazily created configuration defaults.
     */
    val cache: ConfigDefaults
        get() = cacheLazy.value as ConfigDefaults
}
