package com.dn.cxs.dragonking.weather.ui.city

import android.view.View
import app.ui.binder.BaseBinder
import app.ui.viewholder.BaseBindingViewHolder
import app.ui.viewholder.BaseViewHolder2
import app.weather.city.entity.HotCityEntity
import app.weather.databinding.KeyValueStore

/** A hot city cell: its name, selected when the city is already among the added cities. */
class HotCityBinder(count: Int, layoutId: Int) : BaseBinder<HotCityEntity>(layoutId) {
    override fun onCreateHolder(itemView: View): BaseViewHolder2<HotCityEntity> {
        return object : BaseBindingViewHolder<HotCityEntity, KeyValueStore>(itemView) {
            override fun bindingData(data: HotCityEntity) {
                mBinding.selectHotCityItemTv.text = data.hotData.cityCode
                mBinding.selectHotCityItemTv.isSelected = data.isLocal
            }
        }
    }
}
