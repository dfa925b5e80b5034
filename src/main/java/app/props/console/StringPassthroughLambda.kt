/*
 * Returns its string argument unchanged, as a (String) -> String identity.
 */
package app.props.console

object StringPassthroughLambda : (String) -> String {
    override fun invoke(value: String): String = value
}
