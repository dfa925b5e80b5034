/*
 * Forwards image loads to the ImageLoadCallback stored in the Box value of one lazily built shared
 * instance. When no loader is stored, getLoader logs a debug message through NoOpImageLoader and
 * each call returns false instead of loading.
 */
package app.ads.image

import android.widget.ImageView
import app.core.value.Box
import app.crash.util.CrashUtils
import app.data.resource.ResultCallback

/**
 * 图片加载器包装，未设置加载器时记录日志并返回 false
 */
class ImageLoaderWrapper : Box<ImageLoadCallback>(), ImageLoadCallback {

    companion object {
        private val TAG = CrashUtils.xorDecodeString(byteArrayOf(), 16)

        /**
         * Kotlin lazy synchronizes by default, so concurrent first calls to getInstance get the
         * same object.
         */
        private val lazyInstance by lazy { ImageLoaderWrapper() }

        fun getInstance(): ImageLoaderWrapper = lazyInstance
    }

    private fun getLoader(callback: ResultCallback<*>? = null): ImageLoadCallback? {
        val loader = value
        if (loader == null) {
            NoOpImageLoader.debug(
                CrashUtils.xorDecodeString(byteArrayOf(), 104),
                CrashUtils.xorDecodeString(byteArrayOf(), 143)
            )
        }
        return loader
    }

    override fun load(
        view: ImageView,
        model: Any,
        width: Int,
        height: Int,
        placeholderRes: Int,
        errorRes: Int
    ): Boolean {
        val loader = getLoader() ?: return false
        return loader.load(view, model, width, height, placeholderRes, errorRes)
    }

    override fun loadFallback(
        view: ImageView,
        model: Any,
        width: Int,
        height: Int,
        placeholderRes: Int,
        errorRes: Int
    ): Boolean {
        val loader = getLoader() ?: return false
        return loader.loadFallback(view, model, width, height, placeholderRes, errorRes)
    }

    /**
     * Uses defaultSize for both width and height and goes through loadFallback, not load; for
     * example, loadWithDefaults(v, m, 100) calls loadFallback(v, m, 100, 100, 0, 0).
     */
    fun loadWithDefaults(
        view: ImageView,
        model: Any,
        defaultSize: Int = 0,
        placeholderRes: Int = 0,
        errorRes: Int = 0
    ): Boolean = loadFallback(view, model, defaultSize, defaultSize, placeholderRes, errorRes)

}
