/*
 * Handles a located city: stores it as both the located and the current city, toasts its name,
 * emits -1 to the dialog's btnObserver if one is set, then dismisses the dialog, allowing state
 * loss.
 */
package app.city.location.ui

import app.location.city.CityLocationManager
import app.weather.entity.forecast.CityInfo
import app.weather.ui.showFragmentToast

/**
 * CityLocateHandler - 保存定位到的城市，提示后回传结果并关闭对话框
 */
class CityLocateHandler(
    val dialog: AutoGpsFragment
) : (CityInfo) -> Unit {
    override operator fun invoke(city: CityInfo) {
        val manager = CityLocationManager
        manager.setLocatedCity(city)
        manager.setCurrentCity(city)
        showFragmentToast(this.dialog, "成功定位到城市: " + city.name)
        val resultObserver = this.dialog.btnObserver
        if (resultObserver != null) {
            resultObserver.emit(-1)
        }
        this.dialog.dismissAllowingStateLoss()
    }
}
