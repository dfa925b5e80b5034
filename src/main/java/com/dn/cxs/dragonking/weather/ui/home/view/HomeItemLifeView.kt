/*
 * Grid of five life-index tiles whose descriptions fill in once weather data arrives. Construction
 * inflates the layout, sets a three-column grid, registers MenuItemBinder for MenuItem and seeds
 * five MenuItems of types 0 to 4, each with the placeholder desc "--". setData later overwrites
 * each item's desc in place from the WeatherDisplayWrap field that matches its type, then
 * refreshes the grid once. The tiles keep their placeholders until setData receives non-null data.
 */
package com.dn.cxs.dragonking.weather.ui.home.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import net.ksandroidtyb.fgfctsspeed.cmx.R
import app.weather.databinding.WeatherLifeBinding
import app.weather.ui.ifEmptyOrDefault
import app.home.ui.MenuItem
import app.home.ui.MenuItemBinder
import app.base.component.AppHolder
import app.weather.WeatherDisplayWrap
import app.adapter.delegate.DelegateAdapter

@SuppressLint("ViewConstructor")
class HomeItemLifeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0) : RelativeLayout(context, attrs, defStyleAttr){

    private lateinit var binding: WeatherLifeBinding
    private val adapter: DelegateAdapter by lazy { DelegateAdapter() }

    init {
        binding = DataBindingUtil.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, R.layout.neb,this,true)
        // Three columns for five tiles gives two rows: three tiles, then two.
        binding.menuRecv.layoutManager = GridLayoutManager(context,3)
        binding.menuRecv.adapter = adapter
        // The binder must be registered before the items are bound, or the adapter has no layout
        // for the MenuItem class.
        adapter.register(MenuItem::class.java, MenuItemBinder(R.layout.ahq))
        //生活指数的item初始化
        val list = arrayListOf<Any>()
        //舒适度
        list.add(MenuItem(type = 0,desc = "--",iconId = R.drawable.fjr, title = AppHolder.getString(R.string.c1_)))
        //洗车
        list.add(MenuItem(type = 1,desc = "--",iconId = R.drawable.ty9, title = AppHolder.getString(R.string.s78)))
        //防晒
        list.add(MenuItem(type = 2,desc = "--",iconId = R.drawable.nl8, title = AppHolder.getString(R.string.mli)))
        //感冒
        list.add(MenuItem(type = 3,desc = "--",iconId = R.drawable.mg_, title = AppHolder.getString(R.string.jy)))
        //穿衣
        list.add(MenuItem(type = 4,desc = "--",iconId = R.drawable.cwq, title = AppHolder.getString(R.string.etb)))
        adapter.items = list
        adapter.notifyDataSetChanged()
    }
    /**
     * Null data leaves the previous descriptions and the grid untouched. The cast to MenuItem
     * relies on init having put only MenuItems in adapter.items. The type picks the field: 0
     * comfortLv, 1 carWashingLv, 2 uv, 3 coldLv, 4 dressingLv. Each value goes through
     * ifEmptyOrDefault with "无" as the fallback.
     */
    fun setData(data:WeatherDisplayWrap?){
       data?.apply {
           adapter.items.forEach {
               it as MenuItem
               when(it.type){
                   0 ->{
                       it.desc = this.comfortLv.ifEmptyOrDefault("无").toString()
                   }
                   1 ->{
                       it.desc = this.carWashingLv.ifEmptyOrDefault("无").toString()
                   }
                   2 ->{
                       it.desc = this.uv.ifEmptyOrDefault("无").toString()
                   }
                   3 ->{
                       it.desc = this.coldLv.ifEmptyOrDefault("无").toString()
                   }
                   4 ->{
                       it.desc = this.dressingLv.ifEmptyOrDefault("无").toString()
                   }
                   else -> {

                   }
               }
           }
           // A single refresh after all five edits, because the items are changed in place and the
           // adapter is not otherwise told.
           adapter.notifyDataSetChanged()
       }
    }
}
