/*
 * Inflates a wallet-header layout into this ConstraintLayout, reads a background drawable and a
 * display mode from XML attributes, and uses the mode to show or hide the title and wallet views.
 * Clicks on the title and the wallet go to listener objects that are given this toolbar. Balance
 * updates are passed on to the embedded wallet view.
 */
package com.mc.cpyr.lib_common.widgets.header

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.reward.base.AttrIds
import app.ui.binding.generated.WalletBaseBinding
import app.core.lib.common.widgets.header.ToolbarLeftClickListener
import app.core.lib.common.widgets.header.ToolbarRightClickListener
import net.ksandroidtyb.fgfctsspeed.cmx.R
import support.binding.BindingInflater

/**
 * 带用户钱包的顶部工具栏
 */
class CommonHeaderToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This is lateinit, so it must be assigned before any code reads it, or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbarListener: ToolbarListener
    private lateinit var binding: WalletBaseBinding
    private var background: Drawable? = null
    private var displayMode = 0

    init {
        binding = BindingInflater.inflate(LayoutInflater.from(this.context), R.layout.t3g, this, true) as WalletBaseBinding
        val typedArray = context.obtainStyledAttributes(attrs, AttrIds.iconAttrs)
        // Reads index 0 of AttrIds.iconAttrs and falls back to a plain white ColorDrawable when
        // the attribute is absent.
        background = typedArray.getDrawable(
            0
        ) ?: ColorDrawable(
            Color.WHITE
        )
        // Mode 0 shows only the title, mode 2 shows only the wallet, and any other value, such as
        // 1, shows both.
        displayMode = typedArray.getInt(1, 0)
        binding.walletView.visibility = if (displayMode != 0) VISIBLE else GONE
        binding.titleView.visibility = if (displayMode != 2) VISIBLE else GONE
        binding.rootLayout.background = background
        // Recycled only after every attribute has been read into fields, because the TypedArray
        // must not be used after recycle.
        typedArray.recycle()

        binding.titleView.setOnClickListener(ToolbarLeftClickListener(this))

        binding.walletView.setOnClickListener(ToolbarRightClickListener(this))
    }

    val walletView: CommonUserWalletView
        get() = binding.walletView

    fun setWalletBalance(gold: Float) {
        binding.walletView.setUserGold(gold)
    }

    interface ToolbarListener {
        fun onLeftClick()
        fun onRightClick()
    }
}
