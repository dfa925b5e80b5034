/*
 * Adapts an RxJava Consumer to a click listener: each emitted item is ignored, and onClick is
 * called with the stored view.
 */
package app.ad.splash.loader

import android.view.View
import io.reactivex.rxjava3.functions.Consumer

class ViewClickConsumer<T : Any>(
    private val view: View,
    private val listener: View.OnClickListener
) : Consumer<T> {
    override fun accept(t: T) {
        listener.onClick(view)
    }
}
