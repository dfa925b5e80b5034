/*
 * Shows a gold reward dialog that closes itself after a short countdown. newInstance stores the
 * amount in the arguments; onActivityCreated reads it back, shows it as "+amount", passes it to
 * the gold view and subscribes to a one-second Rx ticker held in a CompositeDisposable. Ticks
 * redraw the circular progress bar, and the last tick dismisses the dialog; the title and the
 * action button dismiss it at once.
 */
package app.reward.dialog

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ads.storage.AdHelper
import app.ui.binding.generated.GoldPanelBinding
import app.crypto.decode.Base64Decoder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import net.ksandroidtyb.fgfctsspeed.cmx.R
import strings.xor.xorDecodeString
import java.util.concurrent.TimeUnit

class GoldRewardFragment : BaseBindingDialogFragment<ViewDataBinding>() {
    private var goldNum = 0f
    private var disposable: CompositeDisposable? = null


    override fun createBinding2(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        return DataBindingUtil.inflate<GoldPanelBinding>(
            inflater,
            R.layout.tsp,
            container,
            false,
            null
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (binding as GoldPanelBinding).goldView.setTag(R.id.vqm, this)

        AdHelper.instance.showAd()
        // Yields 0 both when the key is missing, through getFloat's default, and when arguments is
        // null, through the elvis.
        goldNum = arguments?.getFloat(
            xorDecodeString(byteArrayOf(), 214),
            0f
        ) ?: 0f

        val spSubTitle =
            SpannableString("+${goldNum}")
        // Sets the text to 20 dip from the first occurrence of the decoded substring through the
        // end of "+amount".
        spSubTitle.setSpan(
            AbsoluteSizeSpan(20, true),
            spSubTitle.indexOf(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 243)),
            spSubTitle.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        (binding as GoldPanelBinding).subtitleView.text = spSubTitle

        (binding as GoldPanelBinding).titleView.setOnClickListener {
            dismissAllowingStateLoss()
        }
        (binding as GoldPanelBinding).actionButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        (binding as GoldPanelBinding).goldView.setGoldNum(goldNum)

        if (disposable == null)
            disposable = CompositeDisposable()
        // interval(0, 1s).take(5) emits 0, 1, 2, 3, 4 at 0 to 4 seconds; ticks are timed on io and
        // handled on the main thread, where views may be touched.
        disposable?.add(
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = { count ->
                        when (count) {
                            4L -> {
                                // This is the fifth tick, four seconds after start;
                                // dismissAllowingStateLoss does not throw if the state was already
                                // saved.
                                dismissAllowingStateLoss()
                            }
                            else -> {
                                val progress = count.toFloat() / 4
                                val anim = ValueAnimator.ofFloat(progress, progress + 0.25f)
                                // Each frame sets the bar to (4 - count) * 25, so it reads 100,
                                // 75, 50 and 25 for counts 0 to 3.
                                anim.addUpdateListener {
                                    (binding as GoldPanelBinding).circleProgressbar.setProgress(
                                        ((4 - count) * 25).toInt()
                                    )
                                }
                                anim.duration = 1000L
                                anim.start()
                            }
                        }
                    }
                )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the remaining ticks so none touch the binding of a destroyed view; nulling it lets
        // onActivityCreated build a new container.
        disposable?.dispose()
        disposable = null
    }

    companion object {
        init {
            // Decoded values are discarded
            xorDecodeString(byteArrayOf(), 86)
            Base64Decoder.decodeBase64Keyed(byteArrayOf(), 3)
        }

        /**
         * Stores the amount in the arguments Bundle, which the fragment keeps across recreation.
         */
        fun newInstance(gold: Float): GoldRewardFragment {
            val args = Bundle()
            args.putFloat(
                xorDecodeString(byteArrayOf(), 239),
                gold
            )
            val fragment = GoldRewardFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
