/*
 * Hosts a WbTallaRa page: onCreate creates the WbTallaRa and opens it with a TallaRaListener,
 * which then receives its callbacks. The listener connects those calls to the rest of the app. Ad
 * requests and availability checks use Registry2's current handler and AdLoader, and load results
 * go back through returnAdResult. Events go to EventBus, and close finishes the activity. View
 * changes from placeView and closeAd are posted as Runnables to UiPoster rather than done inline,
 * and the listener's container and pageUrl fields are its only mutable state.
 */
package app.tallara

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import app.ad.listener.AdLoader
import app.ad.listener.Registry2
import app.ad.model.AdResult
import app.ad.model.slot.AdRequest
import app.base.component.StateSafeActivity
import androidx.appcompat.app.AppCompatActivity as ActivityContext
import app.crash.util.CrashUtils
import app.crypto.decode.Base64Decoder
import app.data.resource.ResultCallback
import app.debug.cache.EventBus
import app.h5.play.layout.ClearViewRunnable
import app.h5.play.layout.WebViewLayoutTask
import app.logs.xlog.Logger2
import sdk.base.handler.DensityUtil as ViewUtils
import app.util.message.MessageBuilder
import com.libVigame.draw.WbTallaRa
import lib.common.kit.thread.UiPoster
import net.ksandroidtyb.fgfctsspeed.cmx.R

class TallaRaActivity : StateSafeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val wbTallaRa = WbTallaRa(this)
        wbTallaRa.openTallaRa(this, false, TallaRaListener(this, wbTallaRa))
    }

    /**
     * Left empty; all visible content comes from the page opened in onCreate.
     */
    override fun initViews() {}

    /**
     * Keeps both the activity and the WbTallaRa so callbacks can reach the activity's views and
     * report ad results back to the same WbTallaRa.
     */
    class TallaRaListener(activity: ActivityContext, tallaRa: WbTallaRa) : WbTallaRa.OOO0 {
        @JvmField
        val tallaRa: WbTallaRa
        @JvmField
        val activity: ActivityContext
        @JvmField
        var container: ViewGroup? = null
        @JvmField
        var pageUrl: String = ""

        init {
            this.tallaRa = tallaRa
            this.activity = activity
        }

        override fun loadAd(pid: String?) {
            logger.info(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 90) + pid + "")
            // A null pid becomes "" so the lookup, the load and the result callback all get a
            // non-null id.
            var id = ""
            if (pid != null) {
                id = pid
            }
            val handler = Registry2.getInstance().currentHandler()
            // Stays "" when there is no current handler, no entry for the id, or an entry with a
            // null type. It is captured by the callback below and sent with the result.
            var adType = ""
            if (handler != null) {
                val entry = handler.findEntry(id, 0)
                if (entry != null) {
                    val type = entry.type
                    if (type != null) {
                        adType = type
                    }
                }
            }
            // The callback may run later, so it uses the id and adType fixed at request time, not
            // any later state.
            AdLoader.getInstance().loadActivityAd(id, activity, activity, object : ResultCallback<AdResult<AdRequest>> {
                override fun accept(data: AdResult<AdRequest>) {
                    val result = data
                    val bytes = byteArrayOf()
                    for (index in 5 downTo 1) {
                        bytes[index] = (bytes[index].toInt() xor bytes[index - 1].toInt()).toByte()
                    }
                    bytes[0] = (162 xor bytes[0].toInt()).toByte()
                    logger.info(StringBuilder().append(String(bytes, Charsets.UTF_8))
                        .append(CrashUtils.xorDecodeString(byteArrayOf(), 204)).append(result).toString())
                    // Only the result states with ordinals 6 and 7 are reported back to the web page
                    when (result.status.ordinal) {
                        6 -> tallaRa.returnAdResult(adType, 0, id)
                        7 -> tallaRa.returnAdResult(adType, 1, id)
                    }
                }
            })
        }

        override fun hasAd(pid: String?): Boolean {
            logger.info(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 60) + pid + "]")
            val handler = Registry2.getInstance().currentHandler()
            // True only when a current handler exists and has an entry for the pid (null read as
            // ""). With no current handler it returns false.
            return handler?.findEntry(pid ?: "", 0) != null
        }

        override fun closeAd(pid: String?) {
            logger.info(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 14) + pid + "]")
            val containerCopy = container
            // Clearing the field before posting means a repeated closeAd posts a task holding
            // null, which does nothing.
            container = null

            val taskRemoveViews = ClearViewsTask(containerCopy)

            val executor = UiPoster.getInstance()
            executor.post(taskRemoveViews)
        }

        override fun onEvent(eventId: String?, params: Map<String, String>?) {
            val builder = StringBuilder()
            MessageBuilder.appendDecodedString(byteArrayOf(), 166, builder, eventId.toString())
            logger.info(builder.append(CrashUtils.xorDecodeString(byteArrayOf(), 221))
                .append(params?.size).append(')').toString())
            // Null or empty ids are dropped after logging. Null params become an empty map, so
            // EventBus always receives a map.
            if (eventId == null || eventId.length == 0) return
            EventBus.broadcast(eventId, params ?: emptyMap<String, String>())
        }

        override fun close() {
            logger.info(CrashUtils.xorDecodeString(byteArrayOf(), 210))
            activity?.finish()
        }

        override fun placeView(pid: String?, width: Int, height: Int, x: Int, y: Int) {
            val builder = StringBuilder()
            MessageBuilder.appendDecodedString(byteArrayOf(), 181, builder, pid.toString())
            MessageBuilder.appendDecodedAndInt(byteArrayOf(), 7, builder, width)
            MessageBuilder.appendDecodedAndInt(byteArrayOf(), 186, builder, height)
            MessageBuilder.appendDecodedAndInt(byteArrayOf(), 214, builder, x)
            logger.info(builder.append(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 18))
                .append(y).append(')').toString())

            var page = pid
            // A null or empty pid is replaced by a decoded fallback before being stored in
            // pageUrl.
            if (page == null || page.length == 0) {
                val bytes = byteArrayOf()
                for (index in bytes.size - 1 downTo 1) {
                    bytes[index] = (bytes[index].toInt() xor bytes[index - 1].toInt()).toByte()
                }
                bytes[0] = (215 xor bytes[0].toInt()).toByte()
                page = String(bytes, Charsets.UTF_8)
            }
            this.pageUrl = page

            val act = activity
            if (act != null) {
                // The `!!` throws if the activity's layout has no FrameLayout with id taq.
                val root: ViewGroup = act.findViewById<FrameLayout>(R.id.taq)!!
                // First WebView among the container's direct children
                var webview: View? = null
                // Only direct children are scanned. If no WebView is found, nothing further
                // happens and x and y end up only logged.
                for (index in 0 until root.childCount) {
                    val child: View = root.getChildAt(index)
                    if (child is WebView) {
                        webview = child
                        break
                    }
                }
                if (webview != null) {
                    var webviewCopy = webview as WebView
                    // Both zero means clear. For example, (0, 0) posts ClearViewRunnable, while
                    // (0, 300) or any other size posts WebViewLayoutTask. Note that the task takes
                    // height before width.
                    if (height == 0 && width == 0) {
                        logger.warn(Base64Decoder.decodeBase64Keyed(byteArrayOf(), 150))
                        val refreshTask = ClearViewRunnable(webviewCopy)
                        UiPoster.getInstance().post(refreshTask)
                    } else {
                        val webViewLayout = WebViewLayoutTask(
                            this,
                            webviewCopy.context,
                            webviewCopy,
                            height,
                            width
                        )
                        UiPoster.getInstance().post(webViewLayout)
                    }
                }
            }
        }

        val logger: Logger2.NamedLogger
            get() {
                // A getter without a backing field, so a logger is fetched on every access.
                return Logger2.getLogger(CrashUtils.xorDecodeString(byteArrayOf(), 149))
            }

        // Detaches the container from its parent and clears its children.
        private class ClearViewsTask(private val parent: ViewGroup?) : Runnable {
            override fun run() {
                // A null parent, as after a second closeAd, makes the task a no-op.
                if (parent != null) {
                    ViewUtils.removeFromParent(parent)
                    parent.removeAllViews()
                }
            }
        }
    }
}
