package ad.popup.callback

import androidx.lifecycle.ViewModel

/**
 * Activity-scoped state of a popup/splash session: the parameters that go with
 * each event the session's ad callbacks report.
 */
class SessionViewModel : ViewModel() {
    /** Event parameters of this session. */
    val labels: MutableMap<String, String> = LinkedHashMap()

    /** A copy of the session's event parameters, for one event. */
    fun eventLabel(): Map<String, String> = LinkedHashMap(labels)

    companion object {
        @JvmField
        val TAG: String = SessionViewModel::class.java.simpleName
    }
}
