/*
 * A stateless callback that shows each string it receives as a toast through ToastUtil.
 */
package app.weather.scroll

import app.ui.toast.ToastUtil

internal object TextConsumer : Function1<String, Unit> {
    override fun invoke(text: String) {
        ToastUtil.showToast(text)
    }
}
