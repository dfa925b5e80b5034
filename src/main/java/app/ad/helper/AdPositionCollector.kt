/*
 * Turns an ad-position list into a SlotList of SlotEntry items from each position's name, type and
 * position, and logs how many were kept.
 */
package app.ad.helper

import app.ad.model.slot.SlotEntry
import app.ad.model.slot.SlotList
import app.crypto.decode.Base64Decoder
import app.ad.listener.DefaultName
import app.logging2.LogHelper
import com.vimedia.core.kinetic.config.ADConfig

suspend fun collectAdPositions(adPositionList: ADConfig.ADPositionList): SlotList {
    val items = mutableListOf<SlotEntry>()
    adPositionList.forEach { adPosition ->
        // Only add items with non-null required fields
        val key = adPosition.name ?: return@forEach
        val type = adPosition.getType() ?: return@forEach
        val position = adPosition.position ?: return@forEach

        items.add(
            SlotEntry(
                key,
                type,
                position
            )
        )
    }
    // The message ends with items.size: five positions, one with a null type, log 4.
    LogHelper.log(
        DefaultName,
        Base64Decoder.decode(byteArrayOf(), 20),
        Base64Decoder.decode(byteArrayOf(), 114) + items.size
    )
    return SlotList(items)
}
