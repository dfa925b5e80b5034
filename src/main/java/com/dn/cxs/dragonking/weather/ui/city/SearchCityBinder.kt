/*
 * Creates the view holder for a search result row: the holder's binding is typed as
 * SearchCityItemBinding, and each bind writes the entity's areaName into the row's text view,
 * replacing whatever a recycled row showed before.
 */
package com.dn.cxs.dragonking.weather.ui.city

import android.view.View
import app.ui.binder.BaseBinder
import app.ui.viewholder.BaseBindingViewHolder
import app.ui.viewholder.BaseViewHolder2
import app.weather.databinding.SearchCityItemBinding
import app.weather.entity.popular.PopularSearchEntity

/** A search result row: the area's name ("city·district"). */
class SearchCityBinder(count: Int, layoutId: Int, val creator: HotCityAdapterCreator) : BaseBinder<PopularSearchEntity>(layoutId) {
    override fun onCreateHolder(itemView: View): BaseViewHolder2<PopularSearchEntity> {
        return object : BaseBindingViewHolder<PopularSearchEntity, SearchCityItemBinding>(itemView) {
            override fun bindingData(data: PopularSearchEntity) {
                mBinding.selectSearchItemTv.text = data.areaName
            }
        }
    }
}
