package com.dn.cxs.dragonking.weather.ui.home.view.fragment

/**
 * 天气的最高温与最低温度线的最大值、最小值
 */
data class BrokenLineMaxMinDate(
    var maxHigh: Int = Int.MIN_VALUE,
    var minHigh: Int = Int.MAX_VALUE,
    var maxLow: Int = Int.MIN_VALUE,
    var minLow: Int = Int.MAX_VALUE
)
