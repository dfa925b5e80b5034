/*
 * Component extending RxBaseComponent that exposes one ResultWrapper typed to Any.
 */
package app.city.viewmodel

import app.base.mvvm.RxBaseComponent
import app.image.loader.result.ResultWrapper

class CityResults : RxBaseComponent() {

    val resultWrapper = ResultWrapper<Any>()

}
