/*
 * Hosts fragments on a white window and adds each one to the container under its class name. On
 * close, it finishes when the current fragment already fills the container, and otherwise adds
 * that fragment again.
 */
package app.search

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import base.page.container.FragmentContainerActivity

@Route(path = "/dazibao/page/searching")
class SearchActivity : FragmentContainerActivity() {

    override fun checkPrerequisites(): Boolean {
        // The window turns white before the parent's check runs, so it stays white even when that
        // check fails.
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        return super.checkPrerequisites()
    }

    fun addFragment(fragment: Fragment) {
        supportFragmentManager.run {
            beginTransaction()
                .run {
                    // Tagging with the class name lets a lookup by tag find the fragment. A second
                    // instance of the same class gets the same tag.
                    add(containerId, fragment, fragment.javaClass.name)
                    commit()
                }
        }
    }

    override fun closeActivity() {
        val fManager = supportFragmentManager
        // A null current fragment, or one already shown in the container, closes the activity.
        if (currentFragment == null || fManager.findFragmentById(containerId) == currentFragment) {
            finish()
        } else {
            currentFragment?.let { addFragment(it) }
        }
    }
}
