/*
 * Groups a key with a header view and the views shown and hidden under it. toString replaces the
 * generated data-class text, joining decoded labels with each field in declaration order.
 */
package app.model.parcel

import android.view.View
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder

data class ViewGroupState(
    @JvmField val key: String,
    @JvmField val header: View,
    @JvmField val visibleViews: List<View>,
    @JvmField val hiddenViews: List<View>
) {
    override fun toString(): String =
        CrashUtils.xorDecodeString(byteArrayOf(), 201) + key + CrashUtils.xorDecodeString(byteArrayOf(), 137) + header +
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 68) + visibleViews +
            CrashUtils.xorDecodeString(byteArrayOf(), 10) + hiddenViews + ")"
}
