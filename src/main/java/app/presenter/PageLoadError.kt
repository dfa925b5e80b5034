package app.presenter

import o0O0oO0O.OOO0.OOO0.oo000.o00O0oOo_2
import app.crash.util.o00O0O0o

/**
 * Logs a failed load and falls back to the default page.
 */
class PageLoadError<T>(
    val mPresenter: PagePresenter
) : o00O0oOo_2<T> {
    override fun accept(t: T) {
        val e = t as Throwable
        mPresenter.view.error(o00O0O0o.oOoo0oO0(byteArrayOf(), 85) + e.message)
        mPresenter.pageState.value = mPresenter.createDefaultPage()
    }
}
