/*
 * View that inflates its background layout into itself at construction. The binding is kept only
 * as a local, so nothing refers to it afterwards. The single Context constructor passes null attrs
 * and style 0, so no XML attributes are applied.
 */
package com.dn.cxs.dragonking.weather.ui.home.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import net.ksandroidtyb.fgfctsspeed.cmx.R
import com.dn.cxs.dragonking.weather.databinding.WeatherBgBinding

@SuppressLint("ViewConstructor")
class WeatherBgView @JvmOverloads constructor(context: Context) : RelativeLayout(context, null, 0){

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding: WeatherBgBinding =  DataBindingUtil.inflate(layoutInflater,R.layout.bus,this,true)
    }
}
