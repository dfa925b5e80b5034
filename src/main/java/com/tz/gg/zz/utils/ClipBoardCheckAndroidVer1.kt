package com.tz.gg.zz.utils

object ClipBoardCheckAndroidVer1 : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing.
    }

}
