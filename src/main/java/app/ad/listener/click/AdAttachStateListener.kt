package app.ad.listener.click

import android.view.View
import android.view.ViewGroup
import app.ad.model.AdItem

/**
 * شنونده اتصال که پس از اتصال والد به پنجره، ویوهای جمع‌آوری‌شده را اطلاع می‌دهد
 */
class AdAttachStateListener(
    private val target: View,
    private val ad: AdItem,
    private val root: ViewGroup,
    private val tagged: List<View>
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        target.removeOnAttachStateChangeListener(this)
        ad.childViews?.onViewsAttached(root, tagged)
    }

    override fun onViewDetachedFromWindow(v: View) { }
}
