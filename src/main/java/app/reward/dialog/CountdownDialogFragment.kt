/*
 * Shows a top-aligned dialog that runs a four-second countdown, loads an ad into its container and
 * reports analytics events. During view setup, a one-second Rx interval passes each tick to
 * CountdownAction on the main thread. The ad callback, the skip button and the close button each
 * report an event, and both buttons emit result -2 and dismiss. The countdown subscription follows
 * the view lifecycle: it is created in onActivityCreated and disposed and cleared in
 * onDestroyView.
 */
package app.reward.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.debug.cache.EventBus as EventReporter
import app.crypto.decode.StringDecoder
import app.ad.show.AdLoader
import app.reward.databinding.FeedVideoHolder
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import strings.cipher.StringCipher

class CountdownDialogFragment : BaseBindingDialogFragment<FeedVideoHolder>() {
    companion object {
        init {
            StringCipher.decrypt(byteArrayOf(), 190)
        }
    }

    /**
     * Holds the countdown subscription and is null whenever no view exists.
     */
    private var countdownDisposable: CompositeDisposable? = null

    override fun createBinding2(inflater: LayoutInflater, container: ViewGroup?): FeedVideoHolder =
        FeedVideoHolder.inflate(inflater, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding2.skipButton.visibility = View.GONE

// 开始倒数，间隔为1秒
        if (countdownDisposable == null) {
            countdownDisposable = CompositeDisposable()
        }
        // With take(4), the interval emits ticks 0, 1, 2 and 3 at 0s, 1s, 2s and 3s, then
        // completes; the zero initial delay makes the first tick immediate.
        val startCount = 4L
        countdownDisposable?.add(
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(startCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = CountdownAction(
                        this,
                        startCount
                    )
                )
        )

        EventReporter.report(
            StringDecoder.decode(byteArrayOf(), 38),
            mapOf(StringCipher.decrypt(byteArrayOf(), 59) to StringCipher.decrypt(byteArrayOf(), 101))
        )

        // The ordinal depends on the order in which AdStatus is declared, so reordering that enum
        // changes which state triggers the report.
        AdLoader.loadAd(StringDecoder.decode(byteArrayOf(), 122), binding2.adContainer, this) { adState: AdStatus ->
            // 仅在序号为 3 的广告状态时上报
            if (adState.ordinal == 3) {
                EventReporter.report(
                    StringDecoder.decode(byteArrayOf(), 166),
                    mapOf(StringCipher.decrypt(byteArrayOf(), 19) to StringDecoder.decode(byteArrayOf(), 228))
                )
            }
        }

        binding2.skipButton.setOnClickListener {
            EventReporter.report(
                StringCipher.decrypt(byteArrayOf(), 131),
                mapOf(StringCipher.decrypt(byteArrayOf(), 251) to StringCipher.decrypt(byteArrayOf(), 208))
            )
            // Uses the same result code as the close button.
            emitResult(-2)
            // Allows dismissal after the host has saved its state, where a plain dismiss would
            // throw.
            dismissAllowingStateLoss()
        }

        binding2.closeButton.setOnClickListener {
            EventReporter.report(
                StringDecoder.decode(byteArrayOf(), 144),
                mapOf(StringCipher.decrypt(byteArrayOf(), 241) to StringCipher.decrypt(byteArrayOf(), 135))
            )
            emitResult(-2)
            dismissAllowingStateLoss()

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        with(countdownDisposable) {
            // A disposed CompositeDisposable immediately disposes anything added to it later, so
            // the field is nulled below and the next onActivityCreated builds a fresh one.
            this?.dispose()
        }
        countdownDisposable = null
    }

    override fun onStart() {
        super.onStart()
        // Pins the dialog window to the top; each null-safe step skips silently if there is no
        // dialog or window.
        dialog?.window?.attributes?.gravity = Gravity.TOP
    }
}
