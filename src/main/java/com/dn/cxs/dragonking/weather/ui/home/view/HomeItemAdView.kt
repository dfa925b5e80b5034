/*
 * Container view that inflates its layout into itself and attaches it while being constructed. It
 * then exposes the resulting binding publicly, so callers can fill the child views directly.
 */
package com.dn.cxs.dragonking.weather.ui.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.dn.app.weather.module.databinding.HomeAdBinding
import net.ksandroidtyb.fgfctsspeed.cmx.R

class HomeItemAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): RelativeLayout(context, attrs, defStyleAttr) {

    val binding: HomeAdBinding = DataBindingUtil.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.`x4y`,
        this,
        true
    )
}
