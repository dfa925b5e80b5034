package com.vellafen.module.dazibao.ui.video

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.ui.binding.LoadingOverlayBinding

/**
 * Page that shows a loaded child page in its content area, or, when none came, its loading layout
 * as the empty state.
 */
open class VideoScaleFragment : Fragment() {

    lateinit var mBinding: ViewDataBinding

    fun showEmpty() {
        (mBinding as LoadingOverlayBinding).toolbarLayout.visibility = View.VISIBLE
    }
}
