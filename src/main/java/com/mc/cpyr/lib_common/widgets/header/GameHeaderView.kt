package com.mc.cpyr.lib_common.widgets.header

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.common.base.databinding.CompactCardBinding
import net.ksandroidtyb.fgfctsspeed.cmx.R
import support.binding.BindingInflater

class GameHeaderView(context: Context) : ConstraintLayout(context, null, 0) {
    lateinit var binding: CompactCardBinding

    init {
        binding = BindingInflater.inflate(LayoutInflater.from(context), R.layout.l8u, this, true) as CompactCardBinding
    }

   val view: ViewGroup
       get() = this
   // 图片
    fun setIcon(drawables:Int) {
        binding.icon.setImageResource(drawables)
    }

    //背景图
    fun setImageBackground(drawables:Int) {
        binding.backgroundView.setBackgroundResource(drawables)
    }
    //背景颜色
    fun setImageBackgroundColor(color:Int) {
        binding.backgroundView.setBackgroundColor(binding.backgroundView.context.resources.getColor(color))
    }
    fun setTxColor(color:Int) {
        binding.title.setTextColor(color)
        binding.money.setTextColor(color)
        binding.subtitle.setTextColor(color)
    }
    fun setMoney(title:String) {
        binding.money.text=title
    }
    fun setGo2CornucopiaText(title:String) {
        binding.go2CornucopiaButton.text=title
    }

//    体现按钮监听
    fun setWithdrawClickListener(listener: OnClickListener?) {
        binding.withdrawButton.setOnClickListener(listener)
    }
    fun setGo2CornucopiaClickListener(listener: OnClickListener?) {
        binding.go2CornucopiaButton.setOnClickListener(listener)
    }
    fun setGo2CornucopiaBackground(drawables:Int) {
        binding.go2CornucopiaButton.setBackgroundResource(drawables)
    }
}
