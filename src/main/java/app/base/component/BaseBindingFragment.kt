/*
 * Builds a fragment's view from a data-binding object rather than a layout resource.
 * onCreateRootView stores the subclass's binding, and getLayoutRes returns 0. The binding is
 * unbound when the view is destroyed.
 */
package app.base.component

import android.os.Bundle
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

public abstract class BaseBindingFragment<T : ViewDataBinding> : BaseFragment() {
  /**
   * Assigned in onCreateRootView, so reading it before then throws.
   */
  public lateinit var binding: T

  override fun initLayout() {}

  /** The binding as the type the caller names. */
  @Suppress("UNCHECKED_CAST")
  @JvmName("getBindingAs")
  public fun <B : ViewDataBinding> getBinding(): B = binding as B

  public abstract fun createBinding(
      inflater: LayoutInflater,
      container: ViewGroup?,
  ): T

  override fun onActivityCreated(bundle: Bundle?) {
    super.onActivityCreated(bundle)
    // Posts FrameCallbackHandler, holding this fragment, to run on the next frame.
    Choreographer.getInstance().postFrameCallback(FrameCallbackHandler(this))
  }

  override fun getLayoutRes(): Int = 0

  override fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
    binding = createBinding(inflater, container)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Releases the binding's links once its views are gone; the field still holds the old object.
    binding.unbind()
    binding.setLifecycleOwner(null)
  }

  override fun onResume() {
    super.onResume()
    // Applies queued binding changes now instead of on the next frame.
    binding.executePendingBindings()
  }
}
