/*
 * Startup screen that draws edge to edge, with a transparent status bar and content extended into
 * the display cutout, then hosts a splash fragment taken from the ARouter path "/splash/fragment"
 * or, failing that, a local SplashFragment. The runtime permissions handed to the base activity
 * depend on a test-environment probe and on the Android version. When the base class calls
 * navigateToMain, the launching intent's data URI is passed on to MainActivity.
 */
package app.splash4

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.crash.log.FragmentHelper
import app.debug.cache.NetworkProbe
import app.logs.xlog.Logger2
import app.main2.MainActivity
import app.ui.databinding.tabs.SingleLayoutBindingBase
import app.ui.splash.SplashFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.vellafen.openlib.ui.SimpleStartupActivity
import kotlinx.coroutines.launch
import net.ksandroidtyb.fgfctsspeed.cmx.R

class SplashActivity : SimpleStartupActivity() {

    lateinit var binding: SingleLayoutBindingBase

    override fun initLayout() {
        // The binding must be set here, because the coroutine below reads binding.rootLayout as
        // the fragment container.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)

        // --- status bar transparent / immersive flags ---
        window.statusBarColor = Color.TRANSPARENT

        // apply flags: LAYOUT_STABLE + LAYOUT_FULLSCREEN
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // allow the layout to extend into the display cutout area
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The attributes are read, changed and assigned back so the window applies the new
            // cutout mode; short-edges mode lets content draw under a notch on the short sides.
            val attrs = window.attributes
            attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attrs
        }
        lifecycleScope.launch {
            // 尝试从路由获取 Fragment 实例
            val fragment = (ARouter.getInstance().build("/splash/fragment").navigation() as? Fragment)
                ?: SplashFragment() // 回退到本地 Fragment
            // 添加 Fragment
            FragmentHelper.addFragment(
                supportFragmentManager,
                fragment,
                binding.rootLayout.id,
                "SplashFragment"
            )
        }

    }

    override fun getPermissions(): Array<String> {
        Logger2.info("SplashActivity isInTestEnv() ${NetworkProbe.isInTestEnv()}")
        // In a test environment no permissions are requested.
        if (NetworkProbe.isInTestEnv()) {
            return arrayOf()
        }
        Logger2.info("SplashActivity isWhiteWrap() ${NetworkProbe.isInTestEnv()}")

        // From Android 10 (Q) the list is empty; older versions request phone state and external
        // storage write.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf()
        } else {
            arrayOf(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }


    override fun navigateToMain(): Int {
        // 获取可能存在的 deepLink
        val deepLink = intent.data

        // 创建新的 Intent 启动 MainActivity
        val mainIntent = Intent(this, MainActivity::class.java).apply {
            // If deepLink is null, MainActivity starts with no data.
            data = deepLink // 将原始 Intent 的 data 传递给主界面
        }
        startActivity(mainIntent)
        return 1
    }
}
