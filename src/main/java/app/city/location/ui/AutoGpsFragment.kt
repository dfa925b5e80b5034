/*
 * Runs an automatic city lookup as a full-screen dialog and reports the outcome through
 * btnObserver. Once the activity exists, it starts a pin animation and a location request
 * together, and both are held in one CompositeDisposable. A located city is saved and made the
 * located city before a positive result is emitted. A failure shows a toast, opens the city page
 * and emits a negative result. Either way the dialog dismisses itself, and a request still pending
 * is dropped when the view is destroyed.
 */
package app.city.location.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ad.splash.loader.openPath
import app.base.component.BaseDialogFragment
import app.location.city.CityLocationManager as CityManager
import app.weather.databinding.FragmentAutoGpsBinding
import app.weather.ui.showFragmentToast
import app.ui.lottie.LottieSpec
import app.ui.lottie.RxLottieLoader
import com.dn.vi.app.scaffold.BtnInterfaceObserver
import com.qq.e.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy

class AutoGpsFragment : BaseDialogFragment() {
    /**
     * Set from outside before showing; while it is null, results are not emitted at all.
     */
    var btnObserver: BtnInterfaceObserver? = null
    internal lateinit var binding: FragmentAutoGpsBinding
    private val disposables = CompositeDisposable()
    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentAutoGpsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val manager = CityManager
        val context = requireContext()
        // The pin animation plays while locating.
        disposables.add(RxLottieLoader(LottieSpec("wt/18199-location-pin-on-a-map.json", ""))
            .load(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = CompositionLoadCallback(this)))
        val locationResult = manager.getLocation(context)
            .withRequest(viewModel2.createRequest())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(locationResult.subscribeBy(onError = {
            showFragmentToast(this, "定位失败，请手动指定城市。")
            // 打开城市页面
            openPath(requireContext(), "/city/fragment")
            // 触发结果
            btnObserver?.emit(DialogInterface.BUTTON_NEGATIVE)
            // 关闭DialogFragment
            dismissAllowingStateLoss()
        }) { city ->
            manager.addCity(city)
            manager.setLocatedCity(city)
            btnObserver?.emit(DialogInterface.BUTTON_POSITIVE)
            dismissAllowingStateLoss()
        })
    }

    override fun onDestroyView() {
        // Clearing rather than disposing drops a pending location or animation load, so its
        // callbacks cannot touch a destroyed view, and it leaves the container usable if the view
        // is created again.
        disposables.clear()
        super.onDestroyView()
    }
}
