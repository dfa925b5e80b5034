/*
 * Registers an ARouter service at /h5/play whose canPlay check launches TallaRaActivity and
 * reports whether the launch succeeded, while init does nothing.
 */
package app.h5.play

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.tz.gg.pipe.h5.H5Play
import app.tallara.TallaRaActivity

@Route(path = "/h5/play")
class H5PlayRoute : H5Play {

    override fun init(context: Context) {
    }

    override fun canPlay(context: Context): Boolean {
        val intent = Intent(context, TallaRaActivity::class.java)
        // Starting an activity from a non-Activity context needs the new-task flag, or
        // startActivity throws.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }
}
