// Stand-in for an obfuscated AndroidX OnBackPressedCallback base (no registry serves it): OOO0 handles the back press, OOO0_4 is the enabled flag.
package o0OoOO00.OOO0

import androidx.activity.OnBackPressedCallback

abstract class oO0OOOo0(enabled: Boolean) : OnBackPressedCallback(enabled) {
    var OOO0_4: Boolean
        get() = isEnabled
        set(value) {
            isEnabled = value
        }

    abstract fun OOO0()

    override fun handleOnBackPressed() = OOO0()
}
