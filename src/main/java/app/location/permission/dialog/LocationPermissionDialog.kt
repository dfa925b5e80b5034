package app.location.permission.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import net.ksandroidtyb.fgfctsspeed.cmx.R

/** Tells why the location permission is asked; [onResult] gets true for allow, false for decline. */
class LocationPermissionDialog(private val onResult: (Boolean) -> Unit) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.location_permission_tip)
            .setPositiveButton(R.string.location_permission_allow) { _, _ -> onResult(true) }
            .setNegativeButton(R.string.location_permission_decline) { _, _ -> onResult(false) }
            .create()
}
