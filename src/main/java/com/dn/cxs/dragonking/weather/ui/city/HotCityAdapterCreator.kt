package com.dn.cxs.dragonking.weather.ui.city

import com.dn.core.weather.data.bean.area.City
import com.drakeet.multitype.MultiTypeAdapter
import net.ksandroidtyb.fgfctsspeed.cmx.R

/**
 * Both the binder and its click listener receive this creator, which gives them access to the
 * fragment.
 */
class HotCityAdapterCreator(val fragment: SelectCityFragment) {
    fun create(): MultiTypeAdapter {
        return MultiTypeAdapter().apply {
            val binder = SearchCityBinder(
                R.layout.muz,
                R.layout.muz,
                this@HotCityAdapterCreator
            ).apply {
                setOnItemClickListener(SelectCityItemClickListener(this@HotCityAdapterCreator))
            }

            // Search results are City items; no other type is registered.
            register(City::class.java, binder)
        }
    }
}
