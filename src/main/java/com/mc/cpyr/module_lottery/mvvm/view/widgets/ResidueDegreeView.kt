/*
 * Shows an on/off switch beside a numeric count, both seeded from XML attributes at inflation and
 * changeable later through setters. The constructor inflates the child layout, reads the
 * attributes and finds both child views. It then pushes the values through the same setters
 * callers use, so the initial state and later updates take one path. Switch toggles reach callers
 * only through a listener they register.
 */
package com.mc.cpyr.module_lottery.mvvm.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.module.main.screen.LayoutStyleables
import net.ksandroidtyb.fgfctsspeed.cmx.R
import support.text.TextCodec

class ResidueDegreeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var switchView : SwitchCompat
    private var numText : AppCompatTextView
    private var autoLottery = true
    private var autoNum = 50



    init {


        val view = inflate(
            context, R.layout.d63,
            this
        )

        // 获取自定义属性
        val attr = context.obtainStyledAttributes(
            attrs,
            LayoutStyleables.styleIds
        )
        // Attribute index 0 holds the count and index 1 the switch state; absent values fall back
        // to 50 and true.
        autoNum = attr.getInt(0, 50)
        autoLottery = attr.getBoolean(1, true)
        attr.recycle()



        this.switchView = view.findViewById<SwitchCompat>(R.id.vvg)!!
        this.numText = view.findViewById<AppCompatTextView>(R.id.m90)!!



        setAutoNum(autoNum)
        setAutoLottery(autoLottery)
    }

    fun setAutoLottery(value: Boolean){
        autoLottery = value
        switchView.isChecked = value
    }

    fun setAutoNum(value: Int){
        autoNum = value
        // A negative value is stored but leaves the displayed text unchanged, e.g. setAutoNum(-1)
        // after 50 still shows the text built for 50.
        if(autoNum >= 0)
        numText.text = TextCodec.decode(byteArrayOf(), 86) + value
    }

    fun setSwitchListener(listener: CompoundButton.OnCheckedChangeListener?){
        switchView.setOnCheckedChangeListener(listener)
    }
}
