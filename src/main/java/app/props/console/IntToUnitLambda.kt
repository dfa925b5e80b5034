/*
 * An (Int) -> Unit function object that does nothing with its input.
 */
package app.props.console

object IntToUnitLambda : (Int) -> Unit {
    override fun invoke(value: Int) {
        // no-op
    }
}
