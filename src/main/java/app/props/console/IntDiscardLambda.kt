/*
 * An (Int) -> Unit callback that ignores its argument.
 */
package app.props.console

object IntDiscardLambda : (Int) -> Unit {
    override fun invoke(value: Int) {
        // no-op
    }
}
