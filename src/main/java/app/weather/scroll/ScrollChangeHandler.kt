/*
 * A callback that writes each scroll state, null included, into the given view model's
 * scrollState.
 */
package app.weather.scroll


internal class ScrollChangeHandler(val reference:WeatherViewModel
) : Function1<ScrollState?, Unit> {
    override fun invoke(state: ScrollState?) {
        reference.scrollState.value = state
    }
}
