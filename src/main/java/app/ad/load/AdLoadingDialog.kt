/*
 * Hosts an ad inside a transparent, undimmed, full-screen dialog, with an optional progress
 * layout. The companion factory stores the config and result callback before the dialog is shown.
 * createBinding inflates the layout and sets progress visibility from the config. onViewCreated
 * applies immersive window flags. It then either asks AdLoader to build the ad into the content
 * layout, or starts a preload, emits -2 and closes. On dismiss, a still-set callback receives one
 * ERROR result and is then cleared.
 */
package app.ad.load

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import app.data.resource.ResultCallback as AdCallback
import app.ad.listener.AdLoader
import app.ad.model.AdResult
import app.ad.model.slot.AdRequest
import app.ads.view.group.ViewGroupHost
import app.crash.log.MessageLogger
import app.crypto.decode.StringDecoder.Base64Decoder
import app.databinding.ContentBinding
import app.ui.binding.dialog.IntBindingDialogFragment
import app.util.message.MessageBuilder
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import lib.text.TextDecoder
import net.ksandroidtyb.fgfctsspeed.cmx.R

class AdLoadingDialog : IntBindingDialogFragment() {
    /**
     * Lateinit and read by createBinding, onViewCreated and onDismiss, so it must be assigned
     * (create does this) before the dialog is shown, or those reads throw.
     */
    lateinit var args: AdConfig

    /**
     * Nullable so onDismiss can clear it after one report; a later dismiss finds null and reports
     * nothing.
     */
    var resultCallback: AdCallback<AdResult<AdRequest>>? = null
    /**
     * Assigned in createBinding; onViewCreated hands its contentLayout to the ad loader as the
     * host view.
     */
    lateinit var binding4: ContentBinding

    companion object AdDialogFactory {
        fun create(
            config: AdConfig,
            callback: AdCallback<AdResult<AdRequest>>
        ): AdLoadingDialog {
            return AdLoadingDialog().apply {
                this.args = config
                this.resultCallback = callback
            }
        }
    }


    override fun getTheme(): Int = R.style.AdDialogTheme

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding4 = ContentBinding.inflate(inflater, container, false)
        binding4.apply {
            // GONE rather than INVISIBLE, so a hidden progress layout takes no space.
            if (args.showProgress) {
                loadingLayout.visibility = View.VISIBLE
            } else {
                loadingLayout.visibility = View.GONE
            }
        }
        return binding4
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return StyledDialog(context, R.style.AdDialogTheme).apply {
            // Zero dim leaves the screen behind the dialog undarkened.
            window?.setDimAmount(0f)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (resultCallback != null) {
            // hasError only picks which message is sent; the status passed below is AdStatus.ERROR
            // in both cases.
            val status = if (args.hasError)
                TextDecoder.decode(byteArrayOf(), 218)
            else
                TextDecoder.decode(byteArrayOf(), 67)
            resultCallback?.accept(
                AdResult(
                    AdRequest(args.adId),
                    AdStatus.ERROR,
                    status
                )
            )
        }
        // Cleared after accept, so each dialog instance reports through its callback at most once.
        resultCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        dialog?.window?.apply {
            // 设置沉浸式全屏的系统UI标志
            val decorView = this.decorView
            // Hides status and navigation bars and lays content out beneath them; sticky immersion
            // lets a swipe show the bars briefly before they hide again.
            val systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
            decorView.systemUiVisibility = systemUiVisibility

            // 在Android P及以上版本处理刘海屏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val lp = this.attributes
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                // Writing the attributes back is what applies the cutout mode to the window.
                this.attributes = lp
            }

        }
        val adId = args.adId
        val skipLoad = args.skipLoad
        val logTag = Base64Decoder.decode(byteArrayOf(), 193)
        val builder = StringBuilder()
        MessageBuilder.appendDecodedString(byteArrayOf(), 255, builder, adId)
        // Logs the ad id and the skipLoad flag before deciding whether to create the ad.
        MessageLogger.logDebug(
            logTag,
            builder.append(Base64Decoder.decode(byteArrayOf(), 241)).append(skipLoad).toString()
        )

        // Check if the ad is already loaded before creating the ad view
        var shouldCreateAd = true
        // An empty id has nothing to load, so the dialog closes at once.
        if (adId.isEmpty()) {
            MessageLogger.logDebug(
                Base64Decoder.decode(byteArrayOf(), 209),
                TextDecoder.decode(byteArrayOf(), 77)
            )
            shouldCreateAd = false
        } else if (!skipLoad && !AdLoader.getInstance().contains(adId)) {
            MessageLogger.logDebug(
                Base64Decoder.decode(byteArrayOf(), 155),
                Base64Decoder.decode(byteArrayOf(), 41)
            )
            AdLoader.getInstance().preloadAd(adId)
            shouldCreateAd = false
        }

        if (shouldCreateAd) {
            // Passes this fragment plus two callbacks built around it, so the loader can report
            // back to the dialog.
            AdLoader.getInstance().createAd(
                adId,
                ViewGroupHost(binding4.contentLayout),
                this,
                StatusBinderCallback<Any>(this),
                StatusCallback<Any>(this)
            )
        } else {
            emitResult(-2)
            // Tolerates an already-saved state instead of throwing; the dismissal then runs
            // onDismiss, which sends the ERROR result.
            dismissAllowingStateLoss()
        }
    }

    class AdConfig(
        val adId: String,
        val skipLoad: Boolean,
        val forceReload: Boolean,
        val showProgress: Boolean
    ) {
        /**
         * hasError and loaded are mutable and left out of equals and hashCode, so two configs
         * compare equal whatever their values.
         */
        var hasError: Boolean = false

        var loaded: Boolean = false

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdConfig) return false


            return adId == other.adId && skipLoad == other.skipLoad && forceReload == other.forceReload && showProgress == other.showProgress
        }

        /**
         * Mixes the same four fields equals compares, using a multiplier of 31; flags true, false,
         * true give ((h*31+1)*31+0)*31+1, where h is the id's hash.
         */
        override fun hashCode(): Int {
            var result = adId.hashCode()
            result = 31 * result + (if (skipLoad) 1 else 0)
            result = 31 * result + (if (forceReload) 1 else 0)
            result = 31 * result + (if (showProgress) 1 else 0)
            return result
        }

        override fun toString(): String {
            val builder = StringBuilder()
                .append(Base64Decoder.decode(byteArrayOf(), 137)).append(adId)
                .append(Base64Decoder.decode(byteArrayOf(), 213)).append(skipLoad)
                .append(Base64Decoder.decode(byteArrayOf(), 236)).append(forceReload)
                .append(TextDecoder.decode(byteArrayOf(), 11)).append(showProgress)
            return MessageBuilder.appendDecodedReturn(byteArrayOf(-120), 161, builder)
        }

    }

    // Forwards only the status of an ad result to the wrapped callback
    class ResultCallback(private val callback: AdCallback<AdStatus>) :
        AdCallback<AdResult<*>> {

        /**
         * Drops the request and message and forwards only the status.
         */
        override fun accept(result: AdResult<*>) {
            callback.accept(result.status)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun closeActivity(): Drawable {
        // The double-bang throws if the drawable resolves to null.
        return resources.getDrawable(android.R.color.transparent, null)!!
    }

    override fun initViews(): Int {
        return -1
    }

    /**
     * Anchors the dialog to the top edge, centred horizontally.
     */
    override val gravity: Int
        get() = Gravity.CENTER_HORIZONTAL or Gravity.TOP

    override fun releaseResources(): Int {
        return -1
    }
}
