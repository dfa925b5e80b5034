package app.ad.splash.ui.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.ui.binding.dialog.IntBindingDialogFragment
import net.ksandroidtyb.fgfctsspeed.cmx.R

/**
 * Tells the user that permissions are missing; the answer is [DialogInterface.BUTTON_POSITIVE]
 * or [DialogInterface.BUTTON_NEGATIVE].
 */
open class SettingsDialogFragment : IntBindingDialogFragment() {

    open val messageRes: Int
        get() = R.string.ads_permission_message

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        val binding = PermissionDialogBinding.inflate(inflater, container)
        binding.message.setText(messageRes)
        binding.positiveButton.setOnClickListener { answer(DialogInterface.BUTTON_POSITIVE) }
        binding.negativeButton.setOnClickListener { answer(DialogInterface.BUTTON_NEGATIVE) }
        return binding
    }

    /** Closes the dialog, then hands on the answer: a dialog opened on it may take the same tag. */
    private fun answer(which: Int) {
        dismissAllowingStateLoss()
        emitResult(which)
    }
}
