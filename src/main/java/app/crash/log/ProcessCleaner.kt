package app.crash.log

import android.app.ActivityManager
import android.content.Context
import app.base.component.AppHolder

/** Stops the background processes of the other apps that are running; answers how many were stopped. */
object ProcessCleaner {

    fun killBackgroundApps(): Int {
        val context = AppHolder.baseAppComponent.application
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val packages = manager.runningAppProcesses.orEmpty()
            .flatMap { it.pkgList?.toList().orEmpty() }
            .filter { it != context.packageName }
            .toSet()
        var stopped = 0
        for (pkg in packages) {
            try {
                manager.killBackgroundProcesses(pkg)
                stopped++
            } catch (e: SecurityException) {
                // without the permission nothing is stopped
            }
        }
        return stopped
    }
}
