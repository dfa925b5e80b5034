/*
 * Recycler adapter that shows each popular-city entry by writing its cityCode into the
 * selectHotCityItemTv text of the item layout whose id is passed in.
 */
package app.city.listener

import android.view.View
import app.ui.base.BaseRecyclerAdapter
import app.ui.viewholder.BaseBindingViewHolder
import app.ui.viewholder.BaseViewHolder2
import app.weather.databinding.KeyValueStore
import app.weather.entity.popular.PopularCityEntity

class HotCityAdapter2(type: Int, layoutId: Int) :
    BaseRecyclerAdapter<PopularCityEntity>(layoutId) {
    override fun onCreateHolder(itemView: View): BaseViewHolder2<PopularCityEntity> {
        return object : BaseBindingViewHolder(itemView) {
            override fun bindingData(data: Any?) {
                // The layout given as layoutId must yield a KeyValueStore binding, or this cast
                // throws at bind time.
                val binding = mBinding as KeyValueStore
                val hotHeader = data as PopularCityEntity
                binding.selectHotCityItemTv.text = hotHeader.cityCode
           }
        }
    }
}
