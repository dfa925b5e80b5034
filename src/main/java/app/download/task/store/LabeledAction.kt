/*
 * Pairs a label with a suspending action that yields a Boolean, and compares and hashes on both.
 * Its state counter starts at 1 and stays outside equals and hashCode.
 */
package app.download.task.store

import app.crash.util.CrashUtils
import app.util.message.MessageBuilder

class LabeledAction(
    val label: String,

    val action: suspend () -> Boolean,
) {
    var state: Int = 1

    override fun equals(other: Any?): Boolean = when {
        this === other -> true

        other !is LabeledAction -> false

        this.label != other.label -> false

        // Kotlin function objects compare by reference, so two separately created lambdas with the
        // same body make unequal actions.
        this.action != other.action -> false

        else -> true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result *= 0x1f
        result += action.hashCode()
        return result
    }

    override fun toString(): String = MessageBuilder.appendDecodedFromLib(
        byteArrayOf(),
        87,
        StringBuilder().append(
            CrashUtils.xorDecodeString(byteArrayOf(), 218),
        ).append(
            label,
        ).append(
            CrashUtils.xorDecodeString(byteArrayOf(), 116),
        ).append(
            action,
        ),
    )
}
