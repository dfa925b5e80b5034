package app.weather.ui

import androidx.fragment.app.Fragment

/**
 * Shows a short toast from a fragment; nothing shows once it is detached.
 */
fun showFragmentToast(fragment: Fragment, text: String) {
    fragment.context?.let { showToast(it, text) }
}

@JvmName("showFragmentToastOn")
fun Fragment.showFragmentToast(text: String) = showFragmentToast(this, text)
