/*
 * A callback base whose methods all do nothing, so a subclass overrides only the events it needs.
 */
package app.ad.show

open class AdListener : AdCallback {
    override fun onLoadSuccess() {}
    override fun onError(msg: String) {}
    override fun onShow() {}
    override fun onClick() {}
    override fun onReward() {}
    override fun onClose() {}
    override fun onExpire() {}

    companion object
}
