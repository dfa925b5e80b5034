package app.city.listener

import com.dn.cxs.dragonking.weather.ui.city.CityManagementFragment
import o0O0oO0O.OOO0.OOO0.oo000.o00O0oOo_2

// 城市列表数量观察回调，数量大于 0 时触发定位。
class CityManagementCountObserver<T>(private val owner: CityManagementFragment) : o00O0oOo_2<T> {

        override fun accept(t: T?) {
            // The value must be a non-null Int; zero or negative counts do nothing.
            if(t as Int>0) {
                owner.locateCity()
            }
        }
}
