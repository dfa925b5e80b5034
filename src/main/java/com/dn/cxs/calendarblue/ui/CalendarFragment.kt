/*
 * Hosts the calendar home screen: a pull-cover layout over a RecyclerView of typed cards, plus a
 * date picker and an options picker shown as popups. initData builds both pickers, fills the
 * adapter with a fixed card list and starts loading; initView wires the list, the refresh gesture
 * and the cover. initObserver turns LiveData from the activity-scoped CalendarModel and the shared
 * DateConstants.timeEntries into the title text and per-card payload updates through
 * updateAdapterItem. Child clicks on cards open the pickers, navigate to another route, or show an
 * ad loading dialog.
 */
package com.dn.cxs.calendarblue.ui

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ad.load.AdLoadingDialog.AdDialogFactory
import app.ad.load.AdLoadingDialog
import app.ad.model.AdResult
import app.ad.model.slot.AdRequest
import app.data.resource.ResultCallback
import app.ui.base.mvvm.BaseDataBindingFragment
import app.ui.base.mvvm.BaseViewModel
import app.binding.MainBinding
import app.calendar.fragment.AboutClickListener
import app.calendar.fragment.AdStatusRefresher
import app.calendar.fragment.CalendarCardAdapter
import app.calendar.fragment.CalendarPopupBinder
import app.calendar.fragment.CalendarRefreshListener
import app.calendar.fragment.CoverStateListener
import app.calendar.fragment.DatePickListener
import app.calendar.fragment.GuideViewInitializer
import app.calendar.fragment.OptionPickListener
import app.calendar.fragment.PullCoverNormalListener
import app.calendar.viewmodel.CalendarModel
import app.calendar.viewmodel.CalendarModelFactory
import app.common.config.AppMode
import app.common.setting.ConfigManager
import app.debug.cache.EventBus
import app.logs.xlog.Logger2
import app.ad.splash.loader.openPath
import app.time.constants.DateConstants
import app.time.constants.TypedPayload
import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.dn.cxs.calendarblue.data.entity.BaseEntity
import net.ksandroidtyb.fgfctsspeed.cmx.R
import java.util.Calendar

@Route(path = "/calendar/home/fragment")
class CalendarFragment : BaseDataBindingFragment<MainBinding, CalendarModel>(), OnItemChildClickListener {

    /**
     * The provider is keyed to the activity, so every fragment of that activity using this factory
     * gets the same CalendarModel instance.
     */
    override fun getViewModel(): CalendarModel =
        ViewModelProvider(requireActivity(), CalendarModelFactory()).get(CalendarModel::class.java)

    /**
     * Both Space fields are lateinit and never assigned in this class; they must be set before a
     * date or star click reaches onItemChildClick, or reading them throws.
     */
    lateinit var spaceTimeView: Space
    lateinit var spaceStarView: Space

    /**
     * Created on first access; only clicks on the five listed child view ids are routed to
     * onItemChildClick.
     */
    val adapter by lazy {
        CalendarCardAdapter(this).apply {
            addChildClickViewIds(
                R.id.mdp,
                R.id.pg_,
                R.id.mag,
                R.id.e2o,
                R.id.bx7
            )

            setOnItemChildClickListener(this@CalendarFragment)
        }
    }

    /**
     * AppMode is read once, on first access: lite mode gives three cards, full mode seven. The
     * types here must match those passed to updateAdapterItem; in lite mode types 1 and 2 are
     * absent, so their updates find no position and do nothing.
     */
    private val cardItems by lazy {
        if (AppMode.isLiteMode()) {
            mutableListOf(
                TypedPayload<Any>(0),
                TypedPayload<Any>(4),
                TypedPayload<Any>(3, "weather_msg")
            )
        } else {
            mutableListOf(
                TypedPayload<Any>(0),
                TypedPayload<Any>(1),
                TypedPayload<Any>(3, "weather_msg"),
                TypedPayload<Any>(2),
                TypedPayload<Any>(3, "weather_msg"),
                TypedPayload<Any>(4),
                TypedPayload<Any>(3, "weather_msg")
            )
        }
    }

    lateinit var pvDateChoose: TimePickerView

    lateinit var pvStarChoose: OptionsPickerView<Any>

    // 切换农历/公历，并调整年份列与其余列的宽度比例
    fun changeLunarMode(isLunar: Boolean, view: View) {
        pvDateChoose.setLunarCalendar(isLunar)
        val yearWeight = if (isLunar) 1.4f else 1.0f
        val otherWeight = if (isLunar) 0.8f else 1.0f
        val timePicker = view.findViewById<View>(R.id.m58) as ViewGroup
        val year = timePicker.getChildAt(0)
        val yearParams = year.layoutParams as LinearLayout.LayoutParams
        yearParams.weight = yearWeight
        year.layoutParams = yearParams
        for (i in 1 until timePicker.childCount) {
            val childAt = timePicker.getChildAt(i)
            val params = childAt.layoutParams as LinearLayout.LayoutParams
            params.weight = otherWeight
            childAt.layoutParams = params
        }
    }

    fun refreshData() {
        // Setting the flag first makes the loadingLiveData observer show the loading dialog before
        // the request starts.
        mModel.loadingLiveData.value = true
        mModel.requestLoadData()
    }

    override fun initData() {
        val selectedCalendar = java.util.Calendar.getInstance() // 当前时间
        val startCalendar = java.util.Calendar.getInstance()
        val endCalendar = java.util.Calendar.getInstance()
        // 起始时间
        startCalendar.set(1989, 12, 1)
        // 结束时间
        endCalendar.set(2070, 11, 31)

        // The picker starts on the current time; the layout and its binder are supplied here, and
        // DatePickListener receives the chosen date.
        pvDateChoose = TimePickerBuilder(context, DatePickListener(this))
            .setDate(selectedCalendar)
            .setRangDate(startCalendar, endCalendar)
            .setContentTextSize(18)
            .setLineSpacingMultiplier(3.0f)
            .setItemVisibleCount(5)
            .setLayoutRes(R.layout.fr9, CalendarPopupBinder(this))
            .build()
        pvStarChoose = OptionsPickerBuilder(context, OptionPickListener(this))
            .setLayoutRes(R.layout.ut8, GuideViewInitializer(this))
            .build<Any>()
        // The options picker's single column is filled from the model's zodiacDateRanges list.
        pvStarChoose.setPicker(mModel.zodiacDateRanges)

        // Loading starts before the card list is set; payloads that arrive later are applied by
        // updateAdapterItem to whichever item has the matching type.
        mModel.requestLoadData()
        adapter.setList(cardItems)
    }

    override fun initView() {
        mBinding.recycleView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recycleView.adapter = adapter
        // Removing the animator stops RecyclerView from cross-fading a card on every
        // notifyItemChanged.
        mBinding.recycleView.itemAnimator = null
        mBinding.swipeLayout.setOnRefreshListener(CalendarRefreshListener(this))
        mBinding.actionView.setOnClickListener(PullCoverNormalListener(this))
        // Lite mode always allows scrolling the cover; otherwise it is disabled only when a config
        // exists and its lockPullCover is set, so a null config leaves it enabled.
        val enableScroll = if (!AppMode.isLiteMode()) {
            val config = ConfigManager.getConfig()
            !(config != null && config.lockPullCover)
        } else {
            true
        }
        mBinding.pullCoverLayout.enableScroll = enableScroll
        mBinding.pullCoverLayout.setOnPullCoverListener(CoverStateListener(this))
        mBinding.canvasLogin.setOnClickListener(AboutClickListener(this))
    }

    override fun initObserver() {
        super.initObserver()
        DateConstants.timeEntries.observe(this) { titleEntity ->
            mBinding.titleIv.text = buildString {
                append(titleEntity.year)
                append('\u5e74') // 年
                append(titleEntity.month)
                append('\u6708') // 月
                append(titleEntity.day)
                append("")
                append(when (titleEntity.week) {
                    1    -> ""
                    2    -> ""
                    3    -> ""
                    4    -> ""
                    5    -> ""
                    6    -> ""
                    else -> ""
                })
            }

            // clear() drops the time fields so only the date remains, and month is reduced by one
            // because Calendar months count from 0; a title of 2024, 3, 15 becomes month index 2.
            val calendar = java.util.Calendar.getInstance().apply {
                clear()
                set(
                    titleEntity.year,
                    titleEntity.month - 1,
                    titleEntity.day
                )
            }
            // 同步日期选择器的选中日期
            if (::pvDateChoose.isInitialized) {
                // The isInitialized guard avoids an exception if this observer fires before
                // initData assigns the picker.
                pvDateChoose.setDate(calendar)
            }
            // 更新日历item
            updateAdapterItem(0, null)
        }
        // 观察黄历数据
        mModel.yellowCalendarLazy.value.observe(this) {
            Logger2.info("---收到黄历数据--" + it.toString())
            updateAdapterItem(1, it)
        }
        // 观察运势数据
        mModel.luckLiveData.observe(this) {
            updateAdapterItem(2, it)
        }
        // 观察知识数据
        mModel.knowledgeLiveData.observe(this) {
            Logger2.info("KNOWLEDGE_TYPE: " + it.toString())
            updateAdapterItem(4, it)
        }
        // 监听是否显示loading
        mModel.loadingLiveData.observe(this) {
            if (it) {
                // Each true value shows the loading dialog and each false value hides it; nothing
                // here sets it back to false.
                showLoading("knowledge")
            } else {
                hideLoading()
            }
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        val title = DateConstants.timeEntries.value
        // The yellow calendar is requested only if a date title has already been published; luck
        // data is requested in every case.
        if (title != null) {
            mModel.loadYellowCalendar(title.format2())
        }
        mModel.loadLuckData()
    }

    override fun getLayoutId(): Int = R.layout.m1h

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.mdp -> {
                EventBus.logEvent("Z_calendar_select_click")
                // The date picker and the star picker follow the same steps: when a navigation bar
                // is detected, the matching Space is given the bar's height before the picker is
                // shown.
                val navigationBarShown = activity?.let { hasNavigationBar(it) }
                if (navigationBarShown!!) {
                    val lp = spaceTimeView.layoutParams
                    lp.height = activity?.let { getNavigationBarHeight(it) }!!
                    spaceTimeView.layoutParams = lp
                    pvDateChoose.show()
                } else {
                    pvDateChoose.show()
                }
            }

            R.id.pg_ -> {
                EventBus.logEvent("Z_calendar_constellation_click")
                val navigationBarShown = activity?.let { hasNavigationBar(it) }
                if (navigationBarShown!!) {
                    val lp = spaceStarView.layoutParams
                    lp.height = activity?.let { getNavigationBarHeight(it) }!!
                    spaceStarView.layoutParams = lp
                    pvStarChoose.show()
                } else {
                    pvStarChoose.show()
                }
            }

            R.id.e2o ->
            {
                EventBus.logEvent("Z_calendar_fortune_click")
                // The e2o and bx7 children run identical code, logging the same event and opening
                // the same route.
                openPath(requireContext(), "/calendar/constellation/fragment")
            }

            R.id.bx7 -> {
                EventBus.logEvent("Z_calendar_fortune_click")
                openPath(requireContext(), "/calendar/constellation/fragment")
            }

            R.id.mag -> {
                EventBus.logEvent("Z_calendar_change_click")
                val plaqueLauncher = AdDialogFactory

                val useCase = AdStatusRefresher(this)

                // The dialog is created by AdDialogFactory with this config; its result callback
                // forwards only the result status to AdStatusRefresher.
                val plaqueConfig = AdLoadingDialog.AdConfig("jkzs_plaque", true, false, true)
                val callback = ResultCallback<AdResult<AdRequest>> { useCase.accept(it.status) }
                val plaqueDialog = plaqueLauncher.create(plaqueConfig, callback)

                val parentFragmentManager = parentFragmentManager // 获取父fragment管理器
                // The dialog is shown through the parent fragment manager with an empty tag.
                plaqueDialog.show(parentFragmentManager, "")
            }
        }
    }

    // 实际屏幕尺寸大于可用显示区域时认为存在导航栏
    private fun hasNavigationBar(activity: Activity): Boolean {
        val windowManager = activity.windowManager
        val defaultDisplay = windowManager.defaultDisplay
        val realMetrics = DisplayMetrics()
        defaultDisplay.getRealMetrics(realMetrics)
        val realHeight = realMetrics.heightPixels
        val realWidth = realMetrics.widthPixels
        val metrics = DisplayMetrics()
        defaultDisplay.getMetrics(metrics)
        val height = metrics.heightPixels
        // A bar is reported if either dimension shrinks: with a real height of 2340 and a usable
        // height of 2210, the 130 pixel difference gives true.
        return realWidth - metrics.widthPixels > 0 || realHeight - height > 0
    }

    /**
     * Returns 0 when the system dimension is not found or no bar is detected; otherwise returns
     * the system navigation bar height in pixels.
     */
    private fun getNavigationBarHeight(activity: Activity): Int {
        val resources = activity.resources
        val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        var height = 0
        if (identifier > 0) {
            if (hasNavigationBar(activity)) {
                height = resources.getDimensionPixelSize(identifier)
            }
        }
        return height
    }

    // 以最后一个匹配类型的item为准
    fun updateAdapterItem(viewType: Int, data: BaseEntity? = null) {
        var position = -1
        // The loop does not stop on the first match, so the last item of the type wins; in full
        // mode type 3 occurs at indexes 2, 4 and 6, and index 6 would be picked.
        adapter.data.forEachIndexed { index, item ->
            if (item.type == viewType) {
                position = index
            }
        }
        if (position != -1) {
            val calendarItem = adapter.data[position]
            // 更新数据
            calendarItem.payload = data
            if (position < adapter.data.size) {
                adapter.data[position] = calendarItem
                adapter.notifyItemChanged(position)
            }
        }
    }
}
