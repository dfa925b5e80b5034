/*
 * Builds a header card from an inflated layout binding and forwards icon, background, text colour,
 * text and click listeners to the bound child views. The binding is created in the init block, so
 * every setter works right after construction.
 */
package com.mc.cpyr.lib_common.widgets.header

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.generated.ButtonBaseBinding as CompactCardBinding
import net.ksandroidtyb.fgfctsspeed.cmx.R
import support.binding.BindingInflater

class GameHeaderView(context: Context) : ConstraintLayout(context, null, 0) {
    lateinit var binding: CompactCardBinding

    init {
        // Inflates with attach set to true, so the layout's views become children of this
        // ConstraintLayout; the result is then cast to the binding type.
        binding = BindingInflater.inflate(LayoutInflater.from(context), R.layout.l8u, this, true) as CompactCardBinding
    }

   val view: ViewGroup
       get() = this
   // 图片
    fun setIcon(drawables:Int) {
        binding.iconImage.setImageResource(drawables)
    }

    //背景图
    fun setImageBackground(drawables:Int) {
        binding.rootLayout.setBackgroundResource(drawables)
    }
    //背景颜色
    fun setImageBackgroundColor(color:Int) {
        // Takes a colour resource id and resolves it through the root layout's resources before
        // applying it.
        binding.rootLayout.setBackgroundColor(binding.rootLayout.context.resources.getColor(color))
    }
    /**
     * Unlike setImageBackgroundColor, expects an already resolved colour value, applied to all
     * three text views.
     */
    fun setTxColor(color:Int) {
        binding.titleText.setTextColor(color)
        binding.descText.setTextColor(color)
        binding.subtitleText.setTextColor(color)
    }
    fun setMoney(title:String) {
        binding.descText.text=title
    }
    fun setGo2CornucopiaText(title:String) {
        binding.actionButton.text=title
    }

//    体现按钮监听
    fun setWithdrawClickListener(listener: OnClickListener?) {
        // The withdraw listener is attached to the close image.
        binding.closeImage.setOnClickListener(listener)
    }
    fun setGo2CornucopiaClickListener(listener: OnClickListener?) {
        binding.actionButton.setOnClickListener(listener)
    }
    fun setGo2CornucopiaBackground(drawables:Int) {
        binding.actionButton.setBackgroundResource(drawables)
    }
}
