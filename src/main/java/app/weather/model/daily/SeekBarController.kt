/*
 * Binds StatRange's type parameter to Wind and adds no members of its own.
 */
package app.weather.model.daily

class SeekBarController : StatRange<Wind>()
