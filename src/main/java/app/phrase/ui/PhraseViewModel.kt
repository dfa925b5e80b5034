/*
 * A view model that holds phrase records, categories, the selected item, a play mode and a click
 * counter as observable state, and reacts to reward dialog callbacks. Creating it starts two
 * coroutines that load phrases and data. When a reward is selected it may set the play mode and
 * pause, then reloads data and bumps the click count while isPlaying is set. findItem searches the
 * current record's sources for one whose label equals the record's own label.
 */
package app.phrase.ui

import android.util.Log
import android.widget.Toast
import app.base.component.AppHolder
import app.base2.ViewModelBase
import app.cache.meta.CacheRecord
import app.cache.meta.Marker
import app.cache.meta.Notice
import app.cache.meta.Pair2
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.phrase.repository.PhraseRepository
import app.phrase.repository.RewardDialogHelper
import app.livedata.MutableStateValue
import com.mc.cpyr.lib_common.dialog.GameAwardType
import kotlinx.coroutines.delay

class PhraseViewModel : ViewModelBase(), RewardDialogHelper.RewardCallback {

    /**
     * Volatile so the reward callback's coroutine sees the latest value even when it was written
     * on another thread.
     */
    @Volatile
    internal var isPlaying = false

    /**
     * The repository is only built on the first call to getViewModel.
     */
    private val viewModelLazy by lazy { PhraseRepository() }
    var isDirty: Boolean = false

    companion object {
        const val initialValue = 0  // 初始值

        init {
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 215)
        }
    }

    val phrases = MutableStateValue<CacheRecord>()  // 存储引言数据
    val categories = MutableStateValue<Pair2>()  // 存储分类信息
    val selectedItems = MutableStateValue<Notice?>()  // 选中的分类项
    val playMode = MutableStateValue<Int>()

    val clickCount = MutableStateValue(0)
    /**
     * Built on first access; it registers this view model as its callback, so onRewardSelected and
     * onAwardGranted are called here.
     */
    internal val binderLazy by lazy {
        RewardDialogHelper().apply {
            callback = this@PhraseViewModel
        }
    }

    init {
        // The two loads run in separate coroutines, so neither waits for the other and their
        // finishing order is not fixed.
        launch { loadPhrases() }
        launch { loadData() }
    }

    fun getViewModel() = viewModelLazy

    // 显示Toast消息
    fun showToast(message: String) {
        Toast.makeText(
            AppHolder.baseAppComponent.application,
            message,
            Toast.LENGTH_SHORT
        ).show()
    }

    // Looks up the marker of the current record whose value matches the record's label
    fun findItem(): Marker? {
        // Null when no record is loaded or no source matches; the first match wins, e.g. record
        // label "a" with sources "b", "a", "a" returns the second source.
        val activeData = phrases.value
        if (activeData == null) {
            Log.i(
                CrashUtils.xorDecodeString(
                    byteArrayOf(),
                    129
                ),
                CrashUtils.xorDecodeString(
                    byteArrayOf(),
                    236
                )
            )
            return null
        }
        for (item in activeData.sources) {
            if (item.label.equals(activeData.label)){
                return item
            }
        }
        return null
    }

    override fun onRewardSelected(rewardType: Float) {
        Log.i(
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 22),
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 7) + isPlaying + CrashUtils.xorDecodeString(
                byteArrayOf(), 186
            ) + rewardType
        )
        launch {
            if (rewardType > 0) {
                // For example, rewardType 0.5 with isPlaying true sets mode 1; a type of zero or
                // below skips both the mode change and the 300 ms pause.
                playMode.value = if (isPlaying) 1 else 2
                delay(300L)     // 延迟处理
            }
            if (isPlaying) {
                // Launched on its own so the count goes up without waiting for the load.
                this@PhraseViewModel.launch { loadData() }
                // A null count counts as 0, so the first increment gives 1.
                clickCount.value = (clickCount.value ?: 0) + 1
            }
        }
    }

    override fun onAwardGranted(
        rewardAmount: Float,
        rewardType: Int,
        adNetworkType: GameAwardType
    ) {
        // Only logs the grant; no state is changed.
        Log.i(
            CrashUtils.xorDecodeString(
                byteArrayOf(),
                41
            ),
            CrashUtils.xorDecodeString(
                byteArrayOf(),
                59
            ) + rewardAmount + Base64Decoder.decodeBase64Keyed(
                byteArrayOf(), 16
            ) + rewardType + CrashUtils.xorDecodeString(
                byteArrayOf(), 42
            ) + adNetworkType
        )
    }
}
