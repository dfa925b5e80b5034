/*
 * Shows or adds a fragment through an AdFragmentAction built on the given AdEventHandler, then
 * commits that action. Before doing so, it writes the fragment and container id to the log twice,
 * under two tags.
 */
package app.crash.log

import android.util.Log
import androidx.fragment.app.Fragment
import app.ad.event.AdEventHandler
import app.ad.event.AdFragmentAction
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder

object FragmentHelper {

    init {
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 89)
    }

    fun addFragment(eventHandler: AdEventHandler, fragment: Fragment, containerViewId: Int, tag: String) {
        Log.i(CrashUtils.xorDecodeString(byteArrayOf(), 189), CrashUtils.xorDecodeString(byteArrayOf(), 117) + fragment + CrashUtils.xorDecodeString(byteArrayOf(), 246) + containerViewId)
        Log.i(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 234), CrashUtils.xorDecodeString(byteArrayOf(), 228) + fragment + CrashUtils.xorDecodeString(byteArrayOf(), 249) + containerViewId)
        val transaction = AdFragmentAction(eventHandler)
        // A fragment that is already added is only shown, and containerViewId and tag are ignored.
        // Otherwise an empty tag is passed as null, so the fragment is added without a tag.
        if (fragment.isAdded) {
            transaction.showFragment(fragment)
        } else {
            if((tag.isEmpty()))
                transaction.addToContainer(containerViewId, fragment, null)
            else
                transaction.addToContainer(containerViewId, fragment, tag)
        }
        // Runs on both branches, so each call ends with exactly one commit.
        transaction.commit()
    }

}
