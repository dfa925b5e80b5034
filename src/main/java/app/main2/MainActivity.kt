/*
 * Hosts the home screen: a bottom TabLayout paired with a ViewPager, with tabs built from the
 * configuration in ConfigStore. initViews2 registers each tab implementation in ConfigStore,
 * styles the window, wires TabsManager to this activity as its tab host, and registers a local
 * broadcast receiver. Through the TabContainer overrides, getTabItems turns configured items into
 * registered tab instances, and onLoadTabsFinish picks the starting tab. The receiver lets code in
 * the same process switch the selected tab, and onDestroy unregisters it.
 */
package app.main2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.get
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.mc.cpyr.lib_common.utils.Model
import com.tz.gg.kits.newtab.TabsManager
import net.ksandroidtyb.fgfctsspeed.cmx.R
import app.base.session.SessionLogger
import app.cache.observer.OnceObserver
import app.config.mode.ModelManager
import app.config.store.ConfigStore
import app.crash.log.MessageLogger
import app.crypto.decode.StringDecoder
import app.crypto.text.TextDecoder
import app.debug.cache.EventBus
import app.debug.cache.DeviceInfo
import app.logs.xlog.Logger2
import app.ui.base.mvvm.BaseViewModel
import app.ui.base.mvvm.BindingViewModelHost
import app.ui.binding.dialog.BindingMarker
import app.ui.databinding.tabs.TabPagerBindingBase
import app.ui.launch.ExitBackCallback
import app.ui.launch.viewmodel.MainViewModel
import app.ui.tab.AlternateTab
import app.ui.tab.BaseTab
import app.ui.tab.PrimaryTab
import app.ui.tab.SecondaryTab
import app.ui.tabs.AccelerateTab
import app.ui.tabs.CalendarTab
import app.ui.tabs.CameraTab
import app.ui.tabs.PuzzleTab
import app.ui.tabs.RunningTab
import app.ui.tabs.WeatherTab
import app.ui.tabs.WifiTab
import app.tabs.item.TabConfig
import app.tabs.item.TabItem
import app.tabs.ui.TabContainer
import app.tabs.ui.TabSelector
import app.tabs.ui.TabsObserver

class MainActivity : BindingViewModelHost<TabPagerBindingBase, BaseViewModel>(), TabContainer, BindingMarker, SessionLogger {

    /**
     * Added to the back-press dispatcher in initViews2 and bound to this activity's lifecycle.
     */
    private val backPressCallback = ExitBackCallback(this)
    /**
     * Lazy, so it is built on first use in initViews2; it receives this activity for both
     * constructor arguments.
     */
    private val tabsManager by lazy {  TabsManager(this, this) }

    // 广播接收者
    private val answerReceiver = object : BroadcastReceiver() {
        // Only the "answer_action_mine" action is handled; a null intent or any other action is
        // ignored.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            when (intent.action) {
                "answer_action_mine" -> {
                    // Scans tabs from index 0 and keeps the first whose tag matches, skipping null
                    // tabs; if none matches, the selection stays as it is.
                    val tabCount = mBinding.mainBottomLayout.tabCount
                    var targetTab: TabLayout.Tab? = null
                    for (i in 0 until tabCount) {
                        val tab = mBinding.mainBottomLayout.getTabAt(i) ?: continue
                        if ("" == tab.tag) {
                            targetTab = tab
                            break
                        }
                    }
                    targetTab?.select()
                }
            }
        }
    }

    override fun getTabLayout(): TabLayout = mBinding.mainBottomLayout

    /**
     * The starting index is -1 when no tab configuration is loaded. Otherwise it is aosValue when
     * DeviceInfo.canStart() is true, and acsValue when it is false.
     */
    override fun onLoadTabsFinish() {
        Logger2.info("onLoadTabsFinish---")
        val tabConfig = ConfigStore.getInstance().loader.value
        val index = if (null == tabConfig) {
            MessageLogger.logDebug(
                StringDecoder.decode(byteArrayOf(), 228),
                StringDecoder.decode(byteArrayOf(), 36)
            )
            -1
        } else if (DeviceInfo.canStart()) {
            tabConfig.aosValue
        } else {
            tabConfig.acsValue
        }

        // TabSelector maps the index to a tab; a null result leaves the current selection
        // unchanged.
        val tab = TabSelector.selectTab(tabsManager.tabHost.getTabLayout(), tabsManager.adapter2.tabHost, index)
        tab?.select()

        // Turns off clipping on the bottom bar and on every nested ViewGroup that has children, so
        // tab content can draw outside its parent's bounds.
        mBinding.mainBottomLayout.applyToChildViews {
            it.isClipToPadding = false
            it.isClipChildren = false
        }

    }

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(MainViewModel::class.java)
    }

    override fun getViewPager(): ViewPager = mBinding.mainViewpager

    /**
     * Returns null when there is no configuration, or when its item list is null or empty.
     */
    override fun getTabItems(): List<TabItem>? {
        val tabConfig = ConfigStore.getInstance().loader.value
        if (null == tabConfig) {
            MessageLogger.logDebug(
                StringDecoder.decode(byteArrayOf(), 210),
                StringDecoder.decode(byteArrayOf(), 143)
            )
            return null
        }
        val items = tabConfig.dataItems
        if (null == items || items.isEmpty()) {
            MessageLogger.logDebug(
                TextDecoder.decode(byteArrayOf(), 141),
                StringDecoder.decode(byteArrayOf(), 159)
            )
            return null
        }
        val tabItems = mutableListOf<TabItem>()
        for(info in items) {
            // Items with attribute 1 are dropped while DeviceInfo.canStart() is true. For example,
            // three items with one of them marked 1 yield at most two tabs.
            if (info.attribute == 1) {
                if (DeviceInfo.canStart()) {
                    continue
                }
            }
            val type = info.type
            // The item's type selects an instance registered in initViews2; types with no
            // registered instance are skipped.
            val tabBase = ConfigStore.getInstance().entries.value[type]
            if (null != tabBase) {
                val name = info.name
                // The title is written onto the shared registered instance, so a null name keeps
                // the title that instance already carries.
                tabBase.title = name?: tabBase.title
                tabItems.add(tabBase)
            }
        }
        return tabItems
    }

    /**
     * Looks up the registered instance for the tab's type and asks it to report its state. A null
     * tab or an unknown type does nothing.
     */
    override fun setTabItem(position: Int, tab: TabItem?) {
        tab?.apply {
            val tabBase = ConfigStore.getInstance().entries.value[type]
            tabBase?.reportState()
        }
    }

    // 递归处理 View 树中所有含子 View 的 ViewGroup
    fun View.applyToChildViews(action: (ViewGroup) -> Unit) {
        // Walks the tree depth-first, so the action runs on a parent before any of its children.
        if (this is ViewGroup) {
            val count = childCount
            // A ViewGroup with no children gets no action, and that branch ends there.
            if (count <= 0) return
            action(this)
            for (i in 0 until count) {
                this[i].applyToChildViews(action)
            }
        }
    }

    /**
     * Pairs with the registration at the end of initViews2.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 取消注册广播接收者
        LocalBroadcastManager.getInstance(this).unregisterReceiver(answerReceiver)
    }

    override fun getLayoutId(): Int = R.layout.kcx

    override fun initArguments(arguments: Bundle?) {
    }

    override fun initViews2() {
        // Every tab implementation is registered before loadTabs runs below. getTabItems and
        // setTabItem resolve tabs through these registrations.
        ConfigStore.getInstance().register(CalendarTab())
        ConfigStore.getInstance().register(AccelerateTab())
        ConfigStore.getInstance().register(WifiTab())
        ConfigStore.getInstance().register(PuzzleTab())
        ConfigStore.getInstance().register(AlternateTab())
        ConfigStore.getInstance().register(BaseTab())
        ConfigStore.getInstance().register(PrimaryTab())
        ConfigStore.getInstance().register(SecondaryTab())
        ConfigStore.getInstance().register(RunningTab())
        ConfigStore.getInstance().register(CameraTab())
        ConfigStore.getInstance().register(WeatherTab())
        ModelManager.setModel(Model.CUSTOM)

        onBackPressedDispatcher.addCallback(this, backPressCallback)

        window.apply {
            // StatusBar transparent
            statusBarColor = Color.TRANSPARENT
            // Lets content lay out behind the transparent status bar; LAYOUT_STABLE keeps the
            // insets constant as the system bars change.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            // Display cutout mode exists only from API 28. attributes is assigned back so that the
            // window applies the change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val params = attributes
                params.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                attributes = params
            }
        }

        TabConfig.apply {
            tabTextSize = 18f
            indicatorColor = 1
            tabColor = R.color.kh0
        }

        EventBus.logEvent("app_home_show")

        // The tab-selected listener and the ViewPager link are set up before loadTabs. The manager
        // is then added as an observer of lifecycleOwner's lifecycle.
        tabsManager.apply {
            tabHost.getTabLayout().addOnTabSelectedListener(tabSelectedListener)
            tabHost.getTabLayout().setupWithViewPager(tabHost.getViewPager())
            loadTabs()
            DeviceInfo.startState().observe(lifecycleOwner, OnceObserver(TabsObserver(this)))
            lifecycleOwner.lifecycle.addObserver(this)
        }

        // ViewPager keeps up to 10 pages alive on each side of the current one. With one tab for
        // each of the eleven registered types, every page stays within 10 of the current one.
        mBinding.mainViewpager.offscreenPageLimit = 10

        // 注册广播
        val filter = IntentFilter().apply {
            addAction("answer_action_mine")
        }

        // A local registration only receives broadcasts sent within this process through
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(this).registerReceiver(answerReceiver, filter)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
