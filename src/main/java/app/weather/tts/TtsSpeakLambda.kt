/*
 * Singleton function object that shows the given string as a toast.
 */
package app.weather.tts

import app.ui.toast.ToastUtil

object TtsSpeakLambda : (String) -> Unit {
    override fun invoke(msg: String): Unit {
        ToastUtil.getInstance().showToast(msg)
    }

}
