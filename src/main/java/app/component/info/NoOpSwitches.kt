/*
 * Implements FlagChecker by answering false to every query for any feature number, so each feature
 * reads as disabled, hidden, disallowed and unsupported.
 */
package app.component.info

import app.core.api.FlagChecker

class NoOpSwitches : FlagChecker {

    override fun isEnabled(feature: Int): Boolean {
        return false
    }

    override fun isVisible(feature: Int): Boolean {
        return false
    }

    override fun isAllowed(feature: Int): Boolean {
        return false
    }

    override fun isSupported(feature: Int): Boolean {
        return false
    }

}
