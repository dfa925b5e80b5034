/*
 * Holds one ad's display data: the constructor fields fix its identity, while the mutable fields
 * (child view provider, click listener, priority, state, type) start as null or 0 and can change
 * later. Equality, hashing and text form use only the constructor fields, so changing a mutable
 * field never changes how an item compares or where it sits in a hash set.
 */
package app.ad.model

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import app.crypto.decode.Base64Decoder
import app.data.resource.AdListener
import app.crash.util.o00O0O0o

/**
 * 广告数据模型
 */
class AdItem(
    val itemId: Int,
    val title: String,
    val subtitle: String,
    val anchorView: View,
    val position: Int,
    val tags: List<String>?,
    val actionUrl: String,
    val iconUrl: String,
    val icon: Bitmap?,
) {

    /**
     * Stays null until assigned and is not checked by equals or hashCode.
     */
    var childViews: AdListener<ViewGroup, List<View>?>? = null

    var clickListener: View.OnClickListener? = null

    var priority: Int = 0

    var state: Int = 0

    /** The ad's display type; 4 scales its view into the container. */
    var type: Int = 0

    /**
     * Compares all nine constructor fields; the nullable tags and icon match when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdItem) return false
        return itemId == other.itemId && title == other.title && subtitle == other.subtitle && anchorView == other.anchorView && position == other.position && tags == other.tags && actionUrl == other.actionUrl && iconUrl == other.iconUrl && icon == other.icon
    }

    /**
     * Folds in each field that equals checks, using multiplier 31 and 0 for a null tags list or
     * icon.
     */
    override fun hashCode(): Int {
        var result = itemId
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + anchorView.hashCode()
        result = 31 * result + position
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + actionUrl.hashCode()
        result = 31 * result + iconUrl.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return o00O0O0o.oOoo0oO0(byteArrayOf(), 252) +
                itemId +
                o00O0O0o.oOoo0oO0(byteArrayOf(), 47) + title +
                o00O0O0o.oOoo0oO0(byteArrayOf(), 120) + subtitle +
                Base64Decoder.decode(byteArrayOf(), 150) + anchorView +
                Base64Decoder.decode(byteArrayOf(), 214) + position +
                Base64Decoder.decode(byteArrayOf(), 183) + tags +
                o00O0O0o.oOoo0oO0(byteArrayOf(), 106) + actionUrl +
                Base64Decoder.decode(byteArrayOf(), 196) + iconUrl +
                o00O0O0o.oOoo0oO0(byteArrayOf(), 198) + icon +
                ")"
    }

}
