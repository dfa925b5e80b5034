/*
 * Mirrors ViewPager2 scrolling and selection onto a TabLayout, remembering the last two scroll
 * states and handing each selected position to a consumer.
 */
package app.ui.pager

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import io.reactivex.rxjava3.functions.Consumer

class TabPageChangeListener(
    @JvmField var tabLayout: TabLayout,
    @JvmField val pageSelected: Consumer<Int>
) : ViewPager2.OnPageChangeCallback() {

    @JvmField
    var previousState = 0

    @JvmField
    var state = 0

    override fun onPageScrollStateChanged(state: Int) {
        previousState = this.state
        this.state = state
    }

    override fun onPageScrolled(
        position: Int, positionOffset: Float, positionOffsetPixels: Int
    ) {
        // The states are ViewPager2's 0 idle, 1 dragging and 2 settling. Settling after a drag
        // updates both the tab view and the indicator, while settling straight from idle updates
        // neither.
        tabLayout.setScrollPosition(
            position,
            positionOffset,
            state != 2 || previousState == 1,
            state != 2 || previousState != 0
        )
    }

    override fun onPageSelected(position: Int) {
        tabLayout.getTabAt(position)?.select()
        pageSelected.accept(position)
    }

}
