/*
 * Shows a short toast centred on the screen whose view is a TextView inflated from R.layout.gnz
 * with the app context, and ignores a null message. Separately, it offers a lazily created Handler
 * bound to the main looper for work that must run on the UI thread.
 */
package app.ui.toast

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import net.ksandroidtyb.fgfctsspeed.cmx.R

import app.context.AppContextHolder
import core.common.util.delegate.createLazy

object ToastUtil {
    @JvmStatic
    fun getInstance(): ToastUtil = this

    val mainHandler = createLazy { Handler(Looper.getMainLooper()) }

    fun showToast(msg: CharSequence?) {
        if (msg != null) {
            val toast = Toast(AppContextHolder.getAppContext())
            val inflate = LayoutInflater.from(AppContextHolder.getAppContext()).inflate(R.layout.gnz, null)
            (inflate as TextView).text = msg
            toast.view = inflate
            toast.duration = Toast.LENGTH_SHORT
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }

}
