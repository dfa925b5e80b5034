package app.ui.lottie

import app.base.component.AppHolder
import app.logs.xlog.Logger2
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Loads the composition of [spec] off the main thread and hands it on [scheduler]; an animation
 * that can't be loaded is only logged, so the page goes on without it.
 */
class RxLottieLoader(private val spec: LottieSpec) {
    fun load(scheduler: Scheduler): Maybe<LottieComposition> = Maybe.fromCallable<LottieComposition> {
        val context = AppHolder.app
        val result = if (spec.asset.isNotEmpty()) {
            LottieCompositionFactory.fromAssetSync(context, spec.asset)
        } else {
            LottieCompositionFactory.fromUrlSync(context, spec.url)
        }
        result.exception?.let { throw it }
        result.value
    }.subscribeOn(Schedulers.io())
        .doOnError { Logger2.info("lottie ${spec.asset}${spec.url} not loaded: $it") }
        .onErrorComplete()
        .observeOn(scheduler)
}
