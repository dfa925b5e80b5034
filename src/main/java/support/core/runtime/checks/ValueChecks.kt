package support.core.runtime.checks

/**
 * Checks of values the code requires.
 */
object ValueChecks {
    @JvmStatic
    fun verify(value: Any?) {
        if (value == null) {
            throw NullPointerException("value must not be null")
        }
    }
}
