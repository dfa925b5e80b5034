/*
 * Parses a JSON string into CacheConfig and publishes it to the presenter's pageState, with its
 * maxAge in pageProgress; an empty string or a config stamped on a different day publishes the
 * default page with progress 30 instead.
 */
package app.presenter

import app.lottie.flyanim.DateUtils
import app.config.model2.CacheConfig
import app.base.component.AppHolder
import io.reactivex.rxjava3.functions.Consumer

/**
 * Handles the stored configuration JSON. An empty or outdated value falls back to the default page.
 */
class PageLoadSuccess<T : Any>(
    val mPresenter: PagePresenter
) : Consumer<T> {

    override fun accept(t: T) {
        // Throws ClassCastException if the emitted item is not a String.
        val s = t as String
        val b: CacheConfig
        if (s.isNotEmpty()) {
            b = AppHolder.baseAppComponent.gson.fromJson(s, CacheConfig::class.java)
            if (with(DateUtils) { b.timestamp.isDifferentDay() }) {
                mPresenter.pageState.value = mPresenter.createDefaultPage()
                mPresenter.pageProgress.value = 30
            } else {
                mPresenter.pageState.value = b
                mPresenter.pageProgress.value = b.maxAge
            }
        } else {
            mPresenter.pageState.value = mPresenter.createDefaultPage()
            mPresenter.pageProgress.value = 30
        }
    }
}
