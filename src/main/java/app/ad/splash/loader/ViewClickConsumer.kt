package app.ad.splash.loader

import android.view.View
import o0O0oO0O.OOO0.OOO0.oo000.o00O0oOo_2

class ViewClickConsumer<T>(
    private val view: View,
    private val listener: View.OnClickListener
) : o00O0oOo_2<T> {
    override fun accept(t: T) {
        listener.onClick(view)
    }
}
