/*
 * Pushes changes to every placed hot widget: notifyDataChanged asks each instance's list to reload
 * its data, while update builds and sends a whole new HotWidgetView. Both look up the widget ids
 * for HotWidgetProvider through the app context, return false below Android O or on any exception,
 * and true otherwise.
 */
package app.widget.hot.update

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import app.storage2.AppContextHolder
import app.widget.hot.view.HotWidgetView
import com.vellafen.apiimpl.news.appwidget.hot.HotWidgetProvider
import net.ksandroidtyb.fgfctsspeed.cmx.R

object WidgetUpdater {

    fun getAppWidgetManager(context: Context): AppWidgetManager {
        // The !! turns a missing system service into a NullPointerException, which the callers'
        // try blocks catch and report as false.
        return context.getSystemService(AppWidgetManager::class.java)!!
    }

    fun notifyDataChanged(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false
        }

        return try {
            val appWidgetManager = getAppWidgetManager(AppContextHolder.getContext())
            val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(AppContextHolder.getContext(), HotWidgetProvider::class.java))
            // A null id array is skipped, and an empty one still returns true.
            appWidgetIds?.forEach { appWidgetId ->
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.p75)
            }
            return true
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }
    }

    fun update(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false
        }

        return try {
            val appWidgetManager = getAppWidgetManager(AppContextHolder.getContext())
            val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(AppContextHolder.getContext(), HotWidgetProvider::class.java))
            appWidgetIds?.forEach { appWidgetId ->
                appWidgetManager.updateAppWidget(appWidgetId, HotWidgetView().apply { update() })
            }
            return true
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }
    }

}
