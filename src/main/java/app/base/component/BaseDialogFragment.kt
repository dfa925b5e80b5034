/*
 * Caches the view from createView in rootView and returns that same instance on later onCreateView
 * calls, so a recreated dialog keeps its earlier views. Every show variant is ignored while the
 * fragment is already added, so repeated calls don't add it twice.
 */
package app.base.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.base.result.ResultViewModel
import app.base.ui.util.ext.removeFromParent
import core.common.util.delegate.createLazy

/**
 * 基础 DialogFragment 类
 * 复用已创建的视图，并防止重复显示
 */
abstract class BaseDialogFragment : AppCompatDialogFragment() {

    val viewModel2 by createLazy { ResultViewModel(this) }

    var rootView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 复用已创建的视图，先从原父视图中移除
        rootView?.let {
            // A view that still has a parent can't be added to another container, so the cached
            // view is detached from its old parent first.
            it.removeFromParent()
            return it
        }
        val newView = createView(inflater, container, savedInstanceState)
        rootView = newView
        return newView
    }

    // 拦截 Fragment 的重复 show() 调用
    // 防止在 Fragment 已添加时多次调用 show() 方法
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded) {
            super.show(manager, tag)
        }
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        if (!isAdded) {
            super.showNow(manager, tag)
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return if (!isAdded) {
            super.show(transaction, tag)
        } else {
            // Returns 0 instead of a back stack id because nothing was committed.
            0
        }
    }

    /**
     * 子类实现此方法来创建视图
     */
    abstract fun createView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
