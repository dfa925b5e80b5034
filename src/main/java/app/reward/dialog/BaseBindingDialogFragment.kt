package app.reward.dialog

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import o00O0oOo.OOO0.oo0O0o0O.OOO0.OOO0.oO0OOOo0.ScreenMetrics
import o00O0oOo.OOO0.oo0O0o0O.OOO0.oo000.IntBindingDialogFragment
import o00O0oOo.oOO0O00O.OOO0.oo0O0o0O.o0000oO.UpdateWorkScheduler
import o00O0oOo.oOO0O00O.OOO0.oo0O0o0O.o0ooo000.oo0O0o0O.RewardProgress
import o0OoOO00.oo0O0oOO.oo0O0o0O.oOO0O00O_2

abstract class BaseBindingDialogFragment<T : ViewDataBinding> : IntBindingDialogFragment() {
    
    lateinit var binding2: T
    
    override val width: Int
        get() = ScreenMetrics.EMPTY.getScreenWidth()
    
    override val height: Int
        get() = ScreenMetrics.EMPTY.getScreenHeight()
    
    override val background: Drawable
        get() = ColorDrawable(0)

    abstract fun createBinding2(inflater: LayoutInflater, container: ViewGroup?): T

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

    override fun show(manager: oOO0O00O_2, tag: String?) {
        val rewardProgress = RewardProgress.create()
        rewardProgress.refresh()
        val config = rewardProgress.config
        
        if (config.minValue - config.value > 0f && UpdateWorkScheduler.enabled) {
            super.show(manager, tag)
        }
    }
}
