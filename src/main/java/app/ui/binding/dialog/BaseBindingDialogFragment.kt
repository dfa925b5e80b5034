/*
 * Base for data-binding dialog fragments that report a typed result. createBinding inflates the
 * view. After the activity is created, a frame callback makes this fragment the binding's
 * lifecycle owner, and onDestroyView unbinds it. StyledDialog sizes and decorates its window from
 * the overridable width, height, gravity and background hooks. Results pass through one observer,
 * created lazily by show2 or emitResult.
 */
package app.ui.binding.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.Choreographer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import app.base.component.BaseDialogFragment
import app.base.component.ScreenMetrics
import app.ui.drawable.RoundRectDrawable
import com.dn.vi.app.scaffold.ReactiveFragmentResultObserver
import kotlin.math.roundToInt
import lib.common.util.ext.dp

abstract class BaseBindingDialogFragment<T : Any> : BaseDialogFragment() {

    /**
     * Null until createView runs. The frame callback and onDestroyView both read it.
     */
    var binding: ViewDataBinding? = null
    var observer: ReactiveFragmentResultObserver<T>? = null
    /**
     * Built on first use. If context is null at that moment, the 8dp corner radius is never set.
     */
    private val backgroundDrawable by lazy {
        RoundRectDrawable(context, Color.WHITE).apply {
            val ctx = context
            if (ctx != null) {
                setRadius(ctx.dp(8).toFloat())
            }
        }
    }

    /**
     * Width-to-height ratio. Above 0, it replaces getDialogHeight when the window is laid out.
     */
    var aspectRatio: Float = 0f
    val elevation = -1
    open val gravity: Int
        get() = Gravity.NO_GRAVITY
    val layoutHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT


    override fun createView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // createBinding alone decides the layout, and a null binding yields no view.
        binding = createBinding(inflater, container)
        return binding?.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Setting the lifecycle owner waits for the next frame, through
        // PendingBindingsFrameCallback.
        Choreographer.getInstance().postFrameCallback(
            PendingBindingsFrameCallback(
                this
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 lets DialogFragment choose its default theme for this style.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return StyledDialog(context, theme)
    }


    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding?

    abstract fun createObserver(): ReactiveFragmentResultObserver<T>

    /** Dialog window width: screen width minus a 72dp margin. */
    open fun releaseResources(): Int {
        // Example: on a 1080px screen where dp(72) is 216, the width is 864. With no context, a
        // bare 72 is subtracted.
        return ScreenMetrics.screenWidth - (context?.dp(72) ?: 72)
    }

    /** Dialog window height, used when no aspect ratio is set. */
    open fun initViews(): Int {
        return layoutHeight
    }

    /** The window width as the dialogs override it; [releaseResources] by default. */
    open fun getDialogWidth(): Int = releaseResources()

    /** The window height as the dialogs override it; [initViews] by default. */
    open fun getDialogHeight(): Int = initViews()

    fun show2(manager: FragmentManager, tag: String?) = run {
        // Created once, then reused by later shows and by emitResult.
        if (observer == null) {
            observer = createObserver()
        }
        observer!!.showDialog(manager, tag, this)
    }

    /** Shows the dialog; the returned source emits its result ([show2] as its callers name it). */
    fun showForResult(manager: FragmentManager, tag: String?) = show2(manager, tag)

    fun emitResult(result: T) {
        if (observer == null) {
            observer = createObserver()
        }
        observer?.emit(result)
    }

    /** Background drawable of the dialog window. */
    open fun closeActivity(): Drawable {
        return backgroundDrawable
    }

    inner class StyledDialog(context: Context?, themeResId: Int) :
        AppCompatDialog(context, themeResId) {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            window?.apply {
                setBackgroundDrawable(closeActivity())
                val width = getDialogWidth()
                val height = getDialogHeight()
                // With an aspect ratio set, the height follows the width
                val lp: Int = if (aspectRatio > 0 && width > 0) {
                    (width / aspectRatio).roundToInt()
                } else height
                // Example: width 864 with aspectRatio 1.2 gives height 720. Otherwise the height
                // comes from getDialogHeight, which is wrap content by default.
                setLayout(width, lp)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    // Clips the window to its outline, so the content follows the rounded
                    // background.
                    setClipToOutline(true)
                }
                if (this@BaseBindingDialogFragment.elevation >= 0) {
                    decorView.elevation = this@BaseBindingDialogFragment.elevation.toFloat()
                }
                if (gravity != Gravity.NO_GRAVITY) {
                    setGravity(gravity)
                }
            }
        }

        override fun onStart() {
            super.onStart()
            // Clears the decor padding so the content fills the size given to setLayout.
            window?.decorView?.setPadding(0, 0, 0, 0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.apply {
            // Unbinding and dropping the owner stop the binding from holding this fragment after
            // its view is gone.
            unbind()
            lifecycleOwner = null
        }
    }
}
