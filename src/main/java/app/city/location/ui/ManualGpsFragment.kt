/*
 * Shows a dialog that locates the user's city and lets them confirm it, retry, or pick a city by
 * hand. Locating starts by itself once setup finishes and again on the locate button. The loading
 * flag drives the pin animation and is reset when each request ends. A successful lookup fills the
 * title, address and street and remembers the city, which the confirm button saves. Each button
 * emits a DialogInterface result code and dismisses the dialog.
 */
package app.city.location.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.ad.splash.loader.openPath
import app.location.city.CityLocationManager as CityManager
import app.ui.binding.dialog.IntBindingDialogFragment
import app.ui.lottie.LottieSpec
import app.ui.lottie.RxLottieLoader
import app.weather.databinding.FragmentManualGpsBinding
import app.weather.entity.forecast.CityInfo
import app.weather.ui.showFragmentToast
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.kotlin.subscribeBy

class ManualGpsFragment : IntBindingDialogFragment() {

    private val isLoading = MutableLiveData<Boolean>(false)
    private lateinit var gpsBinding: FragmentManualGpsBinding
    /**
     * Last successfully located city. A later failed attempt leaves it unchanged, so confirm still
     * saves the earlier one; it stays null if nothing was ever found.
     */
    private var selectedCity: CityInfo? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewDataBinding {
        gpsBinding = FragmentManualGpsBinding.inflate(inflater, container, false)
        gpsBinding.cancelButton.setOnClickListener {
            emitResult(DialogInterface.BUTTON_NEGATIVE)
            dismissAllowingStateLoss()
        }
        gpsBinding.confirmButton.setOnClickListener {
            // With no city located, confirm saves nothing but still reports a positive result.
            selectedCity?.let {
                val cityLocationManager = CityManager
                cityLocationManager.addCity(it)
                cityLocationManager.setLocatedCity(it)
                showFragmentToast(this, "成功定位到城市: ${it.name}")
            }
            emitResult(DialogInterface.BUTTON_POSITIVE)
            dismissAllowingStateLoss()
        }
        gpsBinding.locateButton.setOnClickListener {
            startLocating(this)
        }
        gpsBinding.cityListButton.setOnClickListener {
            openPath(requireContext(), "/city/fragment")
            // Neutral marks leaving for the city list, kept apart from cancel's negative.
            emitResult(DialogInterface.BUTTON_NEUTRAL)
            dismissAllowingStateLoss()
        }
        return gpsBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        aspectRatio = 1.0f
        // Back presses and outside taps cannot close it, so only the buttons end the dialog and
        // emit a result.
        isCancelable = false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Address and street start empty until a lookup fills them.
        gpsBinding.setAddress("")
        gpsBinding.setStreet("")
        gpsBinding.setLoading(isLoading)
        isLoading.observe(viewLifecycleOwner, object :
            Observer<Boolean> {
            override fun onChanged(show: Boolean) {
                // Each true value loads the composition anew and plays it; false only stops the
                // current animation.
                if (show) {
                    val lottie = RxLottieLoader(
                        LottieSpec("wt/18199-location-pin-on-a-map.json", "")
                    ).load(AndroidSchedulers.mainThread())
                    lottie.subscribeBy { composition ->
                        gpsBinding.lottieView.setComposition(composition)
                        gpsBinding.lottieView.playAnimation()
                    }
                } else {
                    gpsBinding.lottieView.cancelAnimation()
                }
            }
        })
        isLoading.setValue(true)
        //自动启动定位
        gpsBinding.root.post(object : Runnable {
            override fun run() {
                // Posting defers the first lookup to a later main-thread pass, after this setup
                // has finished.
                startLocating(this@ManualGpsFragment)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Shared by the automatic start and the locate button: it shows the locating title, raises
         * the loading flag and runs one lookup observed on the main thread. doFinally clears the
         * flag whether the lookup succeeds or fails, which stops the animation. Errors replace the
         * text with a hint, and success stores the city and shows its name and street.
         */
        @JvmStatic
        private fun startLocating(manualGpsFragment: ManualGpsFragment) {
            manualGpsFragment.gpsBinding.setTitle("正在定位")
            manualGpsFragment.isLoading.value = true
            val cityLocationManager = CityManager
            val context = manualGpsFragment.requireContext()
            cityLocationManager.getLocation(context)
                .withRequest(manualGpsFragment.viewModel2.createRequest())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(object : Action {
                    override fun run() {
                        manualGpsFragment.isLoading.value = false
                    }
                })
                .subscribeBy(onError = {
                    manualGpsFragment.gpsBinding.setTitle("提示")
                    manualGpsFragment.gpsBinding.setAddress("未能定位到准确城市")
                    manualGpsFragment.gpsBinding.setStreet("请检查网络状态！")
                    manualGpsFragment.gpsBinding.executePendingBindings()
                }) { cityInfo -> // 成功定位到城市
                    manualGpsFragment.selectedCity = cityInfo
                    manualGpsFragment.gpsBinding.setTitle("您当前的城市")
                    manualGpsFragment.gpsBinding.setAddress(cityInfo.getShowLocationName())
                    manualGpsFragment.gpsBinding.setStreet(cityInfo.streetName)
                    // Flush at once so the new text shows without waiting for the next frame.
                    manualGpsFragment.gpsBinding.executePendingBindings()
                }
            // Flushes the locating title right away, before the asynchronous result arrives.
            manualGpsFragment.gpsBinding.executePendingBindings()
        }
    }
}
