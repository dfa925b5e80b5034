/*
 * Click handler that finishes the activity hosting the given fragment, if one is attached.
 */
package app.city.listener

import android.view.View
import com.dn.cxs.dragonking.weather.ui.city.CityManagementFragment

class FinishClickListener(val fragment: CityManagementFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.activity?.finish()
    }
}
