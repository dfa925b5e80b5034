/*
 * Provides a base dialog fragment that gets a typed data binding from a subclass hook, keeps it in
 * binding2 and blocks cancelling by touch or back key. The parent hooks releaseResources and
 * initViews return the screen width and height from ScreenMetrics, and closeActivity returns a
 * ColorDrawable built from 0. onStart dims the backdrop to 0.8. show goes ahead only when the
 * RewardProgress config and UpdateWorkScheduler allow it.
 */
package app.reward.dialog

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.base.component.ScreenMetrics
import app.ui.binding.dialog.IntBindingDialogFragment
import app.work.UpdateWorkScheduler
import app.bank.ui.RewardProgress
import androidx.fragment.app.FragmentManager

abstract class BaseBindingDialogFragment<T : ViewDataBinding> : IntBindingDialogFragment() {
    
    /**
     * Set only in createBinding, so reading it before the view is built throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding2: T
    
    override fun releaseResources(): Int = ScreenMetrics.screenWidth

    override fun initViews(): Int = ScreenMetrics.screenHeight

    override fun closeActivity(): Drawable = ColorDrawable(0)

    abstract fun createBinding2(inflater: LayoutInflater, container: ViewGroup?): T

    /**
     * The dialog settings are applied before the subclass inflates, and the subclass's binding is
     * returned as the view binding.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        getDialog()?.setCancelable(false)
        getDialog()?.setCanceledOnTouchOutside(false)
        getDialog()?.setOnKeyListener(BackKeyListener())
        this.binding2 = createBinding2(inflater, container)
        return this.binding2
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val window = getDialog()?.getWindow()
        val params = window?.getAttributes()
        params?.dimAmount = 0.8f
        window?.setAttributes(params)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val rewardProgress = RewardProgress.getInstance()
        // The config is read only after ensureConfigured has run.
        rewardProgress.ensureConfigured()
        val config = rewardProgress.config
        
        // If minValue is 10 and value is 7, the gap of 3 is above 0 and the dialog shows. If value
        // is 10, the gap is 0 and the call does nothing, with no signal to the caller.
        if (config.minValue - config.value > 0f && UpdateWorkScheduler.enabled) {
            super.show(manager, tag)
        }
    }
}
