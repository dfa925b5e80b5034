package app.ads.view.group

import android.app.Activity
import android.view.ViewGroup
import app.ads.view.host.ViewHost

/**
 * پیاده‌سازی ViewHost برای مواقعی که کانتینر مشخصی (مثل ViewGroup) در اختیار داریم.
 */
class ViewGroupHost(
    private val container: ViewGroup
) : ViewHost {

    private var binderTag: Any? = null

    override fun getParent() = container

    override fun getActivity(): Activity? = null

    override fun setTag(tag: Any) { binderTag = tag }

    override fun dispatch(effectiveTag: Any) = binderTag == effectiveTag

    override fun close() { container.removeAllViews() }
}
