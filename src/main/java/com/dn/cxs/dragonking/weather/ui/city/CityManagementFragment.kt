package com.dn.cxs.dragonking.weather.ui.city

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.location.city.CityLocationManager
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The city management screen that the city list listeners drive: edit mode and locating the current city.
 */
class CityManagementFragment : Fragment() {

    /** True while the list shows the editing (delete) adapter. */
    var editing = false
        private set

    /** True while the edit buttons show the editing state. */
    var editButtonsShown = false
        private set

    private var locating: Disposable? = null

    fun switchAdapter(edit: Boolean) {
        editing = edit
    }

    fun updateEditButtons(edit: Boolean) {
        editButtonsShown = edit
    }

    /** Locates the device and stores the result as the located city. */
    fun locateCity() {
        locating?.dispose()
        locating = CityLocationManager.instance.getLocation(requireContext())
            .subscribe({ CityLocationManager.instance.setLocatedCity(it) }, { })
    }

    fun checkLocationPermissionAndLocate() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
            locateCity()
        } else {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_LOCATION && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            locateCity()
        }
    }

    override fun onDestroy() {
        locating?.dispose()
        super.onDestroy()
    }

    companion object {
        private const val REQUEST_LOCATION = 1
    }
}
