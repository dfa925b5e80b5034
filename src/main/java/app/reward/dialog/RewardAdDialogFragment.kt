/*
 * Shows a dialog with a watch button, a dismiss text, a title built around a seconds value, and a
 * four-tick timer. newInstance puts the seconds into the arguments, and onActivityCreated reads a
 * seconds argument that defaults to 5. It then starts an interval on the io scheduler whose ticks
 * arrive on the main thread, wires up both click listeners and builds the title. The timer lives
 * in a CompositeDisposable, which onDestroyView disposes and clears, so a recreated view starts a
 * fresh one.
 */
package app.reward.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.crash.util.CrashUtils
import app.crypto.builder.BuilderDecoder
import app.crypto.decode.Base64Decoder
import app.debug.cache.ReportGate
import app.ads.storage.ForecastSlot
import app.ui.binding.generated.ActionButtonBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RewardAdDialogFragment : BaseBindingDialogFragment<ViewDataBinding>() {

    companion object Factory {
        init {
            CrashUtils.xorDecodeString(byteArrayOf(), 80)
            CrashUtils.xorDecodeString(byteArrayOf(), 167)
        }

        fun newInstance(seconds: Int): RewardAdDialogFragment {
            val args = Bundle()
            args.putInt(CrashUtils.xorDecodeString(byteArrayOf(), 68), seconds)
            return RewardAdDialogFragment().apply {
                arguments = args
            }
        }
    }

    private var countdown: CompositeDisposable? = null
    /**
     * Used when the arguments are missing or lack the key.
     */
    private var seconds = 5

    override fun createBinding2(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        return ActionButtonBinding.inflate(inflater, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        ForecastSlot.trackFirst()

        // Falls back to 5 both when the key is absent and when arguments is null.
        seconds = arguments?.getInt(CrashUtils.xorDecodeString(byteArrayOf(), 67), 5) ?: 5
        // Created only if absent, because onDestroyView sets it back to null.
        if (countdown == null) {
            countdown = CompositeDisposable()
        }
        // Emits ticks 0 to 3 one second apart, starting at once. ShowOnFinalTick receives each
        // tick together with the count 4.
        countdown?.add(
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(4L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = ShowOnFinalTick(this, 4L))
        )

        val binding = this.binding as ActionButtonBinding
        binding.watchButton.setOnClickListener(AdWatchClickListener(this))
        binding.actionText.setOnClickListener(DismissClickListener2(this))

        // The seconds value is appended to the decoded prefix, so 5 becomes the text "5" at the
        // end.
        var text = Base64Decoder.decode(byteArrayOf(), 224) + seconds + ""

        // Extra decoded text is appended only when the feature gate reports disabled.
        if (!ReportGate.isFeatureEnabled()) {
            text = BuilderDecoder.appendDecoded(byteArrayOf(), 112, StringBuilder(), text)
        }
        val builder = SpannableString(text)
        // Enlarges the one character after the marker to 54dp. If the marker is not found, indexOf
        // gives -1 and the span covers index 0 to 1.
        var start = builder.indexOf(Base64Decoder.decode(byteArrayOf(), 172))
        builder.setSpan(
            AbsoluteSizeSpan(54, true),
            start + 1, start + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.titleText.text = builder
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the interval so that no later tick writes to the destroyed binding.
        countdown?.dispose()
        countdown = null
    }
}
