/*
 * Takes the first scanned APK whose title equals targetKey and stores it in the registry's
 * pendingState. It then labels the registry's target with that APK's id plus a decoded suffix, and
 * returns false when no title matches.
 */
package app.feature.reminder.impl

import app.apk.scan.ApkScanner
import app.crypto.decode.Base64Decoder

class ItemLookup(private val registry: HighlightPlugin, private val targetKey: String) {
    fun lookup(): Boolean {
        val match = ApkScanner.scanApks().firstOrNull { it.title == targetKey }
        if (match != null) {
            registry.pendingState.set(match)
            registry.target.setLabel(match.id + Base64Decoder.decode(byteArrayOf(), 30))
            return true
        }
        return false
    }
}
