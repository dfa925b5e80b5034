/*
 * An (Int) -> Unit callback that discards the value it gets.
 */
package app.props.console

object IntSinkLambda : (Int) -> Unit {
    override fun invoke(value: Int) {
        // no-op
    }
}
