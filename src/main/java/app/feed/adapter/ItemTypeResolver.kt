/*
 * Maps an item's badge to the delegate class used to render it. Badges that match no key are sent
 * to the fallback selector.
 */
package app.feed.adapter

import app.crypto.decode.StringDecoder
import app.ui.pager.TabItem

class ItemTypeResolver(
    val fallback: ViewTypeSelector
) : Function2<Int, Any?, Any> {

    // Picks the delegate class for an item by its type key.
    override fun invoke(position: Int, data: Any?): Any {
        // Data that is not a TabItem throws ClassCastException here.
        val item = data as TabItem
        // Branches are checked in order and the first match wins. The fourth branch and the else
        // case both defer to fallback.
        return when (item.badge) {
            StringDecoder.decodeBase64(byteArrayOf(), 105) -> CardAdapter::class
            StringDecoder.decodeBase64(byteArrayOf(), 155) -> ItemAdapter2::class
            StringDecoder.decodeBase64(byteArrayOf(), 24) -> ItemAdapter::class
            StringDecoder.decodeBase64(byteArrayOf(), 63) -> fallback.selectHolderClass(item)
            else -> fallback.selectHolderClass(item)
        }
    }
}
