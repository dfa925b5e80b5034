package app.ads.view.host

import app.ad.listener.click.AdRenderer

/**
 * کال‌بک هماهنگی بین renderer و لایه کلاینت برای چرخه حیات ویو.
 */
interface ViewHostCallback {
    /**
     * جایگزینی رندرکننده قدیمی با رندرکننده جدید در host.
     * @return true اگر جایگزینی موفق باشد، در غیر اینصورت false.
     */
    fun onChange(host: ViewHost, old: AdRenderer?, new: AdRenderer?): Boolean

    /**
     * حذف یک رندرکننده از host.
     * @return true اگر حذف موفق باشد، در غیر اینصورت false.
     */
    fun onRemove(host: ViewHost, view: AdRenderer): Boolean

    /** Shows the request's ad in [host], drawn by [fallback] (or [parent] for cut-out ads). */
    fun update(host: ViewHost, fallback: AdRenderer?, parent: AdRenderer?)

    /** درخواست بستن/پاکسازی محتوا */
    fun close()
}
