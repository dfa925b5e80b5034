/*
 * Scales the text of every TextView under a root view by a factor observed from a shared progress
 * LiveData. attachTo records each text view's current size as its base and applies the current
 * factor at once. It then registers a listener that observes the progress while the root is
 * attached, using the hosting FragmentActivity as lifecycle owner when one is found. Each new
 * factor multiplies the base sizes and notifies the optional Listener per view, then once at the
 * end.
 */
package app.ui.textscale

import android.content.ContextWrapper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.ui.progress.ProgressViewModel
import java.lang.ref.WeakReference

class TextScaler {
    /**
     * Base sizes in pixels; entries are only added, so views from earlier roots stay here.
     */
    private val originalSizes = mutableMapOf<View, Float>()
    private var scale = 1f
    private var hiddenDepth = 0

    private inner class AttachListener(
        view: View
    ) : View.OnAttachStateChangeListener {

        val viewRef = WeakReference(view)

        override fun onViewAttachedToWindow(view: View) {
            // Unwraps at most one ContextWrapper layer; with no activity found it observes forever
            // until detach.
            val activity = when (val ctx = view.context) {
                is FragmentActivity -> ctx
                is ContextWrapper -> ctx.baseContext as? FragmentActivity
                else -> null
            }

            if (activity != null) {
                ProgressViewModel.getInstance().progress.observe(
                    activity, scaleObserver
                )
            } else {
                ProgressViewModel.getInstance().progress.observeForever(
                    scaleObserver
                )
            }
        }

        override fun onViewDetachedFromWindow(view: View) {
            ProgressViewModel.getInstance().progress.removeObserver(scaleObserver)
        }
    }

    var listener: Listener? = null
    private var attachListener: AttachListener? = null

    /**
     * Unchanged factors are skipped; e.g. a 30 px base at progress 1.5 becomes 45 px.
     */
    private val scaleObserver = Observer<Float> { progress ->
        if (scale != progress) {
            scale = progress

            originalSizes.forEach { (view, baseSize) ->
                (view as? TextView)?.let { tv ->
                    val newSize = baseSize * scale
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize)
                    listener?.onTextSizeChanged(tv, newSize)
                }
            }

            listener?.onScaleApplied()
        }
    }

    fun attachTo(view: View) {
        // hiddenDepth only grows, so after the first recording this re-records only for a
        // different root; resetting scale lets the call below reapply unless progress is exactly
        // 1.
        if (hiddenDepth <= 0 || attachListener?.viewRef?.get() !== view) {
            recordTextSizes(view, isNested = false)
            scale = 1f
        }
        scaleObserver.onChanged(
            ProgressViewModel.getInstance().progress.value ?: 1f
        )

        val currentAttach = attachListener
        // The listener moves only when the root changes, unhooking it from the old root if still
        // reachable.
        if (currentAttach?.viewRef?.get() !== view) {
            currentAttach?.viewRef?.get()?.removeOnAttachStateChangeListener(currentAttach)
            attachListener = AttachListener(view).also { new ->
                view.addOnAttachStateChangeListener(new)
                // An already attached view won't fire the callback, so observation starts here.
                if (view.isAttachedToWindow) {
                    new.onViewAttachedToWindow(view)
                }
            }
        }
    }

    private fun recordTextSizes(
        view: View, isNested: Boolean
    ) {
        fun traverse(v: View, nested: Boolean) {
            // Only the outermost call is counted; children are visited as nested calls.
            if (!nested) hiddenDepth++
            if (v is ViewGroup) {
                for (i in 0 until v.childCount) {
                    traverse(v.getChildAt(i), true)
                }
            } else if (v is TextView) {
                originalSizes[v] = v.textSize
            }
        }
        traverse(view, isNested)
    }

    interface Listener {
        fun onTextSizeChanged(textView: TextView, newSize: Float)
        fun onScaleApplied()
    }
}
