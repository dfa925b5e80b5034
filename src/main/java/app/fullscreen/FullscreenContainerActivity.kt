/*
 * Opens the shared fragment container in immersive full screen, hiding the status and navigation
 * bars. On API 28 and above, the window also lays out into the display cutout along the short
 * edges. Both settings are applied in onPreCreate, a FragmentContainerActivity hook.
 */
package app.fullscreen

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import container.page.activity.FragmentContainerActivity
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/open/activity/container_full")
class FullscreenContainerActivity : FragmentContainerActivity() {

    override fun onPreCreate(savedInstanceState: Bundle?) {
        // With IMMERSIVE_STICKY, an edge swipe shows the bars only briefly, then they hide again
        // without the flags being cleared.
        val decorView = window.decorView

        // 设置系统UI标志实现全屏效果
        decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        )

        // 设置异形屏区域（适用于API 28及以上版本）
        if (Build.VERSION.SDK_INT >= 28) {
            // Changing the fetched attributes alone does not update the window. Assigning them
            // back at the next step is what applies the cutout mode.
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }
    }
}
