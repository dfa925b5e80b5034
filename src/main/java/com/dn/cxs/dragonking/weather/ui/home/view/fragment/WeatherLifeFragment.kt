/*
 * Shows weather life indices as a three-column grid of menu tiles. initData fills the adapter with
 * five MenuItem placeholders, each carrying a type from 0 to 4, an icon, a title string and "--"
 * as its text. When the shared view model's scrollStateData emits, the observer reads the first
 * entry of its items. It writes one index into each tile, choosing the field by the tile's type,
 * and then redraws the grid. The type numbers set in initData and those matched in the observer
 * must stay in step.
 */
package com.dn.cxs.dragonking.weather.ui.home.view.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.delegate.DelegateAdapter
import app.ui.binder.BaseBinder
import app.ui.viewholder.BaseViewHolder2
import app.ui.base.mvvm.BaseDataBindingFragment
import app.base.component.AppHolder
import app.weather.databinding.WeatherLifeBinding
import app.weather.ui.ifEmptyOrDefault
import app.home.ui.MenuItem
import app.home.ui.MenuItemHolder
import app.weather.scroll.WeatherViewModel
import app.weather.WeatherEnvelope

class WeatherLifeFragment :BaseDataBindingFragment<WeatherLifeBinding,WeatherViewModel>() {

    /**
     * Registers a single binder, so MenuItem is the only item class this adapter can render. Each
     * tile is inflated from the given layout and bound by MenuItemHolder.
     */
    private val adapter by lazy {
        DelegateAdapter().apply {
            register(MenuItem::class.java, object : BaseBinder<MenuItem>(
                net.ksandroidtyb.fgfctsspeed.cmx.R.layout.ahq
            ) {
                override fun onCreateHolder(itemView: View): BaseViewHolder2<MenuItem> {
                    return MenuItemHolder(itemView)
                }

            })
        }
    }

     // 生活指数

    override fun initData() {
        // List order sets grid order: with three columns, types 0 to 2 fill the first row and
        // types 3 and 4 the second.
        val items = mutableListOf<Any>()
        items.add(
            MenuItem(
                type = 0, desc = "--",
                iconId = net.ksandroidtyb.fgfctsspeed.cmx.R.drawable.fjr,
                title = AppHolder.getString(net.ksandroidtyb.fgfctsspeed.cmx.R.string.c1_)
            )
        )
        items.add(
            MenuItem(
                type = 1, desc = "--",
                iconId = net.ksandroidtyb.fgfctsspeed.cmx.R.drawable.ty9,
                title = AppHolder.getString(net.ksandroidtyb.fgfctsspeed.cmx.R.string.s78)
            )
        )
        items.add(
            MenuItem(
                type = 2, desc = "--",
                iconId = net.ksandroidtyb.fgfctsspeed.cmx.R.drawable.nl8,
                title = AppHolder.getString(net.ksandroidtyb.fgfctsspeed.cmx.R.string.mli)
            )
        )
        items.add(
            MenuItem(
                type = 3, desc = "--",
                iconId = net.ksandroidtyb.fgfctsspeed.cmx.R.drawable.mg_,
                title = AppHolder.getString(net.ksandroidtyb.fgfctsspeed.cmx.R.string.jy)
            )
        )
        items.add(
            MenuItem(
                type = 4, desc = "--",
                iconId = net.ksandroidtyb.fgfctsspeed.cmx.R.drawable.cwq,
                title = AppHolder.getString(net.ksandroidtyb.fgfctsspeed.cmx.R.string.etb)
            )
        )
        // Tiles show "--" until the first scrollStateData emission writes real values into them.
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    override fun initObserver() {
        super.initObserver()

        //生活指数
        mModel.scrollStateData.observe(
            this,
            object : Observer<WeatherEnvelope?> {
                // Observed with the fragment itself as owner, so delivery follows the fragment's
                // lifecycle rather than its view's. A null envelope or a null items list leaves
                // the tiles as they are.
                override fun onChanged(o: WeatherEnvelope?) {
                    o?.items?.let { lists ->
                        val weatherDisplay = lists[0]
                        // Only the first entry is read. A null first entry also leaves every tile
                        // unchanged.
                        weatherDisplay?.let { weather ->
                            run {
                                // 用第一天的生活指数更新各菜单项
                                for (item2 in adapter.items) {
                                    // The cast holds because initData adds only MenuItem objects,
                                    // and MenuItem is the only registered type.
                                    val bean: MenuItem = item2 as MenuItem
                                    // Type selects the field: 0 comfortLv, 1 carWashingLv, 2 uv, 3
                                    // coldLv, 4 dressingLv, with "无" passed to ifEmptyOrDefault as
                                    // the fallback. A tile with any other type keeps its old text.
                                    when (bean.type) {
                                        0 -> bean.desc =
                                            weather.comfortLv.ifEmptyOrDefault("无").toString()

                                        1 -> bean.desc =
                                            weather.carWashingLv.ifEmptyOrDefault("无").toString()

                                        2 -> bean.desc =
                                            weather.uv.ifEmptyOrDefault("无").toString()

                                        3 -> bean.desc =
                                            weather.coldLv.ifEmptyOrDefault("无").toString()

                                        4 -> bean.desc =
                                            weather.dressingLv.ifEmptyOrDefault("无").toString()

                                    }
                                }
                                // Descriptions were changed on the existing MenuItem objects and
                                // the list itself was not replaced, so a full rebind is what puts
                                // the new texts on screen.
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            })
    }

    override fun getLayoutId() = net.ksandroidtyb.fgfctsspeed.cmx.R.layout.neb


    override fun initView() {
         mBinding.menuRecv.apply {
            // Three spans per row, and no span lookup is set, so each tile takes one cell.
            this.layoutManager = GridLayoutManager(this@WeatherLifeFragment.context, 3)
            this.adapter = this@WeatherLifeFragment.adapter
        }
    }

    /**
     * Taken from the activity's provider, so this grid reads the same scrollStateData as any other
     * fragment sharing that activity's WeatherViewModel.
     */
    override fun getViewModel(): WeatherViewModel =
        ViewModelProvider(requireActivity()).get(WeatherViewModel::class.java)

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
