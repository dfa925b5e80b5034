package app.loadmore

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ad.listener.click.AdRenderer
import app.ad.model.AdItem

/** Renders an ad's own view in a frame with the given padding around it. */
class PaddedLayoutBinder(private val padding: Rect = Rect()) : AdRenderer {

    override fun render(context: Context, parent: ViewGroup, ad: AdItem): View {
        val frame = FrameLayout(context)
        frame.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        val adView = ad.anchorView
        (adView.parent as? ViewGroup)?.removeView(adView)
        frame.addView(adView)
        return frame
    }
}
