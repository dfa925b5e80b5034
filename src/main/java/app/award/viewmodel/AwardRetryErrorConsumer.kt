/*
 * Handles a failed config read by installing a default AwardConfig and filling awardCount,
 * loadingState and toastMessage from it, as the null branch of the success consumer does, then
 * logging the error message.
 */
package app.award.viewmodel

import ui.model.AwardConfig
import app.crypto.decode.Base64Decoder
import app.crash.util.CrashUtils
import io.reactivex.rxjava3.functions.Consumer

class AwardRetryErrorConsumer<T : Any>(private val viewModel: AwardViewModel) : Consumer<T> {

    override fun accept(t: T) {
        val throwable = t as Throwable
        // Must come first so that the getCurrentAward calls below find a value instead of
        // throwing.
        viewModel.currentAward = AwardConfig()
        viewModel.awardCount = AwardViewModel.getCurrentAward(viewModel).threshold
        viewModel.loadingState.update(
            AwardViewModel.getCurrentAward(viewModel).repeatable
        )
        viewModel.toastMessage.update(
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 222) +
                    viewModel.awardCount
        )
        AwardViewModel.createLogger(viewModel).error(
            CrashUtils.xorDecodeString(byteArrayOf(), 71) +
                    throwable.message)
    }
}
