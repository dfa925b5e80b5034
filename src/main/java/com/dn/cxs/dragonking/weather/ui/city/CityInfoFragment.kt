/*
 * Shows the details of one city in a three-column grid. initData reads a PopularCityEntity cached
 * in ExpiringCache under "message_key", asks the view model to load that city by id and sets the
 * title to its cityCode. It then replaces the grid items with every list that the view model's
 * cityList emits.
 */
package com.dn.cxs.dragonking.weather.ui.city

import android.app.Activity
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.delegate.DelegateAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import app.ui.base.mvvm.BaseDataBindingFragment
import com.ui.kit.window.style.util.WindowStyleUtil
import com.dn.app.weather.module.databinding.CityInfoBinding
import app.city.listener.CityInfoItemClickListener
import app.city.listener.HotCityAdapter
import app.base.cache.ExpiringCache
import com.dn.cxs.dragonking.weather.ui.vm.CityInfoViewModel
import app.weather.entity.popular.PopularCityEntity
import net.ksandroidtyb.fgfctsspeed.cmx.R

@Route(path = "/cityInfo/fragment")
class CityInfoFragment: BaseDataBindingFragment<CityInfoBinding,CityInfoViewModel>() {


    /**
     * Built on first use of adapter. Rows of type PopularCityEntity go to the hot-city adapter,
     * whose item clicks are handled by a listener given this fragment.
     */
    private val adapterLazy = lazy {
        DelegateAdapter().also {
            val hotCityAdapter = HotCityAdapter(R.layout.`m97`, R.layout.`m97`).apply {
                setOnItemClickListener(CityInfoItemClickListener(this@CityInfoFragment))
            }
            it.register(PopularCityEntity::class.java, hotCityAdapter)
        }
    }

    private var cityInfo : PopularCityEntity? = null
    override fun initData() {

        // The safe cast gives null when the key is absent or holds another type. That skips the
        // load and the title, but the observer below is still registered.
        cityInfo = ExpiringCache.getInstance().get("message_key") as? PopularCityEntity
        Log.e("====","initData: $cityInfo ")

        cityInfo?.apply {
            // Throws if the cached entity has a null cityId.
            mModel.getCityInfo(cityId!!)
            mBinding.cityInfoTitleTv.text = cityCode
        }

        mModel.cityList.observe(this) {
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
    }

    override fun initView() {
        WindowStyleUtil.setup(requireActivity(),true)
        mBinding.toolbar.setNavigationOnClickListener {
            (activity as? Activity)?.finish()
        }
        mBinding.cityInfoRv.layoutManager = GridLayoutManager(requireContext(),3)
        mBinding.cityInfoRv.adapter = adapter
    }

    override fun getViewModel(): CityInfoViewModel {
        // Scoped to the activity, so fragments of the same activity get the same instance.
        return ViewModelProvider(requireActivity())[CityInfoViewModel::class.java]
    }

    override fun getLayoutId() = R.layout.qr

    private val adapter: DelegateAdapter
        get() = adapterLazy.value

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
