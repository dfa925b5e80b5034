/*
 * Holds two weighted pickers, built on first use: one of decoded text labels for tasks and one of
 * GameAwardType values for games. Callers reach the task picker through taskAwards.value, since it
 * is an explicit Lazy rather than a delegated property.
 */
package ui.award

import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.debug.cache.WeightedPicker
import com.mc.cpyr.lib_common.dialog.GameAwardType

class AwardRules {
    /**
     * The five weights sum to 130, and the last entry's 70 outweighs the other four combined.
     */
    val taskAwards = lazy {
        val picker = WeightedPicker<String>()
        picker.addWithWeight(WeightedPicker.WeightedItem(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 83)), 10)
        picker.addWithWeight(WeightedPicker.WeightedItem(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 212)), 10)
        picker.addWithWeight(WeightedPicker.WeightedItem(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 77)), 20)
        picker.addWithWeight(WeightedPicker.WeightedItem(CrashUtils.xorDecodeString(byteArrayOf(), 212)), 20)
        picker.addWithWeight(WeightedPicker.WeightedItem(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 185)), 70)
        picker
    }

    /**
     * The weights sum to 100, and GIFTBAG and GOLD each carry twice REDPACKET's weight.
     */
    val gameAwards by lazy {
        val picker = WeightedPicker<GameAwardType>()
        picker.addWithWeight(WeightedPicker.WeightedItem(GameAwardType.REDPACKET), 20)
        picker.addWithWeight(WeightedPicker.WeightedItem(GameAwardType.GIFTBAG), 40)
        picker.addWithWeight(WeightedPicker.WeightedItem(GameAwardType.GOLD), 40)
        picker
    }
}
