/*
 * Holds one menu entry: type, title, icon resource and description.
 */
package com.dn.cxs.dragonking.weather.ui.home.view.fragment

data class MenuItem(val type: Int, var title: String, var iconId: Int, var desc: String)
