/*
 * Turns each UI state posted to a fragment into user feedback. Loading and network-error states
 * are ignored. Any other error state that carries a message is logged under the host fragment's
 * class name and shown as a toast.
 */
package app.base2

import androidx.core.content.ContextCompat
import app.base.component.AppHolder.baseAppComponent
import app.logs.xlog.Logger2
import app.util.observable.ToastUtil
import androidx.lifecycle.Observer
import support.drawable.load.res.DrawableLoader
import net.ksandroidtyb.fgfctsspeed.cmx.R

class MessageObserver<T : Any?>(val host: BaseFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // The cast throws for any value that is not a UiState, so only UiState values may be
        // posted to the observed stream.
        when (val state = value as UiState) {
            Loading -> {}

            ErrorState.NetworkError -> {}

            is ErrorState -> {
                // An error state without a message produces neither a log line nor a toast.
                val message: String = state.message ?: return
                Logger2.getLogger(host.javaClass.simpleName).error(message)
                val application = baseAppComponent.application
                ToastUtil.makeToast(
                    application,
                    message,
                    DrawableLoader.getDrawable(application, R.drawable.dsx),
                    ContextCompat.getColor(application, R.color.t95),
                    ContextCompat.getColor(application, R.color.um),
                    0,
                    true,
                    true
                ).show()
            }

            else -> {}
        }
    }
}
