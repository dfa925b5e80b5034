/*
 * Receives ad lifecycle events: load success or error, show, click, reward, close and expiry.
 */
package app.ad.show

interface AdCallback {
    fun onLoadSuccess()
    fun onError(msg: String)
    fun onShow()
    fun onClick()
    fun onReward()
    fun onClose()
    fun onExpire()
}
