/*
 * Adds a fragment to a container through an AdFragmentAction built on the given event handler.
 * Before that, it logs the fragment and container id twice under decoded labels. A fragment that
 * is already added is shown instead of being added again, and an empty tag is passed as null.
 * commit runs after every branch, so each call finishes its own transaction.
 */
package app.storage2

import androidx.fragment.app.Fragment
import app.crypto.decode.Base64Decoder
import app.ad.event.AdEventHandler
import app.ad.event.AdFragmentAction
import app.util.message.MessageBuilder

object FragmentHelper {
    init {
        // Decodes a string the first time the object is accessed and throws the result away.
        MessageBuilder.xorDecodeString(byteArrayOf(), 29)
    }

    fun addFragment(
        eventHandler: AdEventHandler,
        fragment: Fragment,
        containerId: Int,
        tag: String = ""
    ) {
        NameProvider.log(
            MessageBuilder.xorDecodeString(byteArrayOf(), 74),
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 186) + fragment +
                    Base64Decoder.decodeBase64Keyed(byteArrayOf(), 244) + containerId
        )
        NameProvider.log(
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 17),
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 16) + fragment +
                    MessageBuilder.xorDecodeString(
                byteArrayOf(), 208
            ) + containerId
        )
        val transaction = AdFragmentAction(eventHandler)
        // Checking isAdded first stops a fragment that is already in the manager from being added
        // to the container a second time.
        if (fragment.isAdded) {
            transaction.showFragment(fragment)
        } else if (tag.isEmpty()) {
            transaction.addToContainer(containerId, fragment, null)
        } else {
            transaction.addToContainer(containerId, fragment, tag)
        }
        transaction.commit()
    }
}
