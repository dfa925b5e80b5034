package ad.popup.callback

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.feature.reminder.TabProvider
import kotlinx.coroutines.delay

/**
 * Activity-scoped state of a popup/splash session: the parameters that go with
 * each event the session's ad callbacks report.
 */
class SessionViewModel : ViewModel() {
    /** Event parameters of this session. */
    val labels: MutableMap<String, String> = LinkedHashMap()

    /** A copy of the session's event parameters, for one event. */
    fun eventLabel(): Map<String, String> = LinkedHashMap(labels)

    /** The session's event parameters with the ad's failure message, for a failure event. */
    fun eventLabelOf(error: String): Map<String, String> = LinkedHashMap(labels).apply { put("error", error) }

    /** The parameters reported with a page's events: the session's event parameters. */
    fun reportParams(): Map<String, String> = eventLabel()

    /** The reminder page this session shows, once its scene has picked one. */
    var page: TabProvider? = null

    fun currentPage(): TabProvider? = page

    /** The steps this session runs, the steps in run and the index of the running one. */
    val actionGroup = SessionValue<ActionGroup>()
    val actionList = SessionValue<List<ActionGroup.Action>>()
    val currentIndex = SessionValue<Int>()

    fun actionGroupSource(): SessionValue<ActionGroup> = actionGroup

    /** Keeps the session's page up for [millis] more. */
    suspend fun holdFor(millis: Long) = delay(millis)

    /** The splash page's settings: how long it stays up and the parameters its events report. */
    val splashConfig = SplashConfig()

    inner class SplashConfig {
        var delaySeconds: Int = 2

        fun params(): Map<String, String> = eventLabel()
    }

    /** A click on the session's popup: the session is over and its host activity closes. */
    fun handleClick(activity: FragmentActivity) = activity.finish()

    companion object {
        @JvmField
        val TAG: String = SessionViewModel::class.java.simpleName
    }
}
