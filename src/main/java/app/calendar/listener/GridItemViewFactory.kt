package app.calendar.listener

import com.dn.cxs.calendarblue.ui.view.GridItemView
import net.ksandroidtyb.fgfctsspeed.cmx.R

/**
 * Builds a new grid text adapter on each call, always using the R.layout.jed item layout.
 */
object GridItemViewFactory:()-> GridItemView.GridTextAdapter {
    override fun invoke(): GridItemView.GridTextAdapter = GridItemView.GridTextAdapter(R.layout.jed)
}
