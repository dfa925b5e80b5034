/*
 * Starts city location on the management screen once the observed count is positive.
 */
package app.city.listener

import com.dn.cxs.dragonking.weather.ui.city.CityManagementFragment
import io.reactivex.rxjava3.functions.Consumer

// 城市列表数量观察回调，数量大于 0 时触发定位。
class CityManagementCountObserver<T : Any>(private val owner: CityManagementFragment) : Consumer<T> {

        override fun accept(t: T) {
            // T must be an Int at runtime; any other value throws on this cast.
            if(t as Int>0) {
                owner.locateCity()
            }
        }
}
