/*
 * Builds each tab's view as one styled TextView that keeps its item. init applies TabConfig's text
 * size and color, and both setBadge forms rebuild the text from the item's title each time, so a
 * later call replaces an earlier badge instead of adding to it.
 */
package app.tabs.badge

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.tabs.item.TabConfig
import app.tabs.item.TabItem
import com.google.android.material.tabs.TabLayout

/**
 * Makes the view of a bottom tab: its icon above its title, and a badge after the title.
 */
object BadgeViewFactory {
    fun createTabView(context: Context, tab: TabLayout.Tab, item: TabItem): TabBadgeView =
        TabBadgeView(context, item)

    class TabBadgeView(context: Context, private val item: TabItem) : TextView(context), BadgeView {
        init {
            gravity = Gravity.CENTER
            textSize = TabConfig.tabTextSize
            setTextColor(ContextCompat.getColor(context, TabConfig.tabColor))
            setCompoundDrawablesWithIntrinsicBounds(0, item.getPosition(), 0, 0)
            text = item.getTitle()
        }

        override fun setBadge(visible: Boolean) {
            text = if (visible) "${item.getTitle()} •" else item.getTitle()
        }

        override fun setBadge(count: Int) {
            // For example, 3 gives the title followed by " 3"; 0 or a negative count shows the
            // bare title.
            text = if (count > 0) "${item.getTitle()} $count" else item.getTitle()
        }
    }
}
