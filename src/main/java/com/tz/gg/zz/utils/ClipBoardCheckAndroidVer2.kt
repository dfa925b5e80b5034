package com.tz.gg.zz.utils

object ClipBoardCheckAndroidVer2 : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing.
    }

}
