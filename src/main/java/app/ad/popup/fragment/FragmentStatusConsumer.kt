package app.ad.popup.fragment

import app.ad.model.AdResult
import app.boot.tasks.LogRegistry
import app.crypto.decode.StringDecoder.Base64Decoder
import app.data.resource.ResultCallback

class FragmentStatusConsumer(val fragment: AdDialogFragment) : ResultCallback<AdResult<*>> {
    override fun accept(t: AdResult<*>) {
        val prefix = Base64Decoder.decode(byteArrayOf(), 56)
        // Each byte is XORed with the one before it, the first with a fixed key
        val labelBytes = byteArrayOf()
        for (index in 6 downTo 1) {
            labelBytes[index] = (labelBytes[index].toInt() xor labelBytes[index - 1].toInt()).toByte()
        }
        labelBytes[0] = (242 xor labelBytes[0].toInt()).toByte()
        LogRegistry.getPrimaryLog().info(prefix + String(labelBytes, Charsets.UTF_8) + ':' + t)
        fragment.titleConsumer.accept(t.status)

        when (t.status.ordinal) {
            4, 6, 7 -> {
                AdDialogFragment.finishActivity(fragment)
            }

            else -> Unit
        }
    }
}
