/*
 * Decides how the home screen starts locating. On older platforms it locates at once. Otherwise,
 * with fine location already granted it locates and marks the permission as requested. Without it,
 * it shows a dialog: accepting starts a runtime request, and declining navigates to a city screen.
 */
package app.tq.home.ui

import app.weather.base.ui.tq.home.fragment.TqHomeBaseFragment
import android.os.Build
import app.ad.splash.loader.openPath
import app.debug.cache.EventBus as EventReporter
import app.location.city.CityLocationManager
import app.location.permission.dialog.LocationPermissionDialog
import app.logs.xlog.Logger2

class LocationPermissionRunnable(private val fragment: TqHomeBaseFragment<*>) : Runnable {

    override fun run() {
        // Runtime permissions start at API 23, so older devices go straight to locating.
        if (Build.VERSION.SDK_INT >= 23) {
            val activity = fragment.activity
            if (activity != null) {
                // Zero is the platform's granted value, so any other result counts as not granted.
                if (activity.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != 0) {
                    val dialog = LocationPermissionDialog { confirmed: Boolean ->
                        if (confirmed) {
                            EventReporter.logEvent("Z_locate_req_open_click")
                            fragment.requestRuntimePermissions(arrayOf("android.permission.ACCESS_FINE_LOCATION"), LocateLogConsumer)
                        } else {
                            // Without permission, open the city list if cities are known, otherwise the city picker
                            val citiesLive = CityLocationManager.citiesLive
                            // The city list opens only when the cities value exists, is not an
                            // error and holds a non-empty list. A null value, an error, or a null
                            // or empty list all open the city picker.
                            if (citiesLive.value != null) {
                                if (!citiesLive.value!!.isError) {
                                    val list = citiesLive.value?.value as List<*>?
                                    if (!list.isNullOrEmpty()) {
                                        val requireContext = fragment.requireContext()
                                        openPath(requireContext, "/city/fragment")
                                    } else {
                                        val requireContext2 = fragment.requireContext()
                                        openPath(requireContext2, "/selectCity/fragment")
                                    }
                                } else {
                                    val requireContext3 = fragment.requireContext()
                                    openPath(requireContext3, "/selectCity/fragment")
                                }
                            } else {
                                val requireContext4 = fragment.requireContext()
                                openPath(requireContext4, "/selectCity/fragment")
                            }
                        }
                        // Set after either choice, so the flag records that the user was asked,
                        // not that permission was granted.
                        fragment.permissionRequested = true
                    }
                    // The dialog is shown with the activity's fragment manager under the
                    // "PermissionTipFragment" tag.
                    dialog.show(activity.supportFragmentManager, "PermissionTipFragment")
                } else {
                    fragment.locateCity()
                    Logger2.info("已申请到权限...")
                    fragment.permissionRequested = true
                }
            }
        } else {
            fragment.locateCity()
        }
    }
}
