package app.ad.listener.click

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ad.model.AdItem
import app.ads.image.ImageLoaderWrapper

/**
 * کلاس پایه برای رندرکننده‌های ساده تبلیغ (درگیر inflate و اتصال است).
 */
abstract class AbstractAdRenderer : AdRenderer {

    override fun render(context: Context, parent: ViewGroup, ad: AdItem): View {
        val root = inflateLayout(context, parent, ad)

        // جمع‌آوری ویوها برای کال‌بک اتصال
        val tagged = mutableListOf<View>()

        // کانتینر ویوی اصلی تبلیغ
        createContainer()?.let { body ->
            tagged += body
            body.removeAllViews()
            // درصورت وجود والد قبلی، قبل از تزریق حذف کن
            (ad.anchorView.parent as? ViewGroup)?.removeAllViews()
            body.addView(ad.anchorView)
        }

        // عنوان
        createTitleView()?.let { title ->
            tagged += title
            title.setText(ad.title)
        }

        // زیرعنوان
        createCaptionView()?.let { caption ->
            tagged += caption
            caption.setText(ad.subtitle)
        }

        // فراخوان/توضیح
        createBodyView()?.let { cta ->
            tagged += cta
            cta.setText(ad.actionUrl)
        }

        // آیکون از راه دور (URL)
        createIconView()?.let { icon ->
            tagged += icon
            val iconUrl = ad.iconUrl
            ImageLoaderWrapper.getInstance().load(icon, iconUrl, 0, 0, 0, 0)
        }

        // تصویر محلی
        createImageView()?.let { img ->
            tagged += img
            ad.icon?.let { bmp ->
                if (!bmp.isRecycled) {
                    img.visibility = View.VISIBLE
                    img.setImageBitmap(bmp)
                }
            }
        }

        // دکمه بستن
        createCloseButton()?.setOnClickListener(AdClickListener(ad))

        // ارسال کالبک اتصال؛ اگر والد هنوز متصل نیست، پس از اتصال به پنجره
        if (parent.isAttachedToWindow) {
            ad.childViews?.onViewsAttached(parent, tagged)
        } else {
            parent.addOnAttachStateChangeListener(
                AdAttachStateListener(parent, ad, parent, tagged)
            )
        }

        return root
    }

    /** inflate لایه دلخواه؛ Renderer فقط این متد را پیاده‌سازی می‌کند */
    abstract fun inflateLayout(
        context: Context,
        parent: ViewGroup,
        ad: AdItem
    ): View

    // ---- یافتن ویوهای استاندارد از داخل root (اختیاری؛ می‌تونی overrideشون کنی) ----
    open fun createContainer(): ViewGroup? = null
    open fun createTitleView(): TextView? = null
    open fun createCaptionView(): TextView? = null
    open fun createBodyView(): TextView? = null
    open fun createIconView(): ImageView? = null
    open fun createImageView(): ImageView? = null
    open fun createCloseButton(): View? = null
}
