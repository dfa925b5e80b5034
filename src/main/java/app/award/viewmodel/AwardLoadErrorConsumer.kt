/*
 * Logs an Rx stream failure: the received value is cast to Throwable and its message, after a
 * decoded prefix, goes to the AwardViewModel logger.
 */
package app.award.viewmodel

import app.crash.util.CrashUtils
import io.reactivex.rxjava3.functions.Consumer

class AwardLoadErrorConsumer<T : Any>(private val viewModel: AwardViewModel) : Consumer<T> {

    override fun accept(t: T) {
        val throwable = t as Throwable
        AwardViewModel.createLogger(viewModel).error(
            CrashUtils.xorDecodeString(byteArrayOf(), 34) +
                    throwable.message)
    }
}
