/*
 * Reports readiness through a callback and builds a page fragment by index.
 */
package app.ui.page

import androidx.fragment.app.Fragment
import app.data.resource.ResultCallback

interface PageNavigator {
    fun checkReady(resultCallback: ResultCallback<Boolean>)
    fun createFragment(index: Int, name: String): Fragment?
}
