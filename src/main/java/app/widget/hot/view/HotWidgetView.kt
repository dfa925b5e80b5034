/*
 * Builds the whole hot widget view in one update call: clock, weekday and date text, the hot term
 * or news subtitle from HotWidgetProvider's state, and the click targets. Tapping the term opens
 * HotInputActivity. The ecv area opens a web page for a term, or HotNewsActivity for a subtitle.
 * The qa0 button broadcasts a refresh to HotWidgetProvider, and list rows come from
 * HotListService. update must run before the view is sent to AppWidgetManager, as WidgetUpdater
 * does.
 */
package app.widget.hot.view

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import app.crypto.decode.Base64Decoder
import app.storage2.AppContextHolder
import app.ads.feed.DpSdkInitializer
import com.vellafen.apiimpl.news.appwidget.hot.HotListService
import com.vellafen.apiimpl.news.appwidget.hot.HotWidgetProvider
import com.vellafen.apiimpl.news.ui.hot.HotInputActivity
import com.vellafen.apiimpl.news.ui.hot.HotNewsActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import net.ksandroidtyb.fgfctsspeed.cmx.R
import app.crash.util.CrashUtils
import app.news.webpage.WebPageActivity

class HotWidgetView : RemoteViews(AppContextHolder.getContext().packageName, R.layout.rpl) {
    companion object {
        @JvmField
        val WEEKDAYS = listOf(*arrayOf<String>())
    }

    fun update() {
        val calendar = Calendar.getInstance()
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives a
        // zero-based index. getOrElse yields empty text for any index the list lacks.
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        val simpleDateFormat = SimpleDateFormat(Base64Decoder.decode(byteArrayOf(), 48), Locale.getDefault())
        val sdf = SimpleDateFormat(CrashUtils.decode(byteArrayOf(), 166), Locale.getDefault())

        // 时间
        val currentTime = simpleDateFormat.format(calendar.time)
        setTextViewText(R.id.oxy, currentTime)
        // 星期几
        // The weekday names are hidden strings: the list is empty here, so the day reads as empty text.
        setTextViewText(R.id.nka, WEEKDAYS.getOrElse(dayOfWeek - 1) { "" })
        // 日期
        val formattedDate = sdf.format(calendar.time)
        setTextViewText(R.id.cc7, formattedDate)

        // With an empty title, the label falls back to a fixed prefix followed by the subtitle.
        val bean = HotWidgetProvider.getState()
        // 热搜词汇
        setTextViewText(R.id.aoc, if (bean.title.isNotEmpty()) bean.title else Base64Decoder.decode(byteArrayOf(), 127) + bean.subtitle)
        // 搜索
        val context = AppContextHolder.getContext()
        var intent = Intent(AppContextHolder.getContext(), HotInputActivity::class.java)
        intent.putExtra(Base64Decoder.decode(byteArrayOf(), 101), bean.title)
        // Request code 0 keeps this PendingIntent distinct from codes 1 to 3 below.
        // FLAG_UPDATE_CURRENT replaces the stored extras on each update.
        setOnClickPendingIntent(R.id.aoc, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
        // 热词：进入话题detail
        if (bean.title.isNotEmpty()) {
            intent = Intent(AppContextHolder.getContext(), WebPageActivity::class.java)
            intent.putExtra(Base64Decoder.decode(byteArrayOf(), 251), bean.title)
            intent.putExtra(Base64Decoder.decode(byteArrayOf(), 95), DpSdkInitializer.buildUserKey(bean.title))
            intent.putExtra(Base64Decoder.decode(byteArrayOf(), 115), 2)
        } else {
            // 新闻：进入热点专区页面
            intent = Intent(AppContextHolder.getContext(), HotNewsActivity::class.java)
            intent.putExtra(CrashUtils.decode(byteArrayOf(), 218), bean.subtitle)
        }
        // The ecv click target opens whichever activity the branch above chose.
        setOnClickPendingIntent(R.id.ecv, PendingIntent.getActivity(AppContextHolder.getContext(), 1, intent, PendingIntent.FLAG_UPDATE_CURRENT))
        // 刷新
        val refreshIntent = Intent(AppContextHolder.getContext(), HotWidgetProvider::class.java)
        refreshIntent.action = Base64Decoder.decode(byteArrayOf(), 251)
        setOnClickPendingIntent(R.id.qa0, PendingIntent.getBroadcast(AppContextHolder.getContext(), 2, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT))
        // 热点列表
        val serviceIntent = Intent(AppContextHolder.getContext(), HotListService::class.java)
        // Putting the intent's own URI into its data makes it compare as distinct, so the system
        // does not reuse a cached adapter intent.
        serviceIntent.data = Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME))
        setRemoteAdapter(R.id.p75, serviceIntent)
        val hotIntent = Intent(AppContextHolder.getContext(), HotNewsActivity::class.java)
        hotIntent.putExtra(Base64Decoder.decode(byteArrayOf(), 100), R.id.p75)
        // The template is merged with each row's fill-in intent, so all rows share one
        // PendingIntent with request code 3.
        setPendingIntentTemplate(R.id.p75, PendingIntent.getActivity(AppContextHolder.getContext(), 3, hotIntent, PendingIntent.FLAG_UPDATE_CURRENT))
    }
}
