/*
 * Base for one tab: subclasses supply title, position, type and fragment, while the base stores a
 * fragment and title text and logs the title as an event.
 */
package app.tabs.item

import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.debug.cache.EventBus
import io.reactivex.rxjava3.core.Observable

abstract class TabItem {
	@JvmField var fragment: Fragment? = null
	@JvmField var titleText: String = ""
	abstract fun getTitle(): String
	abstract fun getPosition(): Int
	abstract fun getType(): Int
	abstract fun createFragment(): Fragment?
	abstract fun getFragmentHolder(): Observable<Fragment>?

	// The served name is kept in titleText; the tab's own getTitle() is what it reads back
	var title: String
		/**
		 * JvmName keeps the generated getter from clashing with the abstract getTitle() in the JVM
		 * signature.
		 */
		@JvmName("titleValue") get() = getTitle()
		set(value) { titleText = value }
	val type: Int @JvmName("typeValue") get() = getType()

	open fun trackTitle() {
		val title = getTitle()
		val params = ArrayMap<String, String>()
		params.put(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 227), title)
		EventBus.logEventWithParams(CrashUtils.xorDecodeString(byteArrayOf(), 76), params)
		params.clear()
	}

	/**
	 * Delegates to trackTitle, so a subclass override of it also changes this call.
	 */
	fun reportState() = trackTitle()
}
