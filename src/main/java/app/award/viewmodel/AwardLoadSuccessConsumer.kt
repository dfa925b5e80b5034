/*
 * Applies a loaded AwardConfig to AwardViewModel by storing it as currentAward, copying its
 * threshold into awardCount, pushing repeatable to loadingState and publishing a decoded prefix
 * plus the count as a toast. A null result is replaced with a default AwardConfig and then goes
 * through the same steps.
 */
package app.award.viewmodel

import ui.model.AwardConfig
import app.crypto.decode.Base64Decoder
import app.crash.util.CrashUtils
import io.reactivex.rxjava3.functions.Consumer

class AwardLoadSuccessConsumer<T : Any> // 构造函数
    (private val viewModel: AwardViewModel) : Consumer<T> {
    // 接受并处理T(AwardConfig)数据类型
    override fun accept(t: T) {
        val config = t as AwardConfig?
        if (config != null) {
            viewModel.currentAward = config
            viewModel.awardCount = config.threshold
            viewModel.loadingState.update(config.repeatable)
            viewModel.toastMessage.update(
                Base64Decoder.decodeBase64Keyed(byteArrayOf(), 28) +
                        viewModel.awardCount
            )
        } else {
            viewModel.currentAward = AwardConfig()
            // getCurrentAward cannot throw here because currentAward was set on the line above; a
            // default config supplies its own threshold and repeatable values.
            viewModel.awardCount = AwardViewModel.getCurrentAward(viewModel).threshold
            viewModel.loadingState.update(
                AwardViewModel.getCurrentAward(viewModel).repeatable
            )
            viewModel.toastMessage.update(
                CrashUtils.xorDecodeString(byteArrayOf(), 50) +
                        viewModel.awardCount
            )
        }
    }
}
