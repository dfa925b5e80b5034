/*
 * Registers feed item delegates on a DelegateAdapter and supplies small AdRenderer factories and a
 * list reorder helper. register links ItemPair items to a CardItemDelegate built from the activity
 * and analytics listener. registerBinders registers five layout delegates for ParcelPayload, all
 * sharing one linker that picks a delegate per item by type and tag count. The other helpers are
 * independent of each other and hold no shared state.
 */
package app.ads.feed

import android.content.res.Resources
import android.graphics.Rect
import androidx.fragment.app.FragmentActivity
import app.ad.listener.click.AdRenderer
import app.adapter.delegate.DelegateLinker
import app.adapter.delegate.ItemType
import app.adapter.delegate.JavaClassLinker
import app.adapter.delegate.KotlinClassLinker
import app.adapter.delegate.LayoutItemDelegate
import app.adapter.delegate.register
import base.adapter.delegate.DelegateAdapter
import base.adapter.delegate.types
import app.crypto.decode.Base64Decoder
import app.fontscale.viewholder.CardItemDelegate
import app.fontscale.viewholder.CompactCardAdapter
import app.fontscale.viewholder.FontScaleAdapter
import app.fontscale.viewholder.ProductCardAdapter
import app.fontscale.viewholder.SubtitleCardAdapter
import app.fontscale.viewholder.TitleCardAdapter
import app.loadmore.PaddedLayoutBinder
import app.model.parcel.AnalyticsListener
import app.model.parcel.ParcelPayload
import app.multitype.model.ItemPair
import app.ui.list.holder.ItemCardHolder
import app.ui.list.holder.ItemDetailHolder
import app.ui.list.holder.ItemTitleHolder
import kotlin.random.Random

object AdInstance {

    init {
        // Decoded value is not used
        Base64Decoder.decode(byteArrayOf(), 253)
    }

    @JvmStatic
    fun register(
        activity: FragmentActivity,
        adapter: DelegateAdapter,
        analyticsListener: AnalyticsListener?
    ) {
        // The analytics listener may be null. It is passed along with the activity to the handler
        // that the card delegate receives.
        val dispatcher = ActivityResultHandler(analyticsListener, activity)
        val cardDelegate = CardItemDelegate(activity, dispatcher)
        adapter.register(ItemPair::class, cardDelegate)
    }



    @JvmStatic
    fun moveHeaderToTop(data: List<ParcelPayload>): MutableList<ParcelPayload> {
        // The swap runs on a copy, so the caller's list is left unchanged.
        val result = data.toMutableList()
        // This is the first item with type 1, or -1 if there is none.
        val headerIndex = result.indexOfFirst { item ->
            item.type == 1
        }

        // An index of 0 means the header is already on top, and -1 means there is no header, so
        // both skip the swap. It is a swap, not a shift: [a, b, H, c] becomes [H, b, a, c]. Only
        // the first type-1 item moves.
        if (headerIndex > 0) {
            val headerItem = result[headerIndex]
            result[headerIndex] = result[0]
            result[0] = headerItem
        }

        return result
    }


    // Item padding with 5dp vertical and 10dp horizontal spacing
    @JvmStatic
    fun createSpacingDecoration(): AdRenderer {
        val displayMetrics = Resources.getSystem().displayMetrics
        // This converts dp to pixels and rounds to the nearest value. At density 2.75, 5dp gives
        // 13.75 + 0.5 = 14.25, which becomes 14px, and 10dp gives 28px.
        val verticalSpacing = (5f * displayMetrics.density + 0.5f).toInt()
        val horizontalSpacing = (10f * displayMetrics.density + 0.5f).toInt()

        return PaddedLayoutBinder(
            Rect(
                horizontalSpacing,
                verticalSpacing,
                horizontalSpacing,
                verticalSpacing
            )
        )
    }

    @JvmStatic
    fun createRandomItemBinder(): AdRenderer {
        // The inclusive range yields 0, 1 or 2. Value 0 falls to the else branch, so each holder
        // gets a one-in-three chance.
        val type = (0..2).random(Random)
        return when (type) {
            1 -> ItemTitleHolder()
            2 -> ItemDetailHolder()
            else -> ItemCardHolder()
        }
    }

    @JvmStatic
    fun registerBinders(activity: FragmentActivity, adapter: DelegateAdapter, lifecycleOwner: String) {
        adapter.setClazz(ParcelPayload::class.java)
        val binders = arrayOf<LayoutItemDelegate<ParcelPayload, *>>(
            CompactCardAdapter(lifecycleOwner),
            ProductCardAdapter(lifecycleOwner),
            TitleCardAdapter(lifecycleOwner),
            FontScaleAdapter(lifecycleOwner),
            SubtitleCardAdapter(lifecycleOwner)
        )
        // The position is ignored. Types 3 and 4 take precedence over tags. Otherwise 3 or more
        // tags picks ProductCard, 1–2 tags picks Compact, and null or empty tags pick Subtitle.
        // For example, type 2 with two tags resolves to CompactCardAdapter.
        val classLinker = JavaClassLinker<ParcelPayload>(KotlinClassLinker { position: Int, item: ParcelPayload ->
            when {
                item.type == 3 -> TitleCardAdapter::class
                item.type == 4 -> FontScaleAdapter::class
                else -> when {
                    (item.tags?.size ?: 0) >= 3 -> ProductCardAdapter::class
                    (item.tags?.size ?: 0) > 0 -> CompactCardAdapter::class
                    else -> SubtitleCardAdapter::class
                }
            }
        })
        // The linker receives the same binder array that is registered below, so any class it
        // returns has a registered instance.
        val delegateLinker = DelegateLinker(classLinker, binders)
        // Each binder becomes its own ItemType for ParcelPayload, and all five share one linker.
        // Each binder is also given the adapter's multiTypeForm.
        binders.forEachIndexed { index, itemDelegate ->
            adapter.types.register(ItemType(ParcelPayload::class.java, binders[index], delegateLinker))
            itemDelegate._adapter = adapter.multiTypeForm
        }
    }
}
