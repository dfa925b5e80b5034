package app.award.viewmodel

import app.crash.util.CrashUtils
import reactive.core.flow.functions.ResultConsumer

class AwardLoadErrorConsumer<T>(private val viewModel: AwardViewModel) : ResultConsumer<T> {

    override fun accept(t: T) {
        val throwable = t as Throwable
        AwardViewModel.createLogger(viewModel).error(
            CrashUtils.xorDecodeString(byteArrayOf(), 34) +
                    throwable.message)
    }
}
