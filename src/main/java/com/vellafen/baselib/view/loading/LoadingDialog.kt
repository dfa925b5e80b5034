/*
 * A loading dialog that shows a centered, wrap-content layout with an optional message line. The
 * message can be set before or after the dialog is created: setMessage always stores it, but it
 * can only update the text view once onCreate has inflated the layout, and onCreate then replays
 * the stored value. A null or empty message hides the text line.
 */
package com.vellafen.baselib.view.loading

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import net.ksandroidtyb.fgfctsspeed.cmx.R

/**
 * 加载中弹窗
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.odd) {
    /**
     * Null until onCreate inflates the layout, so earlier setMessage calls only record the text.
     */
    private var messageView: TextView? = null
    private var message: String? = null

    fun setMessage(message: String?) {
        this.message = message
        val textView = messageView
        textView?.apply {
            val visibility: Int
            // TextUtils.isEmpty treats null and "" alike, so both hide the view and leave its old
            // text in place.
            if (!TextUtils.isEmpty(message)) {
                text = message
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
            setVisibility(visibility)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        // Shrinks the dialog window to its content and centers it on screen.
        if (window != null) {
            val attrs = window.attributes
            if (attrs != null) {
                attrs.height = LinearLayout.LayoutParams.WRAP_CONTENT
                attrs.width = LinearLayout.LayoutParams.WRAP_CONTENT
                attrs.gravity = Gravity.CENTER
            }
        }
        val view = View.inflate(
            context,
            R.layout.hmt,
            null
        )
        messageView = view.findViewById(R.id.cpk)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER
        this.setContentView(view, params)
        // Applies any message that was set before the dialog was created.
        setMessage(message)
    }
}
