/*
 * Hosts a fragment in a frame layout under a toolbar. It draws edge to edge behind a transparent
 * status bar and copies the activity title onto that toolbar.
 */
package app.container

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import support.binding.BindingInflater
import container.page.activity.FragmentContainerActivity
import app.databinding.IncludeContainerBinding
import com.alibaba.android.arouter.facade.annotation.Route
import net.ksandroidtyb.fgfctsspeed.cmx.R

/**
 * Registered with ARouter under this path, so it can be opened by path string rather than by
 * class.
 */
@Route(path = "/open/activity/container_title")
class TitleContainerActivity : FragmentContainerActivity() {
    lateinit var binding: IncludeContainerBinding

    /**
     * Reads the lateinit binding, so calling it before onPreCreate assigns binding throws.
     */
    override fun getContainerId() = binding.frameLayout.id

    @Suppress("DEPRECATION")
    override fun onPreCreate(savedInstanceState: Bundle?) {
        binding = BindingInflater.inflate(this, R.layout.lk0) as IncludeContainerBinding
        // A fully transparent status bar combined with these layout flags lets the content draw
        // beneath the status bar.
        window.statusBarColor = 0x00000000
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // On Android P and above, short-edges cutout mode lets the window also extend into the
        // display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            // Assigning the attributes back to the window is what applies the cutout mode.
            window.attributes = lp
        }
        binding.toolbarBinding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Both setTitle overloads call the base first and then set the same title on the toolbar, so
     * the two stay in sync.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        binding.toolbarBinding.toolbar.title = title
    }

    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        binding.toolbarBinding.toolbar.setTitle(titleId)
    }
}
