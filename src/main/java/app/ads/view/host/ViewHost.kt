package app.ads.view.host

import android.app.Activity
import android.view.ViewGroup

/**
 * کانتینر UI که ویوها در آن نمایش داده می‌شوند را تعریف می‌کند.
 */
interface ViewHost {

    /** والد برای inflate ویو */
    fun getParent(): ViewGroup?

    /** اکتیویتی میزبان */
    fun getActivity(): Activity?

    /** ثبت تگ این host */
    fun setTag(tag: Any)

    /** آیا تگ داده‌شده با تگ ثبت‌شده این host برابر است؟ */
    fun dispatch(effectiveTag: Any): Boolean

    /** بستن/پاکسازی محتوا */
    fun close()
}
