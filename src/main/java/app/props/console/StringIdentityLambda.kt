/*
 * Returns its string unchanged; used as the joinToString transform in ItemSummaryLambda.
 */
package app.props.console

object StringIdentityLambda : (String) -> String {
    override fun invoke(value: String): String = value
}
