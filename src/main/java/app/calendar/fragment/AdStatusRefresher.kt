/*
 * Reacts to ad status updates by asking the calendar fragment's model to reload its data for two
 * statuses.
 */
package app.calendar.fragment

import com.dn.cxs.calendarblue.ui.CalendarFragment
import com.vellafen.api.biz.ad.entity.ad.AdStatus
import app.data.resource.ResultCallback

class AdStatusRefresher(private val fragment: CalendarFragment) : ResultCallback<AdStatus?> {

    override fun accept(status: AdStatus?) {
        status?.let {
            // Matching on ordinal means reordering the AdStatus constants changes which statuses
            // trigger a reload; null and all other ordinals do nothing.
            when(it.ordinal){
                6 -> {
                    fragment.mModel.requestLoadData()
                }
                7 -> {
                    fragment.mModel.requestLoadData()
                }
                else -> {

                }
            }

    }

}}
