package com.dn.cxs.dragonking.weather.ui.home.view.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.adapter.delegate.DelegateAdapter
import com.app.base.list.adapter.binder.BaseAdapter
import app.ui.viewholder.BaseViewHolder2
import app.ui.base.mvvm.BaseDataBindingFragment
import app.base.component.AppHolder
import app.weather.databinding.WeatherLifeBinding
import com.dn.cxs.dragonking.weather.ifEmptyOrDefault
import app.home.ui.MenuItem2
import app.home.ui.MenuItemHolder
import app.weather.scroll.WeatherViewModel
import app.weather.WeatherEnvelope

class WeatherLifeFragment :BaseDataBindingFragment<WeatherLifeBinding,WeatherViewModel>() {

    private val adapter by lazy {
        DelegateAdapter().apply {
            register(MenuItem2::class.java, object : BaseAdapter<MenuItem2>(
                net.ksandroidtyb.fgfctsspeed.cmx.R.layout.ahq
            ) {
                override fun onCreateHolder(itemView: View): BaseViewHolder2<MenuItem2> {
                    return MenuItemHolder(itemView)
                }

            })
        }
    }

     // 生活指数

    override fun initData() {
        // Each type value, 0 to 4, is the key that the when block in initObserver uses to pick the
        // matching life index. Every item shows "--" until data arrives.
        val items = mutableListOf<MenuItem2>()
        items.add(
            MenuItem2(
                0, "--",
                net.ksandroidtyb.fgfctsspeed.cmx.R.drawable.fjr,
                AppHolder.getString2(net.ksandroidtyb.fgfctsspeed.cmx.R.string.c1_)
            )
        )
        items.add(
            MenuItem2(
                1, "--",
                net.ksandroidtyb.fgfctsspeed.cmx.R.drawable.ty9,
                AppHolder.getString2(net.ksandroidtyb.fgfctsspeed.cmx.R.string.s78)
            )
        )
        items.add(
            MenuItem2(
                2, "--",
                net.ksandroidtyb.fgfctsspeed.cmx.R.drawable.nl8,
                AppHolder.getString2(net.ksandroidtyb.fgfctsspeed.cmx.R.string.mli)
            )
        )
        items.add(
            MenuItem2(
                3, "--",
                net.ksandroidtyb.fgfctsspeed.cmx.R.drawable.mg_,
                AppHolder.getString2(net.ksandroidtyb.fgfctsspeed.cmx.R.string.jy)
            )
        )
        items.add(
            MenuItem2(
                4, "--",
                net.ksandroidtyb.fgfctsspeed.cmx.R.drawable.cwq,
                AppHolder.getString2(net.ksandroidtyb.fgfctsspeed.cmx.R.string.etb)
            )
        )
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    override fun initObserver() {
        super.initObserver()

        //生活指数
        mModel.scrollStateData.observe(
            this,
            object : Observer<WeatherEnvelope?> {
                override fun onChanged(o: WeatherEnvelope?) {
                    o?.displayList?.let { lists ->
                        val weatherDisplay = lists[0]
                        weatherDisplay?.let { weather ->
                            run {
                                // 用第一天的生活指数更新各菜单项
                                for (item2 in adapter.items) {
                                    // The cast holds because initData adds only MenuItem2 objects,
                                    // and MenuItem2 is the only registered type.
                                    val bean: MenuItem2 = item2 as MenuItem2
                                    when (bean.type) {
                                        // The items are changed in place, so the full refresh
                                        // below is what redraws the new values.
                                        0 -> bean.value =
                                            weather.comfortLv.ifEmptyOrDefault("无")

                                        1 -> bean.value =
                                            weather.carWashingLv.ifEmptyOrDefault("无")

                                        2 -> bean.value =
                                            weather.uv.ifEmptyOrDefault("无")

                                        3 -> bean.value =
                                            weather.coldLv.ifEmptyOrDefault("无")

                                        4 -> bean.value =
                                            weather.dressingLv.ifEmptyOrDefault("无")

                                    }
                                }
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
            // Three columns, so the five entries lay out as one row of three and one row of two.
            this.layoutManager = GridLayoutManager(this@WeatherLifeFragment.context, 3)
            this.adapter = this@WeatherLifeFragment.adapter
        }
    }

    override fun getViewModel(): WeatherViewModel =
        ViewModelProvider(requireActivity()).get(WeatherViewModel::class.java)

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
