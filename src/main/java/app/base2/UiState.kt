/*
 * Closed set of screen states: Loading, Done and ErrorState.
 */
package app.base2

sealed class UiState
