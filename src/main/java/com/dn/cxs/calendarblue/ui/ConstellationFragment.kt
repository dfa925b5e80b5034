/*
 * Sets the activity title, then fills container c8y in the parent fragment manager with a
 * WebFragment that loads a fixed URL. The fragment has no view logic of its own. Its view model
 * comes from the activity scope, so it is shared rather than owned.
 */
package com.dn.cxs.calendarblue.ui

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import app.ui.base.mvvm.BaseDataBindingFragment
import app.ui.base.mvvm.BaseViewModel
import app.calendar.viewmodel.CalendarModel
import app.calendar.viewmodel.CalendarModelFactory
import com.web.core.ui.fragment.WebFragment
import kotlinx.coroutines.launch
import net.ksandroidtyb.fgfctsspeed.cmx.R

/**
 * 星座
 */
@Route(path = "/calendar/constellation/fragment")
class ConstellationFragment : BaseDataBindingFragment<ViewDataBinding, BaseViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.lqj
    }

    override fun initData() {
    }

    /**
     * Scoped to requireActivity(), so any fragment of the same activity that asks for
     * CalendarModel gets this same instance.
     */
    override fun getViewModel(): BaseViewModel {
        return ViewModelProvider(
            requireActivity(),
            CalendarModelFactory()
        )[CalendarModel::class.java]
    }

    override fun initView() {
        requireActivity().title = "今日运势"
        // The transaction is built and committed inside the coroutine launched on getViewScope(),
        // not directly in initView.
        getViewScope().launch {
            parentFragmentManager.beginTransaction().apply {
                // fails fast if the fragment is no longer attached
                requireContext()
                // replace removes whatever fragment currently sits in c8y. The null tag means the
                // WebFragment can only be found by container id.
                replace(
                    R.id.c8y,
                    WebFragment.newInstance(
                        WebFragment.Params("https://fortune.example/cesuandaquan/shopsite?channel=YOUR_CHANNEL_ID")
                    ),
                    null
                )
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                // commit() schedules the transaction asynchronously, and throws
                // IllegalStateException if the host's state has already been saved.
                commit()
            }
        }
    }

}
