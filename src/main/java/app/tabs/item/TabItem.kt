package app.tabs.item

import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.debug.cache.EventBus
import base.core.TimerObservable

abstract class TabItem {
	@JvmField var fragment: Fragment? = null
	@JvmField var titleText: String = ""
	abstract val title: String
	abstract val position: Int
	abstract val type: Int
	abstract fun createFragment(): Fragment
	abstract val fragmentHolder: TimerObservable<Fragment>

	fun trackTitle() {
		val title = this.title
		val params = ArrayMap<String, String>()
		params.put(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 227), title)
		EventBus.logEventWithParams(CrashUtils.xorDecodeString(byteArrayOf(), 76), params)
		params.clear()
	}
}
