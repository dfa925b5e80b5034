/*
 * A default, a minimum, a maximum and a step value, all integers, inherited by AppInfo.
 */
package app.core.api

interface MetricsProvider {
    val defaultValue: Int
    val minValue: Int
    val maxValue: Int
    val stepValue: Int
}
