/*
 * Routes taps on the city info screen's area list by the row's grade. Grade 2 loads the next level
 * into the same list and retitles the screen. Grade 3 adds the city and closes the activity. Both
 * record the click in the view model, and any other grade is ignored.
 */
package app.city.listener

import android.view.View
import app.adapter.delegate.DelegateAdapter
import app.city.viewmodel.StateFlags
import app.location.city.CityLocationManager
import app.ui.toast.ItemClickCallback
import app.weather.entity.forecast.CityInfo
import app.weather.entity.popular.PopularCityEntity
import com.dn.cxs.dragonking.weather.ui.city.CityInfoFragment
import com.dn.cxs.dragonking.weather.ui.vm.CityInfoViewModel

class CityInfoItemClickListener(private val owner: CityInfoFragment) : ItemClickCallback{

    override fun onItemClick(adapter: DelegateAdapter, view: View, position: Int) {
        // The adapter must hold PopularCityEntity rows; any other type fails this cast.
        val item = adapter.data[position] as PopularCityEntity
        when (item.grade) {    // 城市级别
            2 -> {// 加载下级列表并更新标题
                (owner.mModel as CityInfoViewModel).getCityInfo(item.cityId!!)
                owner.mBinding.cityInfoTitleTv.text = item.cityCode
                (owner.mModel as CityInfoViewModel).recordCity(item.adcode!!)
            }
            3 -> {// 添加城市并关闭页面
                // Both adcode and cityCode must be non-null here, or the !! throws before anything
                // is added.
                val cityInfo = CityInfo().apply {
                    adCodeAmap = item.adcode!!
                    name = item.cityCode!!
                }
                CityLocationManager.instance.addCity(cityInfo)//添加城市
                owner.requireActivity().finish()
                StateFlags.loading.update(true)
                (owner.mModel as CityInfoViewModel).recordCity(item.adcode!!)
            }
            else -> {}
        }
    }
}
