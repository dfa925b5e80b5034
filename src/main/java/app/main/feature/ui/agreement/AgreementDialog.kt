/*
 * Shows a dialog that the user cannot cancel and that holds an agreement text with tappable links,
 * plus agree and disagree buttons. Agreeing logs an event, emits a positive result, writes the
 * same acceptance timestamp to two stores, calls the router release and dismisses. Disagreeing
 * logs an event, emits a negative result and dismisses. The binding is created in createBinding
 * and later read in onActivityCreated, so that order must hold.
 */
package app.main.feature.ui.agreement

import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.base.component.ScreenMetrics
import app.repo.kv.lite.SpKvStore
import app.ui.binding.dialog.IntBindingDialogFragment
import app.databinding.AgreementDialogBinding
import app.storage.MmkvStore
import app.debug.cache.EventBus
import app.bridge.ActivityRouter
import app.crypto.decode.Base64Decoder
import app.crash.util.o00O0O0o
import kotlin.math.roundToInt

class AgreementDialog : IntBindingDialogFragment() {

    companion object {}

    lateinit var agreementBinding: AgreementDialogBinding

    /**
     * Scoped to the host activity, so it is created on first access and lives as long as that
     * activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(AgreementViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        agreementBinding = AgreementDialogBinding.inflate(inflater, container, false)
        agreementBinding.agreeButton.setOnClickListener {
            EventBus.logEvent(Base64Decoder.decode(byteArrayOf(), 40))
            emitResult(DialogInterface.BUTTON_POSITIVE)
            // Record when the user accepted the agreement
            val now = System.currentTimeMillis()
            MmkvStore.readCachedLong().saveLong2(now)
            // Both stores receive the same value from now, so they hold one identical timestamp.
            SpKvStore.instance.putLong(o00O0O0o.oOoo0oO0(byteArrayOf(), 169), now)
            ActivityRouter.release()
            // Dismissing while allowing state loss avoids an exception if the host state was
            // already saved.
            dismissAllowingStateLoss()
        }
        agreementBinding.disagreeButton.setOnClickListener {
            EventBus.logEvent(Base64Decoder.decode(byteArrayOf(), 41))
            emitResult(DialogInterface.BUTTON_NEGATIVE)
            dismissAllowingStateLoss()
        }
        return agreementBinding
    }

    // 80% of the screen width
    override fun getDialogWidth(): Int {
        // For example, a 1080 px wide screen gives 864.
        return (ScreenMetrics.getScreenWidth() * 0.8f).roundToInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot close the dialog, so only the two buttons end it.
        isCancelable = false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The lateinit binding throws here if createBinding has not run first.
        agreementBinding.descriptionView.apply {
            text = viewModel.buildLinkedText(text)
            // Without this movement method, the clickable spans in the text would not react to
            // taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        EventBus.logEvent(Base64Decoder.decode(byteArrayOf(), 219))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
