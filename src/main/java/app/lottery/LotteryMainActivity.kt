/*
 * Hosts a single fragment that ARouter resolves from a decoded route path. The fragment is added
 * over android.R.id.content with a fade. The status bar takes its color from a color resource.
 */
package app.lottery

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import app.base.component.StateSafeActivity
import app.crash.util.CrashUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route
import net.ksandroidtyb.fgfctsspeed.cmx.R

@Route(path = "/lottery/main")
class LotteryMainActivity : StateSafeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before any field it fills could be read.
        ARouter.getInstance().inject(this)
        val color = ContextCompat.getColor(this, R.color.baf)
        window.statusBarColor = color

        // A non-null bundle means the activity is being recreated. The fragment manager restores
        // the earlier fragment, so adding another would create a duplicate.
        if (savedInstanceState != null) return
        // The cast throws if navigation returns null or something other than a Fragment.
        val fragment = ARouter.getInstance()
                .build(CrashUtils.xorDecodeString(byteArrayOf(), 49))
                .navigation() as Fragment
        supportFragmentManager.commit {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            // The fragment's simple class name is used as its tag, so findFragmentByTag can find
            // it later.
            add(android.R.id.content, fragment, fragment.javaClass.simpleName)
        }
    }

    override fun initViews() {

    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
