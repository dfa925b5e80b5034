/*
 * Contract for any object that exposes a single integer value.
 */
package app.embed.provider

interface IntProvider {
    val value: Int
}
