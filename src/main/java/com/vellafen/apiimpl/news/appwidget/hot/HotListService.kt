/*
 * Feeds rows to a collection home-screen widget from state held by HotWidgetProvider. The factory
 * copies that state's type and children when it is created and again on each data change. It
 * reports a fixed count of eight rows. Each row shows either an item with its rank and link, or a
 * placeholder message chosen by the load state when no item with a link exists at that position.
 */
package com.vellafen.apiimpl.news.appwidget.hot

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.logging2.LogHelper
import app.model.parcel.ParcelPayload
import app.ui.page.PageTag
import app.widget.hot.view.HotWidgetLayout
import net.ksandroidtyb.fgfctsspeed.cmx.R

class HotListService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return HotListFactory(this)
    }

    class HotListFactory(context: Context) : RemoteViewsFactory {
        companion object {
            init {
                Base64Decoder.decode(byteArrayOf(), 127)
            }
        }

        /**
         * Null until onCreate runs; the list can hold fewer than getCount rows.
         */
        var items: List<ParcelPayload>? = null

        /**
         * Copied from the section type; 1 and 2 choose a placeholder message, and any other value
         * shows empty text.
         */
        var loadState = 0

        override fun onCreate() {
            LogHelper.log(PageTag.DEFAULT, Base64Decoder.decode(byteArrayOf(), 149), Base64Decoder.decode(byteArrayOf(), 135))
            val section = HotWidgetProvider.getState()
            loadState = section.type
            items = section.children
        }

        /**
         * Re-reads the provider's current state, since the widget host calls this before it asks
         * for views again after a refresh.
         */
        override fun onDataSetChanged() {
            LogHelper.log(PageTag.DEFAULT, CrashUtils.decode(byteArrayOf(), 229), CrashUtils.decode(byteArrayOf(), 95))
            val section = HotWidgetProvider.getState()
            loadState = section.type
            items = section.children
        }

        override fun onDestroy() {
            LogHelper.log(PageTag.DEFAULT, CrashUtils.decode(byteArrayOf(), 45), CrashUtils.decode(byteArrayOf(), 211))
        }

        override fun getCount(): Int {
            // Always eight rows, whatever the size of items; missing positions fall through to the
            // placeholder branch in getViewAt.
            return 8
        }

        override fun getViewAt(position: Int): RemoteViews {
            // getOrNull turns a null list or an out-of-range position into the placeholder case
            // instead of throwing.
            val item = items?.getOrNull(position)
            LogHelper.log(PageTag.DEFAULT, Base64Decoder.decode(byteArrayOf(), 226), Base64Decoder.decode(byteArrayOf(), 64) + item)
            val remoteViews = HotWidgetLayout()
            // An item with a null or empty link is treated like a missing one.
            if (item != null && !item.link.isNullOrEmpty()) {
                remoteViews.setViewVisibility(R.id.b0j, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.jnq, View.GONE)
                // The text is the one-based rank, a separator, then the link, so position 0 shows
                // rank 1.
                remoteViews.setTextViewText(
                    R.id.bdn, (position + 1).toString() + CrashUtils.decode(byteArrayOf(), 250) + item.link
                )
                // This view is shown only on the first row.
                remoteViews.setViewVisibility(R.id.jen, if (position == 0) View.VISIBLE else View.GONE)
                // The fill-in intent carries the link as an extra; the widget host merges it into
                // the collection's click template when a row is tapped.
                val fillIntent = Intent()
                val extras = Bundle()
                extras.putString(Base64Decoder.decode(byteArrayOf(), 151), item.link)
                fillIntent.putExtras(extras)
                remoteViews.setOnClickFillInIntent(R.id.b0j, fillIntent)
            } else {
                remoteViews.setViewVisibility(R.id.b0j, View.GONE)
                remoteViews.setViewVisibility(R.id.jnq, View.VISIBLE)
                val message = when (loadState) {
                    1 -> {
                        CrashUtils.decode(byteArrayOf(), 239)
                    }
                    2 -> {
                        CrashUtils.decode(byteArrayOf(), 118)
                    }
                    else -> {
                        ""
                    }
                }
                remoteViews.setTextViewText(R.id.jnq, message)
            }
            return remoteViews
        }

        /**
         * Returning null lets the widget host use its default loading view.
         */
        override fun getLoadingView(): RemoteViews? {
            return null
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        /**
         * Ids are just positions, so they are not stable across data changes.
         */
        override fun hasStableIds(): Boolean {
            return false
        }
    }
}
