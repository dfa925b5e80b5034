package app.ads.view.group

import android.view.ViewGroup

/**
 * کارخانه ساده برای ساخت ViewHost مبتنی بر ViewGroup.
 */
object ViewHostFactory {
    @JvmStatic
    fun createHost(container: ViewGroup): ViewGroupHost = ViewGroupHost(container)
}
