package app.weather.base.ui.tq.home.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.base.component.BaseFragment
import app.city.location.ui.AutoGpsFragment
import app.city.location.ui.LocationFetchFunction
import app.home.data.CityUpdateContinuation
import app.home.data.PostWorkContinuation
import app.home.data.StartWorkScope
import app.image.loader.result.Result2
import app.location.city.CityLocationManager
import app.logs.xlog.Logger2
import app.tq.home.ui.CityLocationMapper
import app.tq.home.ui.HomeHeaderFragment
import app.tq.home.ui.HomeScrollListener
import app.tq.home.ui.LoadNewsTask
import app.tq.home.ui.LocationPermissionRunnable
import app.tq.home.ui.UpdateNotificationObserver
import app.weather.databinding.HourlyBinding
import app.weather.entity.forecast.CityInfo
import app.weather.repository.imp.coroutines.WeatherRepositoryImp
import app.weather.scroll.WeatherViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.rx3.asObservable
import net.ksandroidtyb.fgfctsspeed.cmx.R
import support.binding.BindingInflater

/**
 * The weather tab's home page: the header bar over a refresh layout whose scroll view holds the
 * page fragment of [createFragment] (the weather) and the news panel below it; scrolling fades the
 * header in and switches it to the news bar. Once the weather sources have all loaded it schedules
 * the notification update; on show it adds the news feed and asks for the location permission
 * (once) before locating. A new current city is geocoded first when it has no coordinates, then
 * its weather is asked for.
 */
abstract class TqHomeBaseFragment<T : HourlyBinding> : BaseFragment() {
    /** A city name that is being geocoded. */
    class PackageDirResolver(val query: String)

    lateinit var binding: T

    val viewModel: WeatherViewModel by lazy { createViewModel() }

    var headerFragment: Fragment? = null
    /** The page that drives the header fade; this page shows one. */
    var currentPage = 0
    var isBlack = false
    var isWrite = false
    var permissionRequested = false
    private var permissionCallback: Consumer<Int>? = null
    private var locating: Disposable? = null
    private var geocoding: Disposable? = null

    abstract fun getLayoutId(): Int

    abstract fun createViewModel(): WeatherViewModel

    abstract fun createFragment(): Fragment

    override fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = BindingInflater.inflate(inflater, R.layout.fragment_tq_home, container, false)
        return binding.root
    }

    override fun initLayout() {
        if (childFragmentManager.findFragmentById(R.id.tq_home_container) == null) {
            childFragmentManager.beginTransaction().replace(R.id.tq_home_container, createFragment()).commitNow()
        }
        val header = HomeHeaderFragment(viewModel, HomeHeaderFragment.DEFAULT_TYPE)
        childFragmentManager.beginTransaction().replace(R.id.tq_home_header_layout, header).commit()
        headerFragment = header
        binding.tqHomeMainLayout.setOnScrollEventListener(HomeScrollListener(this))
        viewModel.sourcesLazy.value.observe(viewLifecycleOwner, UpdateNotificationObserver(this))
        CityLocationManager.currentCityInfoLive.observe(viewLifecycleOwner) { takeCity(it) }
        binding.root.post(LoadNewsTask(this))
        if (!permissionRequested) binding.root.post(LocationPermissionRunnable(this))
    }

    /**
     * A current city without coordinates (a city picked by name) is geocoded by its adcode, and the
     * city, with the coordinates (CityLocationMapper), is set as the current city again; a city
     * with coordinates has its weather update queued.
     */
    fun takeCity(result: Result2<CityInfo>) {
        val city = result.takeIf { it.isLoading }?.value ?: return
        if (city.hasCoordinates()) {
            PostWorkContinuation(0).run()
            return
        }
        geocoding?.dispose()
        geocoding = WeatherRepositoryImp.getInstance().getGeoLocationById(city.adCodeAmap).asObservable()
            .map(CityLocationMapper(PackageDirResolver(city.name), city))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ CityLocationManager.setCurrentCity(it) }, { Logger2.error("geocode failed: " + city.name + ", " + it) })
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
     * Locates the device; the located city is added and made the current city, as the auto-locate
     * dialog does, stored as the located city and the weather service asked to update
     * (CityUpdateContinuation). When locating fails, the auto-locate dialog tries again.
     */
    fun locateCity() {
        locating?.dispose()
        val scope = StartWorkScope(requireContext().applicationContext)
        locating = CityLocationManager.getLocation(requireContext())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                CityLocationManager.addCity(it)
                CityUpdateContinuation(scope, it).run()
            }, {
                if (isAdded) LocationFetchFunction(AutoGpsFragment(), childFragmentManager).apply(it)
            })
    }

    override fun onDestroy() {
        locating?.dispose()
        geocoding?.dispose()
        super.onDestroy()
    }

    companion object {
        private const val REQUEST_PERMISSIONS = 1
    }
}
