package app.city.listener

import androidx.activity.OnBackPressedCallback

/**
 * While enabled, swallows back presses so the screen cannot be left by back navigation.
 */
class EnabledCallback(
    enabled: Boolean
) : OnBackPressedCallback(enabled) {
    // Consumes the back press without doing anything
    override fun handleOnBackPressed() {}

}
