/*
 * Binds StatRange's type parameter to Float and adds no members of its own.
 */
package app.weather.model.daily

class FragmentHomeBinding : StatRange<Float>()
