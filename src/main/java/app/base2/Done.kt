/*
 * Posted after a launch block in ViewModelBase completes without error.
 */
package app.base2

object Done : UiState()
