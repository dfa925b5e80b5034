package app.work

import android.content.Context
import androidx.work.ExistingWorkPolicy
import app.base.component.AppHolder
import com.mc.cpyr.lib_common.http.NetworkUpdate
import java.util.concurrent.TimeUnit
import o0OoOO00.o00ooOOo.O0O000O.oooO0o0O
import o0OoOO00.o00ooOOo.oO0Oo0Oo
import app.crash.util.o00O0O0o

object UpdateWorkScheduler {
    @Volatile
    @JvmField
    var enabled = true

    @JvmStatic
    fun schedule(delaySeconds: Long) {
        var requestBuilder = oO0Oo0Oo.OOO0(NetworkUpdate::class.java)
        if (delaySeconds > 0) {
            requestBuilder = requestBuilder.oo000(delaySeconds, TimeUnit.SECONDS)
        }
        requestBuilder.oo000.add(o00O0O0o.oOoo0oO0(byteArrayOf(), 75))
        val request = requestBuilder
            .OOO0()

        oooO0o0O.oO0OOOo0(context)
            .OOO0(o00O0O0o.oOoo0oO0(byteArrayOf(), 196),
                ExistingWorkPolicy.REPLACE, request)
    }

    private val context: Context
        get() = AppHolder.baseAppComponent.application
}
