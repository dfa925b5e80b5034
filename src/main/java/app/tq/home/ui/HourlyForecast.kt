package app.tq.home.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.base.component.BaseBindingFragment
import app.city.location.ui.AutoGpsFragment
import app.city.location.ui.LocationFetchFunction
import app.home.data.CityUpdateContinuation
import app.home.data.StartWorkScope
import app.location.city.CityLocationManager
import app.weather.databinding.HourlyBinding
import app.weather.scroll.WeatherViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import net.ksandroidtyb.fgfctsspeed.cmx.R

/** The news feed helper names the same page HomeFragment. */
typealias HomeFragment = HourlyForecast

/**
 * The second home page: the header bar over a refresh layout, its scroll view and the news panel;
 * scrolling fades the header in and switches it to the news bar. Once the weather sources have all
 * loaded it schedules the notification update; on show it adds the news feed and asks for the
 * location permission (once) before locating.
 */
class HourlyForecast : BaseBindingFragment<HourlyBinding>() {
    /** A city name that is being geocoded. */
    class PackageDirResolver(val query: String)

    lateinit var viewModel: WeatherViewModel
    var headerFragment: Fragment? = null
    /** The page that drives the header fade; this page shows one. */
    var currentPage = 0
    var isBlack = false
    var isWrite = false
    var permissionRequested = false
    private var permissionCallback: Consumer<Int>? = null
    private var locating: Disposable? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HourlyBinding =
        HourlyBinding.inflate(inflater, container, false)

    override fun initLayout() {
        viewModel = ViewModelProvider(this)[WeatherViewModel::class.java]
        val header = HomeHeaderFragment(viewModel, HomeHeaderFragment.DEFAULT_TYPE)
        childFragmentManager.beginTransaction().replace(R.id.tq_home_header_layout, header).commit()
        headerFragment = header
        binding.tqHomeMainLayout.setOnScrollEventListener(HomeScrollListener(this))
        viewModel.sourcesLazy.value.observe(viewLifecycleOwner, UpdateNotificationObserver(this))
        binding.root.post(LoadNewsTask(this))
        if (!permissionRequested) binding.root.post(LocationPermissionRunnable(this))
    }

    /** Asks for [permissions]; [callback] gets how many were granted, and a grant starts locating. */
    @Suppress("DEPRECATION")
    fun requestRuntimePermissions(permissions: Array<String>, callback: Consumer<Int>) {
        permissionCallback = callback
        requestPermissions(permissions, REQUEST_PERMISSIONS)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != REQUEST_PERMISSIONS) return
        val granted = grantResults.count { it == 0 }
        permissionCallback?.accept(granted)
        if (granted > 0) locateCity()
    }

    /**
     * Locates the device; the located city is stored and the weather service asked to update
     * (CityUpdateContinuation). When locating fails, the auto-locate dialog tries again.
     */
    fun locateCity() {
        locating?.dispose()
        val scope = StartWorkScope(requireContext().applicationContext)
        locating = CityLocationManager.getLocation(requireContext())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ CityUpdateContinuation(scope, it).run() }, {
                if (isAdded) LocationFetchFunction(AutoGpsFragment(), childFragmentManager).apply(it)
            })
    }

    override fun onDestroy() {
        locating?.dispose()
        super.onDestroy()
    }

    companion object {
        private const val REQUEST_PERMISSIONS = 1
    }
}
