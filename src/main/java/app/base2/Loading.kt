/*
 * Posted by ViewModelBase.launch before its block starts running.
 */
package app.base2

object Loading : UiState()
