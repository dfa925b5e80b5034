/*
 * Builds each grid cell as a bare centered TextView and fills it with the entry's id.
 */
package app.ui.adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.delegate.ItemDelegate
import app.download.task.store.MediaEntry

/** Grid cell of the fingerprint guide page: the label of each listed app. */
class ImageTextAdapter : ItemDelegate<MediaEntry, ImageTextAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): Holder =
        Holder(TextView(context).apply {
            gravity = Gravity.CENTER
            /**
             * Full width and wrapped height let the centered text sit in the middle of its column.
             */
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: Holder, item: MediaEntry) {
        // The id is shown as it is, with no formatting.
        holder.text.text = item.id
    }
}
