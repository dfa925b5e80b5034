/*
 * Drives the city-picking screen. It fills a three-column grid of hot cities, a three-column grid
 * of province cities and a search-results list, each from LiveData on a view model shared with the
 * hosting activity. Typing in the search box asks the model to search. A location lookup at
 * startup fills the location label, and tapping relocate also selects the located city. Setting
 * CitySelectEvent.finishEvent to true closes the activity.
 */
package com.dn.cxs.dragonking.weather.ui.city

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import app.weather.entity.popular.PopularCityEntity
import app.location.city.CityLocationManager as CityManager
import app.city.listener.EnabledCallback
import app.city.listener.HotCityAdapter
import app.city.listener.PopularCityClickListener
import app.city.listener.SelectCityItemClickListener2
import app.adapter.delegate.DelegateAdapter
import com.dn.cxs.dragonking.weather.databinding.SelectCityBinding
import app.weather.ui.showFragmentToast
import app.weather.city.entity.HotCityEntity
import com.dn.cxs.dragonking.weather.ui.vm.CitySelectEvent
import app.city.viewmodel.SelectCityViewModel
import app.ui.base.mvvm.BaseMvvmFragment
import com.ui.kit.window.style.util.WindowStyleUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import net.ksandroidtyb.fgfctsspeed.cmx.R

@Route(path = "/selectCity/fragment")
class SelectCityFragment : BaseMvvmFragment<SelectCityBinding, SelectCityViewModel>() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Built on first use. It shows HotCityEntity items from managedCities and passes taps to
     * SelectCityItemClickListener2 with this fragment.
     */
    private val hotCityAdapter by lazy {
        DelegateAdapter().apply {
            val binder = HotCityBinder(
                R.layout.vdi, R.layout.vdi
            )
            binder.setOnItemClickListener(SelectCityItemClickListener2(this@SelectCityFragment))

            register(HotCityEntity::class.java, binder)
        }
    }

    /**
     * Shows PopularCityEntity items from popularCities, and taps go to PopularCityClickListener.
     */
    private val provinceAdapter by lazy {
        DelegateAdapter().apply {
            val binder = HotCityAdapter(
                R.layout.m97, R.layout.m97
            )
            binder.setOnItemClickListener(PopularCityClickListener(this@SelectCityFragment))

            register(PopularCityEntity::class.java, binder)
        }
    }

    private val searchAdapter by lazy {
        HotCityAdapterCreator(this).create()
    }

    // 供点击监听器访问布局绑定
    val cityBinding: SelectCityBinding
        get() = mBinding

    override fun initData() {
        WindowStyleUtil.setup(requireActivity(), true)

        // 请求热门城市数据
        mModel.hotCity()
        // 请求省份城市数据
        mModel.getProvinceInfo()
        // 监听热门城市数据变化
        mModel.managedCities.observe(this, Observer {
            // The whole list is replaced and every row redrawn, however little changed.
            hotCityAdapter.items = it
            hotCityAdapter.notifyDataSetChanged()
        })
        // 监听省份城市数据变化
        mModel.popularCities.observe(this, Observer {
            provinceAdapter.items = it
            provinceAdapter.notifyDataSetChanged()
        })
        // 监听搜索城市数据变化
        mModel.searchCities.observe(this, Observer {
            // Each new result makes the list visible again, and the text watcher hides it when the
            // box is emptied.
            mBinding.selectSearchRv.visibility = View.VISIBLE
            searchAdapter.items = it
            searchAdapter.notifyDataSetChanged()
        })
        // 监听城市选中事件 - 关闭页面
        CitySelectEvent.finishEvent.observe(this, Observer {
            if (it) {
                requireActivity().finish()
            }
        })
    }

    override fun initView() {
        mBinding.selectHotCityRv.layoutManager = GridLayoutManager(requireContext(), 3)
        mBinding.selectHotCityRv.adapter = hotCityAdapter
        mBinding.selectProvinceRv.layoutManager = GridLayoutManager(requireContext(), 3)
        mBinding.selectProvinceRv.adapter = provinceAdapter
        mBinding.selectCancelTv.setOnClickListener(CityClickListener(0, this))
        mBinding.selectSearchEt.addTextChangedListener(searchTextWatcher)
        mBinding.selectSearchRv.layoutManager = LinearLayoutManager(requireContext())
        mBinding.selectSearchRv.adapter = searchAdapter

        mBinding.selectRelocate.setOnClickListener(CityClickListener(1, this))
        // The startup lookup passes false, so it only fills the label and never selects the city
        // or closes the screen.
        requestLocation(false)
        mBinding.selectSearchCloseIv.setOnClickListener(CityClickListener(2, this))
    }

    /**
     * The subscription ends on destroy through bindUntilDestroy. Both callbacks run on the main
     * thread, so they can touch views.
     */
    fun requestLocation(selectLocatedCity: Boolean) {
        mBinding.selectLocationTv.text = "正在定位中..."
        CityManager.getLocation(requireContext())
            .compose(bindUntilDestroy())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    showFragmentToast("定位失败，请手动指定城市")
                    val cities = CityManager.citiesLive.value
                    if (cities == null || !cities.isError) {
                        // The cancel button is hidden and an EnabledCallback is added to the back
                        // dispatcher only when no city value is stored and the stored state is not
                        // marked as an error.
                        if (CityManager.citiesLive.value?.value == null) {
                            mBinding.selectCancelTv.visibility = View.GONE
                            requireActivity().onBackPressedDispatcher.addCallback(this, EnabledCallback(true))
                        }
                    }

                    mBinding.selectLocationTv.text = "定位失败，请手动指定城市"
                },
                onNext = { city ->
                    mBinding.selectCancelTv.visibility = View.VISIBLE
                    mBinding.selectLocationTv.text = city.getShowLocationName()
                    showFragmentToast("成功定位到城市: ${city.name}")

                    if (selectLocatedCity) {
                        // Setting this runs the finish observer, but finish only schedules the
                        // close, so the next two lines still store the city as both located and
                        // current.
                        CitySelectEvent.finishEvent.value = true
                        CityManager.setLocatedCity(city)
                        CityManager.setCurrentCity(city)
                    }
                }
            )
    }

    private val searchTextWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Empty text hides the results and the close icon and skips the search.
            if (s == null || s.isEmpty()) {
                mBinding.selectSearchRv.visibility = View.GONE
                mBinding.selectSearchCloseIv.visibility = View.GONE
                return
            }

            mBinding.selectSearchCloseIv.visibility = View.VISIBLE

            // Every non-empty edit fires a search, so typing three letters sends three queries.
            mModel.searchCity(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.wv4
    }

    /**
     * The view model is scoped to the activity, so other fragments there get the same instance.
     */
    override fun getViewModel(): SelectCityViewModel = ViewModelProvider(
        requireActivity(), ViewModelProvider.NewInstanceFactory()
    ).get(SelectCityViewModel::class.java)
}
