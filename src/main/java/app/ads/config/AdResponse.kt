/*
 * Wraps delivery items and a message. hasItems is false for a null or empty list.
 */
package app.ads.config

/**
 * 广告响应
 */
class AdResponse {
    @field:FieldKey("q1")
    var items: List<AdDeliveryInfo>? = null
        private set

    @field:FieldKey("r1")
    var responseMessage: String = ""
        private set

    fun hasItems(): Boolean = !items.isNullOrEmpty()
}
