package com.mc.cpyr.lib_common.dialog.vest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.ui.binding.dialog.IntBindingDialogFragment

/** Base of the cash dialogs: an int-result data-binding dialog whose binding [B] the subclass inflates. */
abstract class BaseCashDialog<B : ViewDataBinding> : IntBindingDialogFragment() {

    open fun createBinding2(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding? =
        createBinding2(inflater, container)

    /** The dialog's binding as its own type. */
    @Suppress("UNCHECKED_CAST")
    fun binding(): B = binding as B
}
