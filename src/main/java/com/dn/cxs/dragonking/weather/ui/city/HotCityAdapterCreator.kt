/*
 * Builds the adapter for the search-results list. One binder handles every PopularSearchEntity
 * item and reports taps to the given fragment.
 */
package com.dn.cxs.dragonking.weather.ui.city

import app.adapter.delegate.DelegateAdapter
import app.city.listener.SelectCityItemClickListener
import app.weather.entity.popular.PopularSearchEntity
import net.ksandroidtyb.fgfctsspeed.cmx.R

class HotCityAdapterCreator(val fragment: SelectCityFragment) {
    fun create(): DelegateAdapter {
        return DelegateAdapter().apply {
            val binder = SearchCityBinder(
                R.layout.muz,
                R.layout.muz,
                this@HotCityAdapterCreator
            ).apply {
                // Taps on a result go to SelectCityItemClickListener, which is given the same
                // fragment.
                setOnItemClickListener(SelectCityItemClickListener(fragment))
            }

            // Search results are PopularSearchEntity items; no other type is registered.
            register(PopularSearchEntity::class.java, binder)
        }
    }
}
