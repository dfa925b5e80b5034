/*
 * A screen that closes itself when the fct view is tapped, using a debounced click.
 */
package app.ui

import android.os.Bundle
import android.view.View
import app.feature.common.click.setOnDebouncedClick
import app.ui.base.BaseLoadingActivity
import net.ksandroidtyb.fgfctsspeed.cmx.R

class CloseOnTapActivity : BaseLoadingActivity() {
    lateinit var closeView: View

    override fun initArguments(bundle: Bundle?) {
    }

    override fun getLayoutId(): Int = R.layout.qo3
    override fun initViews2() {
        // The !! throws if the layout lacks a view with id fct.
        closeView =
            findViewById<View>(R.id.fct)!!

        closeView.setOnDebouncedClick {
            finish()
        }
    }
}
