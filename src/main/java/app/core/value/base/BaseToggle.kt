/*
 * Toggle defaults: setEnabled ignored, priority 1 whatever the hint, reports active.
 */
package app.core.value.base

abstract class BaseToggle : Toggle {
    override fun setEnabled(flag: Boolean) {}

    override fun priority(hint: Boolean): Int = 1

    override fun isActive(): Boolean = true
}
