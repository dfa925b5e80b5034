package app.tabs.ui

import app.ads.config.ConfigTabs
import app.config.online.AdRegistry
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.log.AppLog2
import app.tabs.item.TabItem
import com.google.android.material.tabs.TabLayout

object TabSelector {

    init {
        // decoded value is not used
        Base64Decoder.decodeBase64Keyed(byteArrayOf(), 155)
    }

    /**
     * 根据 标签类型 查找标签配置项
     *
     * @param type 标签类型
     * @return 找到的标签配置项，找不到则返回 null
     */
    fun findTabByType(type: String): ConfigTabs.SdkConfigItem? {
        val tabs = listOf(
            AdRegistry.currentSession()?.coreConfig?.firstTab,
            AdRegistry.currentSession()?.coreConfig?.secondTab,
            AdRegistry.currentSession()?.coreConfig?.thirdTab,
            AdRegistry.currentSession()?.coreConfig?.fourthTab
        )
        
        return tabs.firstOrNull { it?.type == type }
    }

    /**
     * 根据 TYPE 在 TabLayout 中查找对应的标签，并返回该标签
     * 
     * @param tabLayout 标签布局
     * @param tabItems 标签项列表
     * @param targetType 目标标签的 TYPE 值
     * @return 对应的标签，如果未找到则返回 null
     */
    fun selectTab(tabLayout: TabLayout, tabItems: List<TabItem>, targetType: Int): TabLayout.Tab? {
        var index = -1
        for (i in tabItems.indices) {
            val item = tabItems[i]
            if (item.getType() == targetType) {
                index = i
                break
            }
        }
        
        if (index >= 0) {
            val tab = tabLayout.getTabAt(index)
            return tab
        }
        AppLog2.logMessage(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 88), CrashUtils.xorDecodeString(byteArrayOf(), 230) + targetType)
        return null
    }
}
