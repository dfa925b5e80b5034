/*
 * Binds a TabItem into a row of up to three images for a delegate-based RecyclerView list.
 * onCreateViewHolder inflates the row into a GridHolder, and the holder's init sets the image
 * container's height from the screen width once per holder. onBindViewHolder then fills the texts
 * and the image slots and attaches the exposure tracker. Clicks forward the stored item to the
 * presenter.
 */
package app.feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.delegate.LayoutItemDelegate
import app.base.component.ScreenMetrics
import app.ui.pager.TabItem
import app.ui.textscale.TextScaler
import kotlin.math.roundToInt
import net.ksandroidtyb.fgfctsspeed.cmx.R

class GridAdapter(
    val presenter: ItemClickListener
) : LayoutItemDelegate<TabItem, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.ap4, parent, false)
        return GridHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: TabItem) {
        val vh = holder as GridHolder
        // Binding stops early when getPosition returns -1.
        val position = getPosition(vh).takeIf { it != -1 }?.toInt() ?: return

        item.onAttached(vh.itemView)
        vh.item = item

        vh.titleView.text = item.summary
        vh.sourceView.text = item.title
        vh.dateView.text = item.label

        val images = item.cells
        vh.imageViews.forEachIndexed { index, imageView ->
            val isWithinRange = index <= images.lastIndex
            if (!isWithinRange) {
                imageView.visibility = View.INVISIBLE
            } else {
                imageView.visibility = View.VISIBLE
                val imageBinder = images[index]
                imageBinder.bind(imageView)
            }
        }

        // Unlike the single-image card, the tracker is attached even when the item has no cells.
        vh.exposureTracker.attachTo(vh.itemView)
    }

    inner class GridHolder(view: View) : BaseViewHolder2(view) {
        val titleView: TextView = itemView.findViewById(com.qq.e.R.id.title)!!
        val sourceView: TextView = itemView.findViewById(R.id.xs3)!!
        val dateView: TextView = itemView.findViewById(R.id.date)!!
        val imageViews: Array<ImageView> = arrayOf(
            itemView.findViewById(R.id.l51)!!,
            itemView.findViewById(R.id.do6)!!,
            itemView.findViewById(R.id.gbh)!!
        )

        val exposureTracker = TextScaler()

        init {
            itemView.setOnClickListener { view2 ->
                (item as? TabItem)?.let { currentItem ->
                    presenter.onItemClick(currentItem, view2)
                }
            }

            // The first image's parent is used as the shared row container. The cast throws if
            // that parent is not a ViewGroup.
            val container = imageViews[0].parent

            val containerView = container as ViewGroup
            val containerParams = containerView.layoutParams

            // If the container has no layoutParams, its height is left unchanged.
            if (containerParams != null) {
                val screenWidth = ScreenMetrics.getScreenWidth()
                val context = view.context
                val density = context.resources.displayMetrics.density

                // Padding and spacing are doubled dp values converted to pixels. Padding is
                // truncated to Int, while spacing stays a Float.
                val horizontalPadding = (12 * density * 2).toInt()
                val horizontalSpacing = (4 * density * 2)

                // For example, a width of 1080 px at density 3 gives padding 72 and spacing 24f,
                // so cellWidth = (1080 - 72 - 24) / 3 = 328f.
                val cellWidth = (screenWidth - horizontalPadding - horizontalSpacing) / 3.0f

                // Cell height follows the rounded cell width at a 1.4 aspect ratio
                val aspectRatio = 1.4f
                val roundedWidth = cellWidth.roundToInt()
                // Continuing the example, 328 / 1.4 ≈ 234.3, which rounds to a height of 234 px.
                containerParams.height = (roundedWidth / aspectRatio).roundToInt()

                containerView.layoutParams = containerParams
            }
        }
    }
}
