/*
 * Declares a RemoteViews for layout y6d in the app's own package.
 */
package app.widget.hot.view

import android.widget.RemoteViews
import app.storage2.AppContextHolder
import net.ksandroidtyb.fgfctsspeed.cmx.R

class HotWidgetLayout : RemoteViews(AppContextHolder.getContext().packageName, R.layout.y6d)
