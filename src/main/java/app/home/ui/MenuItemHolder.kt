/*
 * Fills a menu row from a MenuItem by setting the description and title text and the icon image.
 */
package app.home.ui

import android.view.View
import app.ui.viewholder.BaseBindingViewHolder
import app.weather.databinding.MenuItemBinding

class MenuItemHolder(itemView: View) : BaseBindingViewHolder<MenuItem, MenuItemBinding>(itemView) {
    override fun bindingData(data: MenuItem) {
        val binding = mBinding as MenuItemBinding
        binding.menuDescTv.text = data.desc
        binding.menuTitleTv.text = data.title
        // iconId is used as a drawable resource id, so it must name a valid drawable.
        binding.menuIconIv.setImageResource(data.iconId)
    }
}
