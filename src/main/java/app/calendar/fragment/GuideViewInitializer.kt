/*
 * Sets up the guide view passed to onViewClick by storing its spacer on the fragment and binding
 * the close and next buttons to GuideClickListener ids 0 and 1.
 */
package app.calendar.fragment

import android.view.View
import android.widget.Space
import android.widget.TextView
import com.dn.cxs.calendarblue.ui.CalendarFragment
import net.ksandroidtyb.fgfctsspeed.cmx.R
import wheel.listener2.OnViewClickListener

class GuideViewInitializer(val fragment: CalendarFragment) : OnViewClickListener {
    override fun onViewClick(view: View) {
        // Each lookup uses !!, so a view missing from the layout throws here.
        val tvClose = view.findViewById<TextView>(R.id.fvo)!!
        val tvNext = view.findViewById<TextView>(R.id.bxt)!!
        fragment.spaceStarView = view.findViewById<Space>(R.id.s3f)!!
        tvClose.setOnClickListener(GuideClickListener(0, this))
        tvNext.setOnClickListener(GuideClickListener(1, this))
    }
}
