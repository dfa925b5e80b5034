/*
 * Binds a menu entry to its row, putting the description and title into the two text views and
 * iconId as the image resource of the icon view.
 */
package com.dn.cxs.dragonking.weather.ui.home.view.fragment

import android.view.View

import app.home.ui.MenuItem
import app.weather.databinding.MenuItemBinding
import app.ui.viewholder.BaseBindingViewHolder

/**
 * 普通的item 布局 holder
 */
class MenuViewHolder(itemView: View) : BaseBindingViewHolder<MenuItem, MenuItemBinding>(itemView) {
    override fun bindingData(data: MenuItem) {
        mBinding.menuDescTv.run {
            text = data.desc
        }

        mBinding.menuTitleTv.run {
            text = data.title
        }

        mBinding.menuIconIv.setImageResource(data.iconId)
    }
}
