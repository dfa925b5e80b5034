package ui.layout

import android.view.LayoutInflater
import android.view.View

interface LayoutProvider {
    fun inflate(inflater: LayoutInflater): View
    fun getWidth(): Int
    fun getHeight(): Int
    fun getGravity(): Int
    fun getPadding(): Int
}
