/*
 * Concrete class implementing Bootstrap that adds no members of its own.
 */
package app.router.core

internal class DefaultBootstrap : Bootstrap
