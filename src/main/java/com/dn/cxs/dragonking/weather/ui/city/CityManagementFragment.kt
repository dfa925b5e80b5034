/*
 * Shows the located city followed by the added cities in one RecyclerView, switching it between a
 * normal adapter and an editing adapter. Both adapters receive the same item list whenever either
 * city LiveData of CityLocationManager changes, so a switch needs no reload. The edit button flips
 * the editing flag and the button label. Locating first checks the fine-location permission and
 * requests it if missing; after a grant it runs the location request, whose result goes to
 * CityUpdateContinuation on the main thread. The running request is kept so that a new request or
 * onDestroy can dispose it.
 */
package com.dn.cxs.dragonking.weather.ui.city

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.delegate.DelegateAdapter
import app.city.listener.CityAddedClickListener
import app.city.listener.CityLocateClickListener
import app.city.listener.CityManagementClickListener
import app.city.listener.CityManagementLongClickListener2
import app.city.listener.CitySelectClickListener
import app.city.listener.FinishClickListener
import app.home.data.CityUpdateContinuation
import app.home.data.StartWorkScope
import app.location.city.CityLocationManager
import app.weather.city.viewbinder.CityHeaderAdapter
import app.weather.city.viewbinder.CityHeaderBean
import app.weather.city.viewbinder.CityHeaderViewBinder
import app.weather.city.viewbinder.CityInfoViewBinder
import app.weather.city.viewbinder.CityItemAdapter
import app.weather.entity.forecast.CityInfo
import com.alibaba.android.arouter.facade.annotation.Route
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import net.ksandroidtyb.fgfctsspeed.cmx.R

/**
 * The city management screen: the located city at the head, then the added cities. A long press
 * switches to the editing rows, where tapping a city removes it.
 */
@Route(path = "/city/fragment")
class CityManagementFragment : Fragment() {

    /** True while the list shows the editing (delete) adapter. */
    var editing = false
        private set

    /** True while the edit buttons show the editing state. */
    var editButtonsShown = false
        private set

    /**
     * The running location request; locateCity disposes it before starting a new one, and
     * onDestroy disposes it too.
     */
    private var locating: Disposable? = null

    /**
     * Null before onViewCreated; switchAdapter and updateEditButtons use safe calls, so calling
     * them earlier only sets their flags.
     */
    private var list: RecyclerView? = null
    private var editButton: TextView? = null

    /** Rows of the normal list: tap the header to locate, tap a city to show it, long press to edit. */
    private val cityAdapter = DelegateAdapter().apply {
        register(CityHeaderBean::class.java, CityHeaderViewBinder().apply {
            onItemClickListener = CityLocateClickListener(this@CityManagementFragment)
            onItemLongClickListener = CityManagementClickListener(this@CityManagementFragment)
        })
        register(CityInfo::class.java, CityInfoViewBinder().apply {
            onItemClickListener = CitySelectClickListener(this@CityManagementFragment)
            onItemLongClickListener = CityManagementLongClickListener2(this@CityManagementFragment)
        })
    }

    /** Rows of the editing list: tapping a city removes it. */
    private val editAdapter = DelegateAdapter().apply {
        register(CityHeaderBean::class.java, CityHeaderAdapter())
        // Only city rows get a click listener here; in editing mode the header row has none.
        register(CityInfo::class.java, CityItemAdapter().apply { onItemClickListener = CityAddedClickListener() })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.city_management, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.requireViewById<View>(view, R.id.city_management_back).setOnClickListener(FinishClickListener(this))
        editButton = ViewCompat.requireViewById<TextView>(view, R.id.city_management_edit).apply {
            setOnClickListener {
                // Toggles from the current state, so a second tap returns to the normal list.
                val edit = !editing
                switchAdapter(edit)
                updateEditButtons(edit)
            }
        }
        list = ViewCompat.requireViewById<RecyclerView>(view, R.id.city_management_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
        }
        // Reapplies the kept flag, so a recreated view opens in the mode the fragment was last in.
        switchAdapter(editing)
        // Both sources trigger the same full rebuild. Observing with viewLifecycleOwner stops
        // updates once the view is destroyed.
        CityLocationManager.citiesLive.observe(viewLifecycleOwner) { showCities() }
        CityLocationManager.currentCityLive.observe(viewLifecycleOwner) { showCities() }
    }

    /** The located city (an empty one until located) followed by the added cities. */
    private fun showCities() {
        // With no located city the header gets an empty CityInfo, so position 0 is always the
        // header. For example, one located city and two added ones give three items: header, city,
        // city.
        val items = mutableListOf<Any>(CityHeaderBean(CityLocationManager.currentCityLive.value?.value ?: CityInfo()))
        // A null city list adds nothing and leaves only the header.
        CityLocationManager.citiesLive.value?.value?.let { items.addAll(it) }
        // Both adapters get the same list object, so the hidden adapter is already current when
        // switchAdapter shows it.
        for (adapter in listOf(cityAdapter, editAdapter)) {
            adapter.items = items
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Changes only the list and the flag. The button label changes only through updateEditButtons,
     * which the edit button calls right after this.
     */
    fun switchAdapter(edit: Boolean) {
        editing = edit
        list?.adapter = if (edit) editAdapter else cityAdapter
    }

    /**
     * Shows city_edit_done while editing and city_edit otherwise.
     */
    fun updateEditButtons(edit: Boolean) {
        editButtonsShown = edit
        editButton?.setText(if (edit) R.string.city_edit_done else R.string.city_edit)
    }

    /** Locates the device; the located city is stored and the weather service asked to update (CityUpdateContinuation). */
    fun locateCity() {
        // Disposing the previous request first means two quick taps deliver only one result.
        locating?.dispose()
        // Built from the application context, so the scope does not hold the fragment's activity.
        val scope = StartWorkScope(requireContext().applicationContext)
        // Results are moved to the main thread before CityUpdateContinuation runs; errors reach
        // the empty handler and are dropped.
        locating = CityLocationManager.instance.getLocation(requireContext())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ CityUpdateContinuation(scope, it).run() }, { })
    }

    fun checkLocationPermissionAndLocate() {
        // When permission is granted, locating starts at once; otherwise the answer comes back
        // through onRequestPermissionsResult with REQUEST_LOCATION.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
            locateCity()
        } else {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // firstOrNull covers the empty result array Android gives for a cancelled request, and
        // that case counts as denied. A denial does nothing further.
        if (requestCode == REQUEST_LOCATION && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            locateCity()
        }
    }

    override fun onDestroy() {
        // Stops the request so its result is not delivered after the fragment is destroyed.
        locating?.dispose()
        super.onDestroy()
    }

    companion object {
        /**
         * Request code that matches the permission answer to this fragment's own request.
         */
        private const val REQUEST_LOCATION = 1
    }
}
