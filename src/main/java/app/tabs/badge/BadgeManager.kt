/*
 * Lazily supplies badge factories: each manager exposes the BadgeViewFactory object lazily, and
 * the companion lazily builds one shared manager.
 */
package app.tabs.badge

import app.crypto.decode.Base64Decoder
import base.util.unsafeLazy

class BadgeManager {
	@JvmField val badgeProvider: Lazy<BadgeViewFactory> = unsafeLazy { BadgeViewFactory }

	companion object {
		@JvmField val badgeFactory = unsafeLazy { BadgeManager() }

		init {
			// decoded value is not used
			Base64Decoder.decodeBase64Keyed(byteArrayOf(), 250)
		}
	}
}
