/*
 * Internal class with no members, state or behaviour of its own.
 */
package app.ui.pager

internal class EmptyState
