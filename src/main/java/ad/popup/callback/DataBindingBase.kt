package ad.popup.callback

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.ad.listener.Registry2
import app.ad.listener.SessionLogger
import app.base.mvvm.RxBaseComponent
import app.boot.tasks.LogRegistry
import app.data.resource.Resource
import app.feature.reminder.TabProvider
import app.popup.scene.PopupSceneArgs
import app.livedata.MutableStateValue
import app.storage.kv.AnalyticsReporter
import app.strings.StringDecoder
import app.text.TextDecoder
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Popup component holding the scene arguments, the observable states and the
 * tracking and timeout helpers built on them.
 */
class DataBindingBase : RxBaseComponent() {
    lateinit var sceneArgs: PopupSceneArgs
    lateinit var tabProvider: TabProvider

    @JvmField
    val itemsState = MutableStateValue<List<Any>>()
    @JvmField
    val countState = MutableStateValue<Int>()
    @JvmField
    val resourceState = MutableStateValue<Resource<Boolean>>()
    @JvmField
    val finished = AtomicBoolean(false)

    companion object {
        @JvmField
        val logPrefix: String

        init {
            // Bytes are XOR-chained; undo the chain from the back, then apply the key to the first byte.
            val bytes = byteArrayOf()
            for (index in bytes.size - 1 downTo 1) {
                bytes[index] = (bytes[index].toInt() xor bytes[index - 1].toInt()).toByte()
            }
            bytes[0] = (218.toByte().toInt() xor bytes[0].toInt()).toByte()
            logPrefix = String(bytes, Charsets.UTF_8)
        }
    }

    /**
     * Marks the component as finished and closes the host activity.
     */
    fun dismissAndFinish(activity: FragmentActivity) {
        finished.compareAndSet(false, true)
        activity.finish()
    }

    /**
     * Checks whether [slotId] has been tracked in [SessionLogger] and records
     * an analytics event with the outcome, the handler's registered type, and
     * the activity's current lifecycle state.
     *
     * @return `true` if [SessionLogger] contains [slotId].
     * @throws UninitializedPropertyAccessException if [sceneArgs] is not initialized.
     */
    fun checkAndTrack(activity: FragmentActivity, slotId: String): Boolean {
        val tracked = SessionLogger.getInstance().contains(slotId)
        val flowKey = sceneArgs.flowKey
        val result = if (tracked) StringDecoder.decode(byteArrayOf(), 206) else StringDecoder.decode(byteArrayOf(), 236)
        val handlerType = Registry2.holder.getInstance().findHandler(slotId)?.type ?: TextDecoder.decode(byteArrayOf(), 74)
        val lifecycleState = if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
            StringDecoder.decode(byteArrayOf(), 221)
        } else {
            StringDecoder.decode(byteArrayOf(), 98)
        }
        AnalyticsReporter.trackEvent(flowKey, result, slotId, handlerType, lifecycleState)
        return tracked
    }

    /**
     * Returns the current analytics scene parameters.
     * @throws UninitializedPropertyAccessException if [sceneArgs] is not initialized.
     */
    fun sceneParams(): Map<String, String> =
        sceneArgs.buildParams()

    /**
     * Whether [sceneArgs] has a non-null, non-empty step-ad-1 identifier.
     * @throws UninitializedPropertyAccessException if [sceneArgs] is not initialized.
     */
    fun hasStepAd1(): Boolean =
        !sceneArgs.stepAd1.isNullOrEmpty()

    /**
     * Whether [sceneArgs] has a non-null, non-empty step-ad-2 identifier.
     * @throws UninitializedPropertyAccessException if [sceneArgs] is not initialized.
     */
    fun hasStepAd2(): Boolean =
        !sceneArgs.stepAd2.isNullOrEmpty()

    /**
     * Returns a mutable copy of the current analytics scene parameters with
     * [slotId] added under an extra key.
     * @throws UninitializedPropertyAccessException if [sceneArgs] is not initialized.
     */
    fun sceneParamsWith(slotId: String): Map<String, String> {
        val params = sceneArgs.buildParams()
        return params.toMutableMap().apply { put(TextDecoder.decode(byteArrayOf(), 138), slotId) }
    }

    /**
     * Returns [tabProvider].
     * @throws UninitializedPropertyAccessException if [tabProvider] is not initialized.
     */
    fun requireTabProvider(): TabProvider =
        tabProvider

    /**
     * Suspends until [resourceState] is populated, or [timeoutMs] elapses.
     *
     * @return `true` if the resource was loaded before the timeout;
     *         `false` if it timed out.
     */
    suspend fun awaitResource(timeoutMs: Long): Boolean {
        val log = LogRegistry.getPrimaryLog()
        // Bytes are XOR-chained; undo the chain from the back, then apply the key to the first byte.
        val bytes = byteArrayOf()
        for (index in 22 downTo 1) {
            bytes[index] = (bytes[index].toInt() xor bytes[index - 1].toInt()).toByte()
        }
        bytes[0] = (21.toByte().toInt() xor bytes[0].toInt()).toByte()
        log.info("$logPrefix ${String(bytes, Charsets.UTF_8)}$timeoutMs")
        return withTimeoutOrNull(timeoutMs) {
            while (resourceState.value == null) delay(100)
            true
        } ?: false
    }

    /**
     * Returns [sceneArgs].
     * @throws UninitializedPropertyAccessException if [sceneArgs] is not initialized.
     */
    fun requireSceneArgs(): PopupSceneArgs =
        sceneArgs
}
