/*
 * Binds popular-city rows: each view holder writes the entity's cityCode into the
 * selectHotCityItemTv text view of its KeyValueStore binding.
 */
package app.city.listener

import android.view.View
import app.ui.binder.BaseBinder
import app.ui.viewholder.BaseBindingViewHolder
import app.ui.viewholder.BaseViewHolder2
import app.weather.databinding.KeyValueStore
import app.weather.entity.popular.PopularCityEntity

class HotCityAdapter(
    count: Int,
    layoutId: Int
) : BaseBinder<PopularCityEntity>(layoutId) {
    override fun onCreateHolder(itemView: View): BaseViewHolder2<PopularCityEntity> {
        // mBinding is cast to KeyValueStore, so the layout given as layoutId must produce that
        // binding type.
        return object : BaseBindingViewHolder<PopularCityEntity, KeyValueStore>(itemView){
            override fun bindingData(data: PopularCityEntity) {
                (mBinding as KeyValueStore).selectHotCityItemTv.text = data.cityCode
            }
        }
    }

}
