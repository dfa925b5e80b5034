package app.presenter

import io.reactivex.rxjava3.functions.Consumer
import app.crash.util.o00O0O0o

/**
 * Logs a failed load and falls back to the default page.
 */
class PageLoadError<T : Any>(
    val mPresenter: PagePresenter
) : Consumer<T> {
    override fun accept(t: T) {
        val e = t as Throwable
        mPresenter.view.error(o00O0O0o.oOoo0oO0(byteArrayOf(), 85) + e.message)
        mPresenter.pageState.value = mPresenter.createDefaultPage()
    }
}
