/*
 * Submits an answer for a phrase and applies the result: on server success it updates the
 * categories counters, hands them to the phrase service, picks an award type and shows a reward
 * dialog; on failure it shows a toast. Both paths clear isDirty.
 */
package app.phrase.ui

import androidx.fragment.app.FragmentActivity
import app.bank.ui.RewardProgress
import app.cache.meta.Marker
import app.cache.meta.Notice
import app.crypto.decode.StringDecoder
import app.crypto.text.StringCodec
import app.debug.cache.EventBus
import com.mc.cpyr.lib_common.dialog.GameAwardType

suspend fun PhraseViewModel.claimReward(
    chapterRequest: Notice,
    phraseItem: Marker,
    activity: FragmentActivity,
) {
    val repository = getViewModel().getPhraseStore()
    // A null answer text is sent as an empty string.
    val serverSuccess = repository.fetchAsync(chapterRequest.text.orEmpty(), phraseItem.label)
    if (serverSuccess) {
        // Correctness is judged locally after the server call succeeds, by comparing the answer
        // text with the phrase label.
        val isRight = chapterRequest.text == phraseItem.label
        isPlaying = isRight

        categories.value?.let {
            val meta = it.key
            // pageNumber and current grow on every answer, while retryCount, flags and total grow
            // only on a correct one.
            meta.pageNumber++
            if (isRight) {
                meta.retryCount++
                meta.flags++
            }
            val progressData = it.value
            progressData.current++
            if (isRight) {
                progressData.total++
            }
            getViewModel().getPhraseService().onEntryAdded(it.key)
            getViewModel().getPhraseService().onEntryRemoved(it.value)
            // Assigning the same pair back makes observers see the updated counters.
            categories.value = it
        }
        if (!isRight) {
            EventBus.logEvent(StringCodec.decode(byteArrayOf(), 108))
        }

        val rewardBinderHelper = binderLazy
        // Example: pageSize 10 and pageNumber 10 give 0, so even a correct answer then gets
        // progress 0F; with no categories the value is 0.
        val remainPage = categories.value?.let {
            it.key.pageSize - it.key.pageNumber
        } ?: 0
        rewardBinderHelper.createWeightedPicker()
        val progress = if (isRight && remainPage > 0) {
            RewardProgress.getInstance().getCurProgress()
        } else {
            0F
        }

        // A correct answer gets GOLD and a wrong one gets GIFTBAG.
        rewardBinderHelper.awardType = if (isRight) {
            GameAwardType.GOLD
        } else {
            GameAwardType.GIFTBAG
        }

        rewardBinderHelper.callback?.onAwardGranted(progress, remainPage, rewardBinderHelper.awardType)
        rewardBinderHelper.showRewardDialog(progress, activity)

    } else {
        val message = StringDecoder.decodeBase64Keyed(byteArrayOf(), 249)
        showToast(message)
    }
    isDirty = false
}
