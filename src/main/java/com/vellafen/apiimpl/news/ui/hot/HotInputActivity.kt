/*
 * A full-screen search input screen. On creation it finishes every other activity that
 * ActivityTracker lists, schedules the keyboard to open, lays the window out edge to edge and
 * fills the text box with a query taken from the launching intent. The save button, the confirm
 * button and the keyboard's editor action each get a listener that holds this activity.
 * submitSearch reads the box, asks DpSdkInitializer for a user key and then either opens
 * WebPageActivity or shows a toast.
 */
package com.vellafen.apiimpl.news.ui.hot

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.qq.e.base.IBase
import app.activity.tracking.ActivityTracker
import app.ui.page.PageTag
import app.logging2.LogHelper
import app.base.mvvm2.BaseViewModel
import app.base.mvvm2.DefaultViewModel
import app.base.mvvm.binding.BindingActivity
import app.ui.binding2.EditButtonBinding
import app.ads.feed.DpSdkInitializer
import app.hot.input.listener.ConfirmHotInputClickListener
import app.hot.input.listener.SaveHotInputClickListener
import app.hot.input.listener.ShowKeyboardRunnable
import app.hot.input.listener.SubmitEditorActionListener
import app.text.codec.decode.strings.StringCipher
import net.ksandroidtyb.fgfctsspeed.cmx.R
import support.strings.StringDecoder
import app.news.webpage.WebPageActivity

class HotInputActivity : BindingActivity<EditButtonBinding, BaseViewModel>(), IBase {

    companion object {
        const val DEFAULT_INDEX = 0

        init {
            StringDecoder.decode(byteArrayOf(), 254)
        }
    }

    /**
     * Handler() binds to the looper of the thread that constructs the activity, which is the main
     * thread, so posted runnables run on the UI thread.
     */
    val handler = Handler()

    override fun getLayoutId(): Int {
        return R.layout.qjm
    }

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(DefaultViewModel::class.java)
    }

    override fun initData() {
    }

    override fun initObserver() {
        // Each listener receives this activity so it can reach its binding and methods.
        binding.saveButton.setOnClickListener(SaveHotInputClickListener(this))
        binding.inputText.setOnEditorActionListener(SubmitEditorActionListener(this))
        binding.confirmButton.setOnClickListener(ConfirmHotInputClickListener(this))
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Every activity in the tracker's list except this one is finished.
        val allActivity = ActivityTracker.Tracker.createdActivities
        for (ac in allActivity) {
            if (this != ac) {
                ac.finish()
            }
        }
        // ShowKeyboardRunnable runs once, 500 ms after initView.
        handler.postDelayed(ShowKeyboardRunnable(this), 500)
        // 隐藏标题栏
        actionBar?.hide()
        // Safe calls are used because either bar can be null, depending on the theme.
        supportActionBar?.hide()
        // 透明状态栏
        window.statusBarColor = Color.TRANSPARENT
        // 全屏显示
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // 全屏过刘海
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The cutout mode attribute exists only from API 28 (P). The attributes are copied,
            // changed and assigned back so the window applies the change.
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }
        // A missing intent or extra gives an empty query.
        val query = intent?.getStringExtra(StringDecoder.decode(byteArrayOf(), 223)) ?: ""
        LogHelper.log(
            PageTag,
            StringDecoder.decode(byteArrayOf(), 19),
            StringDecoder.decode(byteArrayOf(), 15) + query
        )
        binding.inputText.setText(query)
        // Places the cursor after the prefilled text: for "abc" the selection index is 3, and for
        // empty text it is 0.
        binding.inputText.setSelection(binding.inputText.text?.length ?: 0)
    }


    /**
     * Returns true only when a non-empty user key was built and WebPageActivity was started. A
     * null or empty key shows a toast and returns false. An empty query is still passed to
     * buildUserKey.
     */
    fun submitSearch(): Boolean {
        val query = binding.inputText.text.toString()
        val userKey = DpSdkInitializer.buildUserKey(query)
        return if (userKey.isNullOrEmpty()) {
            Toast.makeText(this, StringCipher.decode(byteArrayOf(), 175), Toast.LENGTH_SHORT).show()
            false
        } else {
            WebPageActivity.LAUNCHER.startActivity(this, query, userKey, 2, null)
            true
        }
    }

}
